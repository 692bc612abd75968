/*
 * End-to-end tests of the RMI layer against a real listener on a fixed port. They cover generated
 * client proxies, direct and one-way calls through RmiBeanTarget, faults raised by RmiAction, and
 * proxy generation in a child JVM laid out as an unpacked web application. The listener runs once
 * per class on a daemon thread, so it stops when the test JVM exits.
 */
package com.lorrilio.im.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrilio.im.rmi.client.RmiBeanFactory;
import com.lorrilio.im.rmi.client.RmiBeanTarget;
import com.lorrilio.im.rmi.core.exception.RmiClientException;
import com.lorrilio.im.rmi.core.exception.RmiServerException;
import com.lorrilio.im.rmi.core.form.MethodClass;
import com.lorrilio.im.rmi.core.form.ParamClass;
import com.lorrilio.im.rmi.core.util.SerializableUtil;
import com.lorrilio.im.rmi.service.action.RmiAction;
import com.lorrilio.im.rmi.service.listen.RmiListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RmiCallTest {
	private static final int PORT = 18990;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		Thread t = new Thread() {
			public void run() {
				try {
					RmiListener.main(new String[] { "rmi-server-test.xml" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.setDaemon(true);
		t.start();
		// Polls up to 100 times at 50 ms, about five seconds in all; returning silently on timeout
		// leaves later tests to fail when they connect.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", PORT).close();
				return;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
	}

	@Test
	public void proxyInClientMode() throws Exception {
		// Deletes any proxy class already compiled into the test classes root, so this run cannot
		// reuse one left by an earlier run.
		new File(new File(TestClient.class.getResource("/").toURI()), "com/lorrilio/im/rmi/TestServiceProxyImpl.class").delete();
		new TestClient("/rmi-client-test.xml");
		TestService service = (TestService) TestClient.bean("/rmi-client-test.xml", TestService.class);
		assertEquals("echo:a", service.echo("a"));
		assertEquals(5, service.add(2, 3));
		assertEquals(3, service.length(new byte[3]));
		// touch returns nothing, so the static field in the server-side implementation shows that
		// the call ran. Server and test share one JVM.
		service.touch("proxy");
		assertEquals("proxy", TestServiceImpl.touched);
		try {
			service.fail("坏了");
			fail();
		} catch (IOException e) {
			assertEquals("坏了", e.getMessage());
		}
		try {
			// Interfaces not opened in the client configuration are refused with
			// RmiClientException.
			TestClient.bean("/rmi-client-test.xml", Runnable.class);
			fail();
		} catch (RmiClientException e) {
			assertEquals("禁止访问未开放的服务，请配置客户端服务开放项", e.getMessage());
		}
	}

	@Test
	public void directCall() {
		RmiBeanTarget target = new RmiBeanTarget();
		String ret = target.execute("127.0.0.1", PORT, "TestService", "echo", String.class, "b");
		assertEquals("echo:b", ret);
		try {
			target.execute("127.0.0.1", PORT, "TestService", "fail", String.class, "错");
			fail();
		} catch (RuntimeException e) {
			assertEquals("错", e.getMessage());
		}
	}

	@Test
	public void oneWayCall() throws Exception {
		Socket socket = new Socket("127.0.0.1", PORT);
		// Writes a request on the raw socket without reading a reply, then polls for up to about
		// five seconds for the side effect.
		new RmiBeanTarget().execute("TestService", "touch", new DataOutputStream(socket.getOutputStream()), "one-way");
		for (int i = 0; i < 100 && !"one-way".equals(TestServiceImpl.touched); i++) {
			Thread.sleep(50);
		}
		socket.close();
		assertEquals("one-way", TestServiceImpl.touched);
	}

	/**
	 * Runs RmiAction in-process on a serialized MethodClass, without sockets, and deserializes its
	 * reply. The return type is always given as int.
	 */
	private Object call(String intName, String methodName, ParamClass... params) throws Exception {
		MethodClass method = new MethodClass();
		method.setInterfaceName(intName);
		method.setMethodName(methodName);
		method.setRetType("int");
		method.setParams(Arrays.asList(params));
		return SerializableUtil.GetObject(new RmiAction().execute(SerializableUtil.GetSerializable(method)));
	}

	@Test
	public void serverFaults() throws Exception {
		try {
			call("otherService", "echo");
			fail();
		} catch (RmiServerException e) {
			assertEquals("该服务已被保护，不允许访问", e.getMessage());
		}
		try {
			call("testService", "nothing");
			fail();
		} catch (RmiServerException e) {
			assertTrue(e.getMessage().startsWith("未找到需要调用的方法"));
		}
		// A File argument does not fit size(List) and is rejected as a parameter error, whereas an
		// ArrayList declared type does fit.
		ParamClass file = new ParamClass();
		file.setParamType(File.class);
		file.setParamValue(new File("x"));
		try {
			call("testService", "size", file);
			fail();
		} catch (RmiServerException e) {
			assertTrue(e.getMessage().startsWith("参数错误"));
		}
		ParamClass list = new ParamClass();
		list.setParamType(ArrayList.class);
		list.setParamValue(new ArrayList<String>(Arrays.asList("x", "y")));
		assertEquals(2, call("testService", "size", list));
	}

	/**
	 * JBoss 4.x 的替身：子JVM，类路径以解开的 x.war/WEB-INF/classes 开头
	 */
	@Test
	public void proxyInWebAppMode() throws Exception {
		// Lays out x.war/WEB-INF/classes with the test and main classes and WEB-INF/lib with the
		// log4j jar. It then runs TestClient in a child JVM with that class path.
		File war = tmp.newFolder("x.war");
		File classes = new File(war, "WEB-INF/classes");
		copy(new File(TestClient.class.getResource("/").toURI()), classes);
		copy(new File(RmiBeanFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI()), classes);
		File log4j = new File(org.apache.log4j.Logger.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File lib = new File(war, "WEB-INF/lib/" + log4j.getName());
		lib.getParentFile().mkdirs();
		Files.copy(log4j.toPath(), lib.toPath());
		// The system property points at a fresh empty folder. The child prints the echo reply
		// last, so only the final output line is checked.
		List<String> cmd = Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Dcatalina.ext.dirs=" + tmp.newFolder("ext"), "-cp", classes + File.pathSeparator + lib,
				TestClient.class.getName(), "/rmi-client-web.xml", "web");
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
		String line, last = null;
		while ((line = out.readLine()) != null) {
			last = line;
		}
		assertEquals(0, p.waitFor());
		assertEquals("echo:web", last);
		// The proxy class compiled in the child must appear under WEB-INF/classes.
		assertTrue(new File(classes, "com/lorrilio/im/rmi/TestServiceProxyImpl.class").exists());
	}

	/**
	 * 复制目录，不带已编译的代理类
	 */
	private void copy(File from, File to) throws Exception {
		// Recursive; to must not already hold these files, because Files.copy without options
		// fails on an existing target.
		to.mkdirs();
		for (File f : from.listFiles()) {
			if (f.isDirectory()) {
				copy(f, new File(to, f.getName()));
			} else if (f.getName().indexOf("ProxyImpl") < 0) {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath());
			}
		}
	}
}
