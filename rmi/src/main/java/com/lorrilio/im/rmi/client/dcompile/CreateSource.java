/*
 * Generates Java source for a class that implements a given business interface by forwarding every
 * call to a remote service. createSource loads the interface and writes the package line, a log4j
 * logger and the class header. getClassMethod(Class) then walks the interface's declared methods,
 * and getClassMethod(Method) writes one forwarding method for each, taking type names from
 * VarUtil.getClassType. Each generated method packs its arguments and calls RmiBeanTarget.execute
 * with the pool name, the interface's short name, the method name and the return type name. It
 * then converts the result, or the remote exception, back for the caller.
 */
package com.lorrilio.im.rmi.client.dcompile;

import com.lorrilio.im.rmi.core.util.VarUtil;

import java.lang.reflect.Method;

/**
 * 创建源代码
 *
 */
@SuppressWarnings("rawtypes")
public class CreateSource {
	/**
	 * 创建代理类源代码
	 * @param poolName
	 * 		连接池名称
	 * @param packPath
	 * 		Java包路径
	 * @param interClassFullName
	 * 		业务接口全名
	 * @param newClassName
	 * 		要创建的代理类名称
	 * @return
	 * 		源代码
	 * @throws Exception
	 * 		任何异常
	 */
	public static String createSource(String poolName,String packPath,String interClassFullName, String newClassName) throws Exception {
		// The short name is the text after the last dot, e.g. "a.b.UserService" gives
		// "UserService"; every generated call sends it as the service key.
		String interClassName = interClassFullName.substring(interClassFullName.lastIndexOf(".")+1);
		// The interface must be loadable here, or Class.forName throws ClassNotFoundException
		// before any source is built.
		Class clazz = Class.forName(interClassFullName);
		StringBuffer sb = new StringBuffer();
		sb.append("package "+packPath+";");sb.append("\r\n");
		sb.append("import org.apache.log4j.Logger;");sb.append("\r\n");
		sb.append("@SuppressWarnings(\"unchecked\")\r\n");
		sb.append("public class "+newClassName+" implements "+interClassFullName);sb.append("{\r\n\t");
		// The generated source imports org.apache.log4j.Logger, so log4j must be on the classpath
		// used to compile it.
		sb.append("private static Logger log = Logger.getLogger("+newClassName+".class);");sb.append("\r\n");
		sb.append(getClassMethod(poolName,clazz,interClassName));
		sb.append("}\r\n");
		return sb.toString();
	}
	
	/**
	 * 获取方法
	 * @param poolName
	 * 		连接池名称
	 * @param clazz
	 * 		业务接口
	 * @param intName
	 * 		接口短名称
	 * @return
	 * 		方法串
	 * @throws Exception
	 * 		任何异常
	 */
	private static String getClassMethod(String poolName,Class clazz,String intName) throws Exception {
		// Only methods declared directly on the interface get a generated body; methods inherited
		// from superinterfaces are not emitted.
		Method[] ms = clazz.getDeclaredMethods();
		StringBuffer sb = new StringBuffer();
		for(Method m : ms) {
			sb.append("\t");
			sb.append(getClassMethod(poolName,m,intName));sb.append("\r\n");
		}
		return sb.toString();
	}
	
