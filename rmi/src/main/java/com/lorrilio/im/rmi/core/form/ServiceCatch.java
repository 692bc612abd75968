/*
 * Caches a class's declared methods with their parameter types, so a method can be looked up by
 * name and argument classes. findMethod compares types after mapping primitive names to wrapper
 * names, so a call described with Integer matches an int parameter. It also treats List and
 * ArrayList as interchangeable. The first matching method in getDeclaredMethods order wins, and
 * null means no match.
 */
package com.lorrilio.im.rmi.core.form;

import com.lorrilio.im.rmi.core.util.VarUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ServiceCatch {
	
	private List<Methods> methods = new ArrayList<ServiceCatch.Methods>();
	
	@SuppressWarnings("rawtypes")
	public ServiceCatch(Class classBean) {
		Method[] ms = classBean.getDeclaredMethods();
		for(Method m : ms) {
			this.methods.add(new Methods(m.getName(), m));
		}
	}
	
	@SuppressWarnings("rawtypes")
	public Method findMethod(String name, Class[] params) {
		for(Methods m : this.methods) {
			if (!m.getName().equals(name)) continue;
			Class[] cs = m.getParams();
			// The number of parameters must match exactly, so foo(int) and foo(int,int) are told
			// apart here.
			if (cs.length != params.length) continue;
			boolean isContinue = false;
			for(int i=0;i<cs.length;i++) {
				// E.g. params[i]=Integer.class gives "java.lang.Integer", and an int parameter
				// also maps to "java.lang.Integer", so the two match.
				String n1 = VarUtil.convertType(params[i].getName());
				String n2 = VarUtil.convertType(cs[i].getName());				
				if (!n1.equals(n2)) {
					if (n1.equals("java.util.List") || n1.equals("java.util.ArrayList")) {
						if (n2.equals("java.util.List") || n2.equals("java.util.ArrayList")) {
							continue;
						}
					}
					isContinue = true;
					break;
				}
			}
			if (isContinue) continue;
			return m.getMethod();
		}
		return null;
	}
	
	@SuppressWarnings("rawtypes")
	public Method findMethod(String name) {
		for(Methods m : this.methods) {
			if (!m.getName().equals(name)) continue;
			Class[] cs = m.getParams();
			if (null != cs && cs.length > 0) continue;
			return m.getMethod();
		}
		return null;
	}
	
	/**
	 * One cached entry; its parameter types are read once, when the entry is built.
	 */
	private class Methods {
		private String name;
		private Method method;
		@SuppressWarnings("rawtypes")
		private Class[] params;
		
		public Methods(String name, Method method) {
			this.name = name;
			this.method = method;
			this.params = method.getParameterTypes();
		}
		public String getName() {
			return name;
		}
		public Method getMethod() {
			return method;
		}
		@SuppressWarnings("rawtypes")
		public Class[] getParams() {
			return params;
		}
	}
}
