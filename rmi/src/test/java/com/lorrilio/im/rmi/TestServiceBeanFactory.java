/*
 * Serves one static TestServiceImpl for the name testService and null for all other names.
 */
package com.lorrilio.im.rmi;

import com.lorrilio.im.rmi.service.service.ServiceBeanFactory;

public class TestServiceBeanFactory implements ServiceBeanFactory {
	private static TestService service = new TestServiceImpl();

	public Object findService(String interfaceName) {
		return "testService".equals(interfaceName) ? service : null;
	}
}
