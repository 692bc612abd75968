/*
 * Compiles a generated source string in memory with the JDK system compiler, writes the class
 * files under outputPath, and then loads the class by its full name. The compile result is not
 * checked, so a failed compile shows up as ClassNotFoundException unless a class of that name is
 * already loadable. Loading goes through Class.forName, so outputPath must be visible to the
 * caller's class loader.
 */
package com.lorrilio.im.rmi.client.dcompile;

import java.io.File;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.ToolProvider;

/**
 * 动态编译  
 *
 */
public class DynamicCompile {
	/**
	 * 编译
	 * @param packPath
	 * 		包名
	 * @param className
	 * 		类名称
	 * @param buf
	 * 		源代码
	 * @param classPath
	 * 		类路径
	 * @param outputPath
	 * 		输出路径
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<?> Compile(String packPath,String className,String buf,String classPath, String outputPath) throws ClassNotFoundException {
		File f = new File(outputPath);
		if (!f.exists()) 
			f.mkdirs();
		JavaCompiler javaCompiler = ToolProvider.getSystemJavaCompiler();
		JavaFileObject fileObject = new JavaMenoryFileObject(className,buf);
		// A null or blank classPath leaves out -classpath, so the compiler's default applies.
		if (null != classPath && !classPath.trim().equals("")) {
			javaCompiler.getTask(null,null,null
					,Arrays.asList(new String[]{"-d", outputPath, "-classpath",classPath,"-nowarn" })
					,null, Arrays.asList(new JavaFileObject[] { fileObject })).call();
		} else {
			javaCompiler.getTask(null,null,null
					,Arrays.asList(new String[]{ "-d", outputPath,"-nowarn" })
					,null, Arrays.asList(new JavaFileObject[] { fileObject })).call();
		}
		return Class.forName(packPath+"."+className);
	}
}
