/*
 * Serializable request describing one remote call: target interface name, method name, return type
 * name and typed parameters. A caller serializes it with SerializableUtil, and RmiAction.execute
 * reads those bytes and dispatches the call.
 */
package com.lorrilio.im.rmi.core.form;

import java.io.Serializable;
import java.util.List;

/**
 * 远程调用请求：接口、方法、返回类型和参数
 */
public class MethodClass implements Serializable {
	private static final long serialVersionUID = 1L;

	private String interfaceName;
	private String methodName;
	/**
	 * The return type is a name string such as int, not a Class.
	 */
	private String retType;
	private List<ParamClass> params;

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getRetType() {
		return retType;
	}

	public void setRetType(String retType) {
		this.retType = retType;
	}

	public List<ParamClass> getParams() {
		return params;
	}

	public void setParams(List<ParamClass> params) {
		this.params = params;
	}
}
