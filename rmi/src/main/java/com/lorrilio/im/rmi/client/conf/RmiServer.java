/*
 * Holder for one RMI server's host, port and connection pool size bounds. PoolConf fills a list of
 * these from the client XML, one per configured server. Any int left unset stays zero.
 */
package com.lorrilio.im.rmi.client.conf;

/**
 * RMI服务地址端口及连接池大小
 */
public class RmiServer {
	private String ip;
	private int port;
	private int minPoolsize;
	private int maxPoolsize;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getMinPoolsize() {
		return minPoolsize;
	}

	public void setMinPoolsize(int minPoolsize) {
		this.minPoolsize = minPoolsize;
	}

	public int getMaxPoolsize() {
		return maxPoolsize;
	}

	public void setMaxPoolsize(int maxPoolsize) {
		this.maxPoolsize = maxPoolsize;
	}
}