	/**
	 * 获取方法
	 * @param poolName
	 * 		连接池名称
	 * @param m
	 * 		业务方法
	 * @param intName
	 * 		接口短名称
	 * @return
	 * 		方法串
	 * @throws Exception
	 * 		任何异常
	 */
	private static String getClassMethod(String poolName,Method m,String intName) throws Exception {
		StringBuffer sb = new StringBuffer();
		String methodName = m.getName();
		// For example an int return stays "int", a String return becomes "java.lang.String", and
		// an int[] return becomes "int []".
		String retType = VarUtil.getClassType(m.getReturnType());
		sb.append("public "+retType+" "+methodName);
		sb.append("(");
		Class[] params = m.getParameterTypes();
		StringBuffer psb = new StringBuffer();
		StringBuffer asb = new StringBuffer();
		// Parameters are named arg0, arg1, ... by position, and the same index ties each declared
		// parameter in psb to its params.add line in asb.
		for(int i=0;i<params.length;i++) {
			Class c = params[i];
			asb.append("\r\n\t\t\t");
			asb.append("params.add(com.lorrilio.im.rmi.client.ParamUtil.getParam("+VarUtil.getClassType(c)+".class,arg"+i+"));");
			psb.append(getParameterString(c,i));
			if (i+1 != params.length)
				psb.append(",");
		}
		sb.append(psb.toString());sb.append(")");
		// 业务方法声明的异常原样抛给调用者
		Class[] exs = m.getExceptionTypes();
		StringBuffer esb = new StringBuffer();
		for(int i=0;i<exs.length;i++) {
			String exType = VarUtil.getClassType(exs[i]);
			sb.append(i == 0 ? " throws " : ",");sb.append(exType);
			// Each declared checked exception queues an instanceof test for the catch block, so a
			// remote exception of that type is rethrown with its own type.
			esb.append("if (itex.getCause() instanceof "+exType+") throw ("+exType+")itex.getCause();");esb.append("\r\n\t\t\t");
		}
		sb.append("{\r\n\t\t");
		String retFun = "";
		// A primitive return is cast to its wrapper, e.g. "return (java.lang.Integer)o;" for int,
		// and relies on auto-unboxing; other types are cast directly.
		if (!"void".equals(retType)) {
			if (VarUtil.isVarType(retType)) 
				retFun = "return (" + VarUtil.convertType(retType) + ")"; 
			else 
				retFun = "return (" + retType + ")";
		}
		sb.append("com.lorrilio.im.rmi.client.RmiBeanTarget rbt = new com.lorrilio.im.rmi.client.RmiBeanTarget();");sb.append("\r\n\t\t");
		sb.append("try{");sb.append("\r\n\t\t\t");
		sb.append("java.util.List<com.lorrilio.im.rmi.core.form.ParamClass> ");
			sb.append("params = new java.util.ArrayList<com.lorrilio.im.rmi.core.form.ParamClass>();");sb.append("\r\n\t\t\t");
			sb.append(asb.toString());
		sb.append("\r\n\t\t\t");
		// The return type name travels as text together with the argument list, and the result
		// comes back as a plain Object.
		sb.append("Object o = rbt.execute(\""+poolName+"\",\""+intName+"\", \""+methodName+"\", \""+retType+"\",params);");sb.append("\r\n\t\t\t");
		if (!"void".equals(retType)) {
			sb.append("if (o==null)"+retFun+"o;");
		} else {
			sb.append("if (o==null) return;");
		}
		sb.append("\r\n\t\t\t");
		// A result whose class name contains "Exception" is treated as a wrapped remote failure:
		// it is logged and rethrown so the InvocationTargetException catch below unwraps it.
		sb.append("if (o.getClass().toString().indexOf(\"Exception\")>=0){");sb.append("\r\n\t\t\t\t");
		sb.append("java.lang.reflect.InvocationTargetException itex = (java.lang.reflect.InvocationTargetException)o;");sb.append("\r\n\t\t\t\t");
		sb.append("log.error(\"业务异常：\"+itex.getMessage()+\":\"+itex.getCause().getMessage(),itex.getCause());");sb.append("\r\n\t\t\t\t");
		sb.append("log.error(\"E1：\"+itex.getClass()+\":\"+itex.getCause().getClass(),itex.getCause());");
			sb.append("throw itex;");sb.append("\r\n\t\t\t");sb.append("}");
		sb.append("\r\n\t\t\t");
		if (!"void".equals(retType)) {
			sb.append(retFun+"o;");
		} else {
			sb.append("return;");
		}
		// Unwrapping goes in this order: unchecked exceptions and errors are rethrown as they are,
		// then the declared checked types in declaration order. Anything else becomes an
		// RmiClientException carrying the cause's message.
		sb.append("\r\n\t\t");sb.append("}catch(java.lang.reflect.InvocationTargetException itex){");sb.append("\r\n\t\t\t");
			sb.append("if (itex.getCause() instanceof RuntimeException) throw (RuntimeException)itex.getCause();");sb.append("\r\n\t\t\t");
			sb.append("if (itex.getCause() instanceof Error) throw (Error)itex.getCause();");sb.append("\r\n\t\t\t");
			sb.append(esb.toString());
			sb.append("throw new com.lorrilio.im.rmi.core.exception.RmiClientException(itex.getCause().getMessage());");sb.append("\r\n\t\t");
		// Any other failure, including a failed cast of the result, is logged and rethrown as an
		// RmiClientException with the original message.
		sb.append("}catch(Throwable e){");sb.append("\r\n\t\t\t");
			sb.append("log.error(e.getMessage());");sb.append("\r\n\t\t\t");
			sb.append("throw new com.lorrilio.im.rmi.core.exception.RmiClientException(e.getMessage());");sb.append("\r\n\t\t");
		sb.append("}");sb.append("\r\n\t");
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * 获取参数串
	 * @param c
	 * 		参数类型
	 * @param seq
	 * 		序列
	 * @return
	 * 		串
	 */
	private static String getParameterString(Class c, int seq) {
		// E.g. a String at index 2 gives "java.lang.String arg2".
		String classType = VarUtil.getClassType(c);
		return classType + " arg" + seq;
	}
}
