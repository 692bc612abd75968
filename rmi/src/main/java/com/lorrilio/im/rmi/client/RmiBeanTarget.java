/*
 * Client side of a remote call: packs an interface name, method name and argument type/value pairs
 * into a MethodClass, serializes it and writes it through SocketUtil. The execute variants differ
 * in where the connection comes from and whether a reply is read. call performs one request and
 * one response per socket and then closes it.
 */
package com.lorrilio.im.rmi.client;

import com.lorrilio.im.rmi.client.conf.PoolConfs;
import com.lorrilio.im.rmi.client.conf.RmiServer;
import com.lorrilio.im.rmi.core.exception.RmiClientException;
import com.lorrilio.im.rmi.core.form.MethodClass;
import com.lorrilio.im.rmi.core.form.ParamClass;
import com.lorrilio.im.rmi.core.socket.SocketUtil;
import com.lorrilio.im.rmi.core.util.SerializableUtil;
import com.lorrilio.im.rmi.core.util.VarUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RmiBeanTarget {
	private static Logger log = Logger.getLogger(RmiBeanTarget.class);
	
	// 处理返回值为空的情形。。。。。
	public void execute(String intName, String methodName, 
			DataOutputStream out, Object ... args) {
		// Writes the request to a stream the caller owns; it never reads a reply and never closes
		// the stream.
		List<ParamClass> params = new ArrayList<ParamClass>();
		
		// Each parameter type is the argument's runtime class, so an int argument is sent as
		// Integer.
		if (null != args && args.length > 0) {
			for (int i = 0; i < args.length; i++) {
				// 待定(基础类型，但传非)
				params.add(ParamUtil.getParam(args[i].getClass(), args[i]));
			}
		}
		
		MethodClass method = newMethod(intName, methodName, params);
		
		try {
			byte[] buf = SerializableUtil.GetSerializable(method);
			SocketUtil.send(out, buf);
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new RmiClientException(e.getMessage());
		}
	}
	
	/**
	 * 代理类调用：按配置顺序连接连接池中第一个可用的服务，返回服务端的结果（业务异常为InvocationTargetException）
	 */
	public Object execute(String poolName, String intName, String methodName, 
			String retType, List<ParamClass> params) throws Exception {
		Socket client = null;
		
		// Servers are tried in configured order, and the first that accepts a connection is used;
		// failed ones are logged and skipped. PoolConfs must already hold an entry for poolName.
		for (RmiServer server : PoolConfs.get(poolName).getServers()) {
			try {
				client = new Socket(server.getIp(), server.getPort());
				break;
			} catch (IOException e) {
				log.error(server.getIp() + ":" + server.getPort() + " " + e.getMessage());
			}
		}
		
		if (null == client)
			throw new RmiClientException("没有可用的RMI服务:" + poolName);
		
		MethodClass method = newMethod(intName, methodName, params);
		method.setRetType(retType);
		// The server's reply is returned as-is, including a returned exception object, which this
		// overload leaves to the caller.
		return call(client, method);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T execute(String ip, int port, String intName, String methodName, 
			Class<?> retType, Object ... args) {
		try {
			List<ParamClass> params = new ArrayList<ParamClass>();
			
			if (null != args && args.length > 0) {
				for (int i = 0; i < args.length; i++) {
					// 待定(基础类型，但传非)
					params.add(ParamUtil.getParam(args[i].getClass(), args[i]));
				}
			}
			
			MethodClass method = newMethod(intName, methodName, params);
			method.setRetType(VarUtil.getClassType(retType));
			
			// A new socket is opened for each call, and call closes it.
			Object o = call(new Socket(ip, port), method);
			
			if (null == o) return (T)o;
			
			// 服务端返回的业务异常
			if (o.getClass().toString().indexOf("Exception") >= 0) {
				// Any reply whose class string contains "Exception" is cast to
				// InvocationTargetException, and the message of its cause is rethrown as a
				// RuntimeException.
				InvocationTargetException itex = (InvocationTargetException)o;
				log.error("业务异常：" + itex.getMessage() + ":" + itex.getCause().getMessage());
				throw new RuntimeException(itex.getCause().getMessage());	
			}
			
			return (T)o;
		} catch (IOException e) {
			// Every failure is collapsed into a RuntimeException carrying only the message.
			log.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * 调用请求：接口名首字母小写为服务端的bean名称
	 */
	private MethodClass newMethod(String intName, String methodName, List<ParamClass> params) {
		// For example, "UserService" becomes "userService"; an empty intName throws at
		// substring(0,1).
		String tIntName = intName.substring(0,1).toLowerCase() + intName.substring(1);
		MethodClass method = new MethodClass();
		method.setParams(params);
		method.setInterfaceName(tIntName);
		method.setMethodName(methodName);
		return method;
	}
	
	/**
	 * 发送调用请求，读取并反序列化返回值后关闭连接
	 */
	private Object call(Socket client, MethodClass method) throws Exception {
		DataOutputStream out = null;
		DataInputStream in = null;
		
		try {
			out = new DataOutputStream(client.getOutputStream());
			in = new DataInputStream(client.getInputStream());
			byte[] buf = SerializableUtil.GetSerializable(method);
			SocketUtil.send(out, buf);
			// Blocks until SocketUtil.read returns the reply message, which is then deserialized.
			return SerializableUtil.GetObject(SocketUtil.read(in));
		} finally {
			try{
				if(null != in) in.close();
				if(null !=  out) out.close();
				if(null !=  client) client.close();
			} catch(Exception e) {
			}
		}
	}
}
