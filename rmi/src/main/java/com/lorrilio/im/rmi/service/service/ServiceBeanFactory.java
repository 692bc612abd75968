package com.lorrilio.im.rmi.service.service;

/**
 * 提供业务服务类对应的bean
 */
public interface ServiceBeanFactory {

	/**
	 * 根据业务接口名称返回业务实现bean
	 * 
	 * @param interfaceName
	 *            业务接口名称
	 * @return 业务实现bean
	 */
	public Object findService(String interfaceName);
}
