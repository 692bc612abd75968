/*
 * Builds, for each interface class listed in a pool configuration, a proxy implementation compiled
 * at runtime, and caches it by configuration name and interface name. doInit loads or reuses the
 * PoolConf held in PoolConfs and picks how to assemble a compile classpath and output directory
 * from its run type. It then compiles every listed bean, and getBean later instantiates a cached
 * class. The class cache is static and shared by all factory instances, while classPath and
 * tmpPath belong to each instance and must be set before CompileBean runs.
 */
package com.lorrilio.im.rmi.client;

import com.lorrilio.im.rmi.client.classpoll.BeanCatch;
import com.lorrilio.im.rmi.client.conf.PoolConf;
import com.lorrilio.im.rmi.client.conf.PoolConfs;
import com.lorrilio.im.rmi.client.conf.RunModle;
import com.lorrilio.im.rmi.client.dcompile.CreateSource;
import com.lorrilio.im.rmi.client.dcompile.DynamicCompile;
import com.lorrilio.im.rmi.client.event.OnLineEvent;
import com.lorrilio.im.rmi.core.exception.RmiClientException;
import com.lorrilio.im.rmi.core.form.ServiceCatch;
import com.lorrilio.im.rmi.core.util.FileUtil;
import com.lorrilio.im.rmi.core.util.VarUtil;
import com.lorrilio.im.rmi.core.util.file.FileInfo;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RmiBeanFactory {
	private static Logger log = Logger.getLogger(RmiBeanFactory.class);
	
	/**
	 * RMI配置文件位置
	 */
	private String poolName = null;
	
	/**
	 * 第三方jar文件位置类路径
	 */
	private String classPath = "";
	
	/**
	 * 临时编译环境
	 */
	private String tmpPath = "./bin";
	
	/**
	 * 接口实例缓存
	 */
	private static BeanCatch beanCatch = new BeanCatch();

        /**
         * 动态配置缓存
         */
        private static Map<String,ServiceCatch> serviceCatch = new HashMap<String, ServiceCatch>();
	
	public RmiBeanFactory() {
		if (null != poolName) {
			doInit( poolName );
		}
	}
	
	public RmiBeanFactory(String config) {
		doInit(config);
	}
	
	/**
	 * Uses the JVM's path.separator; only when it is missing or blank does it fall back on
	 * os.name, giving ";" for names starting "win" or "Win" and ":" otherwise.
	 */
	private String getClassPathSplitChar() {
		String sp = System.getProperty("path.separator");
		if (null == sp || sp.trim().equals("")) {
			String os = System.getProperties().getProperty("os.name");
			
			if( os.startsWith("win") || os.startsWith("Win") )
				sp = ";";
			else
				sp = ":";
		}
		
		return sp;
	}
	
	/**
	 * Builds the classpath from every file in WEB-INF/lib, then every file in the directory named
	 * by the catalina.ext.dirs property, then WEB-INF/classes, each followed by the separator.
	 * Compiled proxies go to WEB-INF/classes. Entries are appended to classPath, so a second call
	 * repeats them.
	 */
	private void doInitJBOSS4X(String appPath, String webContext) throws RmiClientException {
		String baseProPath = appPath;
		
		// 非war包部署时使用源码目录下的webapp
		if (webContext.toLowerCase().indexOf(".war") < 0) {
			baseProPath += "/src/main/webapp";
		}
		
		List<FileInfo> flist = FileUtil.getDirFiles( baseProPath + "/WEB-INF/lib" );
		tmpPath = baseProPath + "/WEB-INF/classes";
		
		log.info(tmpPath);
		
		String classPathSplitChar = this.getClassPathSplitChar();
		
		for (FileInfo f : flist) {
			classPath += ((f.getFilePath() + "/" + f.getFileName()) + classPathSplitChar);
		}
		
		List<FileInfo> flistlib = FileUtil.getDirFiles(System.getProperty( "catalina.ext.dirs" ));
		
		for (FileInfo f : flistlib) {
                        classPath += ((f.getFilePath() + "/" + f.getFileName()) + classPathSplitChar);
		}
		
		classPath += (baseProPath + "/WEB-INF/classes" + classPathSplitChar);
	}
	
	/**
	 * Takes the running JVM's classpath and appends the classpath root directory, which also
	 * becomes the compile output directory.
	 */
	private void doInitClientModel() {
		String classPathSplitChar = this.getClassPathSplitChar();
		
		RuntimeMXBean rmb = ManagementFactory.getRuntimeMXBean();
		classPath = rmb.getClassPath();
		
		// getResource("/") resolves the classpath root, so compiled classes land where the current
		// class loader already looks.
		tmpPath = this.getClass().getResource("/").getPath();
		classPath += (classPathSplitChar + tmpPath);
		log.info("===================================================");
		log.info(classPath);
		log.info("===================================================");
	}
	
	protected void doInit(String fileName) throws RmiClientException {
		doInit(fileName,null);
	};
	
	/**
	 * The PoolConf is parsed once per file name and reused on later calls. Any failure, including
	 * an unknown run type or a compile error, is logged and rethrown as RmiClientException
	 * carrying only the message.
	 */
	protected void doInit(String fileName, OnLineEvent event) throws RmiClientException {
		poolName = fileName;
		
                try {
			PoolConf pc = PoolConfs.get( poolName );
				
                        if (pc == null) {
				pc = new PoolConf(fileName);
				PoolConfs.put(fileName, pc);
			}
			
                        // The run type must be handled before the compile loop, because it fills
                        // classPath and tmpPath, which every compile uses.
                        if (pc.getClientRunType() == RunModle.RunType.RUN_JBOSS_4_X) {
                                doInitJBOSS4X(pc.getAppInstallPath(), pc.getWebContext());
                        } else if (pc.getClientRunType() == RunModle.RunType.RUN_CLIENT) {
                                doInitClientModel();
                        } else {
                                throw new RmiClientException("未指定运行模式");
                        }

                        for (String className : pc.getBeans()) {
                                log.info(className);
                                CompileBean(fileName, className);
                        }
                } catch (Exception e) {
                        log.error("RMI初始化异常:",e);
                        throw new RmiClientException("RMI初始化异常:" + e.getMessage());
                }
	}
	
	/**
	 * getBean(获取接口的代理实例)
	 * @param clazz
	 * @return
	 */
	protected static Object getBean(String fileName, Class<?> clazz) throws RmiClientException {
		if (null == beanCatch)
			throw new RmiClientException("服务未初始化");
		
		// The lookup key must equal the class name string from the configuration's bean list, as
		// stored by CompileBean; otherwise the service counts as not opened.
		String interClass = VarUtil.getClassType(clazz);
		
		if (!beanCatch.containsKey(fileName, interClass))
			throw new RmiClientException("禁止访问未开放的服务，请配置客户端服务开放项");
		
		try {
			// Each call returns a fresh proxy instance, which needs an accessible no-arg
			// constructor; any failure becomes a configuration error without its cause.
			return beanCatch.get(fileName, interClass).newInstance();
		} catch (Exception e) {
			throw new RmiClientException("接口类配置错误。");
		}
	}
	
	/**
	 * CompileBean(编译接口代理实现类)
	 * @param className
	 * @throws Exception 
	 */
	private void CompileBean(String fileName, String className) throws Exception {
		// For example, "com.a.UserService" gives interClassName "UserService", packPath "com.a"
		// and newClassName "UserServiceProxyImpl"; a name with no dot makes substring(0, -1)
		// throw.
		String interClassName = className.substring(className.lastIndexOf(".")+1);
		String packPath = className.substring(0, className.lastIndexOf("."));
		String newClassName	= interClassName + "ProxyImpl";
		String classSource = CreateSource.createSource(fileName, packPath, className, newClassName);
		Class<?> c;
		
		try {	
			c = DynamicCompile.Compile(packPath, newClassName, classSource, classPath, tmpPath);
			// Only a successfully compiled class is cached, and it replaces any earlier class for
			// the same file and class name.
			beanCatch.put(fileName, className, c);
		} catch (Exception e) {
			log.error(e.getMessage(), e );
			throw e;
		}
	}
}
