/*
 * Two-level cache mapping configuration file name to class name to compiled proxy class, kept in
 * plain HashMaps with no synchronization.
 */
package com.lorrilio.im.rmi.client.classpoll;

import java.util.HashMap;
import java.util.Map;

/**
 * BeanCatch(编译代理类的缓存)
 *
 */
public class BeanCatch {
	private Map<String, Map<String, Class<?>>> beanmap = new HashMap<String, Map<String, Class<?>>>();
	
	public void put(String filename, String className, Class<?> c) {
		Map<String, Class<?>> m = beanmap.get(filename);
		
		if (null == m) {
			m = new HashMap<String, Class<?>>();
			beanmap.put(filename, m);
		}
		
		m.put(className, c);
	}
	
	/**
	 * Throws when the file name was never stored, but returns null for an unknown class name under
	 * a known file.
	 */
	public Class<?> get(String filename, String className) {
		Map<String, Class<?>> m = beanmap.get(filename);
		if (m == null) {
			throw new RuntimeException("缓存未初始化");
		}
		
		return m.get(className);
	}
	
	/**
	 * Unlike get, never throws and reports false for an unknown file name.
	 */
	public boolean containsKey(String filename, String className) {
		Map<String, Class<?>> m = beanmap.get(filename);
		if (m == null) return false;
		return m.containsKey(className);
	}
}
