/*
 * Integer run-type constants compared against PoolConf's clientRunType: 1 builds the classpath
 * from the web application's directories, and 0 uses the JVM's classpath.
 */
package com.lorrilio.im.rmi.client.conf;

/**
 * 运行模式
 */
public class RunModle {
	public class RunType {
		// JBOSS 4.x环境：自动从WEB-INF/lib等位置查找第三方jar文件并组成类路径
		public static final int RUN_JBOSS_4_X = 1;
		
		// 客户端模式：使用当前JVM的类路径
		public static final int RUN_CLIENT = 0;
	}
	
}
