/*
 * One remote call argument, holding a Class for its type and the value itself. Both are serialized
 * with the enclosing MethodClass.
 */
package com.lorrilio.im.rmi.core.form;

import java.io.Serializable;

/**
 * 远程调用参数：类型和值
 */
public class ParamClass implements Serializable {
	private static final long serialVersionUID = 1L;

	private Class<?> paramType;
	private Object paramValue;

	public Class<?> getParamType() {
		return paramType;
	}

	public void setParamType(Class<?> paramType) {
		this.paramType = paramType;
	}

	public Object getParamValue() {
		return paramValue;
	}

	public void setParamValue(Object paramValue) {
		this.paramValue = paramValue;
	}
}
