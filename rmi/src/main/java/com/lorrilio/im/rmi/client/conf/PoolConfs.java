/*
 * Process-wide static registry of PoolConf objects by name, backed by an unsynchronized HashMap;
 * get returns null for an unknown key. setMap is an instance method, but it replaces the shared
 * static map for every caller.
 */
package com.lorrilio.im.rmi.client.conf;

import java.util.HashMap;
import java.util.Map;

public class PoolConfs {
	
	private static Map<String, PoolConf> map = new HashMap<String, PoolConf>();
	
	public static void put( String key,PoolConf value) {
		map.put(key, value);
	}
	
	public static PoolConf get(String key) {
		return map.get(key);
	}

	public static Map<String, PoolConf> getMap() {
		return map;
	}

	public void setMap(Map<String, PoolConf> map) {
		PoolConfs.map = map;
	}
	
	

}
