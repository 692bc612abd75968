/*
 * Server entry point that loads configuration from the resource named by the first argument and
 * binds to the configured address and port. Each accepted connection gets its own thread. That
 * thread reads framed requests with SocketUtil, passes them to one shared RmiAction and writes
 * back any non-null reply until the peer closes.
 */
package com.lorrilio.im.rmi.service.listen;

import com.lorrilio.im.rmi.core.socket.SocketUtil;
import com.lorrilio.im.rmi.service.action.RmiAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * RMI服务端启动：参数为服务端配置文件在类路径中的名称
 */
public class RmiListener {
	private static Logger log = Logger.getLogger(RmiListener.class);

	public static void main(String[] args) throws IOException {
		Config.init(args[0]);
		final RmiAction action = new RmiAction();
		ServerSocket server = new ServerSocket(Config.SERVER.ListenPort4S, 50,
				InetAddress.getByName(Config.SERVER.LocalHostIP4S));
		log.info("RMI服务启动:" + Config.SERVER.LocalHostIP4S + ":" + Config.SERVER.ListenPort4S);
		while (true) {
			final Socket client = server.accept();
			new Thread() {
				public void run() {
					serve(action, client);
				}
			}.start();
		}
	}

	/**
	 * 在同一连接上处理调用，直到对方关闭连接
	 */
	private static void serve(RmiAction action, Socket client) {
		try {
			// A read that stays idle past the configured timeout throws, which ends the connection
			// through the generic catch.
			client.setSoTimeout(Config.SERVER.SOCK_SERVER_TIMEOUT);
			DataInputStream in = new DataInputStream(client.getInputStream());
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			while (true) {
				// No reply is written when execute returns null, so in that case the peer must not
				// wait for one.
				byte[] ret = action.execute(SocketUtil.read(in));
				if (null != ret) {
					SocketUtil.send(out, ret);
				}
			}
		} catch (EOFException e) {
			// 对方已关闭连接
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
