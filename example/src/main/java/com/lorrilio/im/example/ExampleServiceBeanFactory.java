/*
 * Server-side lookup that returns one shared FileServiceImpl for the name fileService and null for
 * any other name.
 */
package com.lorrilio.im.example;

import com.lorrilio.im.rmi.service.service.ServiceBeanFactory;

/**
 * 按接口的bean名称（首字母小写的简单名）提供服务实现
 */
public class ExampleServiceBeanFactory implements ServiceBeanFactory {
	private FileService fileService = new FileServiceImpl();

	public Object findService(String interfaceName) {
		if ("fileService".equals(interfaceName)) {
			return fileService;
		}
		return null;
	}
}
