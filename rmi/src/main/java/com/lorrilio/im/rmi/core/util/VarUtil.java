/*
 * Turns Class objects into type names usable in generated Java source, and maps primitive names to
 * wrapper class names. getClassType handles three cases from Class.toString. Primitives have no
 * space, and classes and interfaces carry a "class " or "interface " prefix that is dropped.
 * Arrays come in JVM descriptor form and go through getArrayType.
 */
package com.lorrilio.im.rmi.core.util;

/**
 * 类型Util
 *
 */
public class VarUtil {
	
	/**
	 * 转换数据类型 
	 * @param oType
	 * 		传入类型
	 * @return
	 * 		转换后类型
	 */
	public static String convertType(String oType) {
		// "void" and non-primitive names are returned unchanged.
		if ("int".equals(oType)) {
			return "java.lang.Integer";
		} else if ("double".equals(oType)) {
			return "java.lang.Double";
		} else if ("long".equals(oType)) {
			return "java.lang.Long";
		} else if ("short".equals(oType)) {
			return "java.lang.Short";
		} else if ("boolean".equals(oType)) {
			return "java.lang.Boolean";
		} else if ("char".equals(oType)) {
			return "java.lang.Character";
		} else if ("byte".equals(oType)) {
			return "java.lang.Byte";
		} else if ("float".equals(oType)) {
			return "java.lang.Float";
		}
		return oType;
	}
	
	/**
	 * 获取数组类型 
	 * @param varType
	 * 		传入类型
	 * @return
	 * 		数组类型
	 */
	public static String getArrayType(String varType) {
		// Reads the one-letter code after "[" for primitive arrays, e.g. "[I" gives "int []".
		// Object arrays drop "[L" and the trailing ";", so "[Ljava.lang.String;" gives
		// "java.lang.String []".
		if (!varType.startsWith("[")) return varType;
		char flag = varType.charAt(1);
		switch(flag) {
		case 'B':return "byte []";
		case 'C':return "char []";
		case 'D':return "double []";
		case 'F':return "float []";
		case 'I':return "int []";
		case 'J':return "long []";
		case 'S':return "short []";
		case 'Z':return "boolean []";
		}
		String className = varType.substring(2,varType.length()-1);
		return className + " []";
	}
	
	/**
	 * 判断基础类型 
	 * @param className
	 * 		传入类型
	 * @return
	 * 		是否基础类型
	 */
	public static boolean isVarType(String className) {
		// Unlike convertType, this also counts "void" as a basic type.
		if ("void".equals(className)) {
			return true;
		} else if ("int".equals(className)) {
			return true;
		} else if ("double".equals(className)) {
			return true;
		} else if ("long".equals(className)) {
			return true;
		} else if ("short".equals(className)) {
			return true;
		} else if ("boolean".equals(className)) {
			return true;
		} else if ("char".equals(className)) {
			return true;
		} else if ("byte".equals(className)) {
			return true;
		} else if ("float".equals(className)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取类型 
	 * @param c
	 * 		Class类型
	 * @return
	 * 		类型
	 */
	public static String getClassType(Class<?> c) {
		String className = c.toString();
		if (className.indexOf(" ") < 0) 
			return className;
		if (isVarType(className)) {
			return className;
		} else {
			// Takes the text after the "class " or "interface " prefix, e.g. "class
			// java.lang.String" gives "java.lang.String" and "class [J" gives "long []".
			return getArrayType(className.split(" ")[1]);
		}
	}
}
