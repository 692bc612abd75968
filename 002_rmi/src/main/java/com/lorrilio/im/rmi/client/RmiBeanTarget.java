package com.lorrilio.im.rmi.client;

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
		List<ParamClass> params = new ArrayList<ParamClass>();
		
		if (null != args && args.length > 0) {
			for (int i = 0; i < args.length; i++) {
				// 待定(基础类型，但传非)
				params.add(ParamUtil.getParam(args[i].getClass(), args[i]));
			}
		}
		
		String tIntName = intName.substring(0,1).toLowerCase() + intName.substring(1);
		MethodClass method = new MethodClass();
		method.setParams(params);
		method.setInterfaceName(tIntName);
		method.setMethodName(methodName);
		
		try {
			byte[] buf = SerializableUtil.GetSerializable(method);
			SocketUtil.send(out, buf);
		} catch (Exception e) {
			log.error(e.getMessage());
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T> T execute(String ip, int port, String intName, String methodName, 
			Class<?> retType, Object ... args) {
		Socket client = null;
		DataOutputStream out = null;
		DataInputStream in = null;
		byte[] ret;
		
		try {
			client = new Socket(ip, port);
			out = new DataOutputStream(client.getOutputStream());
			in = new DataInputStream(client.getInputStream());
			List<ParamClass> params = new ArrayList<ParamClass>();
			
			if (null != args && args.length > 0) {
				for (int i = 0; i < args.length; i++) {
					// 待定(基础类型，但传非)
					params.add(ParamUtil.getParam(args[i].getClass(), args[i]));
				}
			}
			
			String tIntName = intName.substring(0,1).toLowerCase() + intName.substring(1);
			MethodClass method = new MethodClass();
			method.setParams(params);
			method.setInterfaceName(tIntName);
			method.setMethodName(methodName);
			method.setRetType(VarUtil.getClassType(retType));
			
			byte[] buf = SerializableUtil.GetSerializable(method);
			SocketUtil.send(out, buf);
			ret = SocketUtil.read(in);
			Object o = SerializableUtil.GetObject(ret);
			
			if (null == o) return (T)o;
			
			// 服务端返回的业务异常
			if (o.getClass().toString().indexOf("Exception") >= 0) {
				InvocationTargetException itex = (InvocationTargetException)o;
				log.error("业务异常：" + itex.getMessage() + ":" + itex.getCause().getMessage());
				throw new RuntimeException(itex.getCause().getMessage());	
			}
			
			return (T)o;
		} catch (IOException e) {
			log.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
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
