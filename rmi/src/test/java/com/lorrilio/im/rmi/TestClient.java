/*
 * Test subclass of RmiBeanFactory whose main registers a configuration, gets a TestService proxy
 * and prints one echo reply, the line the web-mode test reads.
 */
package com.lorrilio.im.rmi;

import com.lorrilio.im.rmi.client.RmiBeanFactory;

/**
 * 客户端：args[0]为客户端配置，args[1]为echo的参数
 */
public class TestClient extends RmiBeanFactory {

	public TestClient(String config) {
		super(config);
	}

	public static Object bean(String config, Class<?> clazz) {
		return getBean(config, clazz);
	}

	public static void main(String[] args) {
		new TestClient(args[0]);
		System.out.println(((TestService) bean(args[0], TestService.class)).echo(args[1]));
	}
}
