/*
 * Wraps a declared parameter type and its value in a ParamClass, the per-argument unit sent in
 * remote call requests.
 */
package com.lorrilio.im.rmi.client;

import com.lorrilio.im.rmi.core.form.ParamClass;

public class ParamUtil {
	
	/**
	 * getParam(获取参数类型)
	 * @param clzz
	 * @param value
	 * @return
	 */
	public static ParamClass getParam(Class<?> clzz, Object value) {
		ParamClass param = new ParamClass();
		param.setParamType(clzz);
		param.setParamValue(value);
		return param;
	}
	
}
