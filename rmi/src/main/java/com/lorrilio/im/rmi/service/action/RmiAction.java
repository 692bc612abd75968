/*
 * Turns a serialized call request into a call on a service implementation and returns the
 * serialized outcome. The constructor loads the factory class named by Config.SERVER.ServiceImpl,
 * so Config.init must have run first. execute then deserializes a MethodClass through a class
 * filter and asks the factory for the implementation of the named interface. It finds the method
 * through a per-class ServiceCatch cache, invokes it, and serializes either the return value or
 * the thrown exception.
 */
package com.lorrilio.im.rmi.service.action;

import com.lorrilio.im.rmi.core.exception.RmiServerException;
import com.lorrilio.im.rmi.core.form.MethodClass;
import com.lorrilio.im.rmi.core.form.ServiceCatch;
import com.lorrilio.im.rmi.core.util.SerializableUtil;
import com.lorrilio.im.rmi.service.listen.Config;
import com.lorrilio.im.rmi.service.service.ServiceBeanFactory;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RmiAction {
	private static Logger log = Logger.getLogger(RmiAction.class);
	/**
	 * Shared by all instances and replaced by every constructor call; a failed load is only
	 * logged, leaving it null so execute refuses every request.
	 */
	private static ServiceBeanFactory serviceBeanFactory = null;
	// 调用请求只允许本项目的类和java.lang、java.util、java.math中的类
	private static ObjectInputFilter requestFilter = ObjectInputFilter.Config
			.createFilter("com.lorrilio.im.**;java.lang.*;java.util.*;java.math.*;!*");

	/**
	 * Keyed by implementation class name, so each class's ServiceCatch is built once and reused by
	 * later calls.
	 */
	private static Map<String, ServiceCatch> beanCatch = new HashMap<String, ServiceCatch>();

	public RmiAction() {
		ClassLoader loader = getClass().getClassLoader();
		init(loader);
	}

	public RmiAction(ClassLoader loader) {
		init(loader);
	}

	private void init(ClassLoader loader) {
		try {
			// The configured class needs an accessible no-argument constructor; a null or unknown
			// class name lands in the catch below.
			serviceBeanFactory = (ServiceBeanFactory) loader.loadClass(Config.SERVER.ServiceImpl).newInstance();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	private void print(byte[] buf) {
		for (byte b : buf) {
			System.out.print(b);
			System.out.print(",");
		}
	}

	// 执行调用
	public byte[] execute(byte[] buf) throws IOException {

		if (null == serviceBeanFactory) {
			log.info("服务端类初始化失败，或者没有配置");
			throw new RmiServerException("服务端类初始化失败，或者没有配置");
		}
		// 收到的是sockbuffer
		MethodClass method = null;
		try {
			// Classes outside the filter's patterns are rejected; any failure here, including a
			// wrong cast, is reported as a bad-argument RmiServerException after the raw bytes are
			// printed.
			method = (MethodClass) SerializableUtil.GetObject(buf, requestFilter);
		} catch (Exception e) {
			print(buf);
			throw new RmiServerException("参数错误:" + e.getMessage());
		}
		// 通过服务器端实现初始化的执行函数

		Object implBean = serviceBeanFactory.findService(method.getInterfaceName());

		// A null from the factory means the interface is not exposed to callers.
		if (null == implBean) {
			throw new RmiServerException("该服务已被保护，不允许访问");
		}

		if (!beanCatch.containsKey(implBean.getClass().getName())) {
			ServiceCatch bc = new ServiceCatch(implBean.getClass());
			beanCatch.put(implBean.getClass().getName(), bc);
		}

		ServiceCatch bc = beanCatch.get(implBean.getClass().getName());

		Method targetMethod = null;
		Object[] paramsValue = null;

		// Types and values come from the same list entry, so params[i] matches paramsValue[i];
		// with no parameters paramsValue stays null, which Method.invoke accepts as an empty
		// argument list.
		if (method.getParams().size() > 0) {
			Class<?>[] params = new Class<?>[method.getParams().size()];

			paramsValue = new Object[method.getParams().size()];
			for (int i = 0; i < method.getParams().size(); i++) {// 参数类型和值
				params[i] = method.getParams().get(i).getParamType();
				paramsValue[i] = method.getParams().get(i).getParamValue();
			}

			// For a call with a String and an Integer argument, params is {String.class,
			// Integer.class}.
			targetMethod = bc.findMethod(method.getMethodName(), params);
		} else {
			targetMethod = bc.findMethod(method.getMethodName());
		}

		if (null == targetMethod) {
			throw new RmiServerException("未找到需要调用的方法:" + method.getMethodName() + "[" + method.getParams().size() + "]"
			        + "个参数");
		}
		try {
			Object ret = targetMethod.invoke(implBean, paramsValue);
			// A request without a return type gets a null reply even when the method returned
			// something.
			if (null == method.getRetType())
				return null;
			return SerializableUtil.GetSerializable(ret);
		} catch (Exception e) {
			log.error(e.getMessage());
			// Failures, including the method's own exceptions wrapped by invoke, are returned
			// serialized rather than thrown, so the reply holds either a result or an exception
			// object.
			return SerializableUtil.GetSerializable(e);
		}
	}
}
