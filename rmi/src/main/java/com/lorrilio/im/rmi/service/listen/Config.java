/*
 * Loads server settings from an XML resource into the public static fields of SERVER, which other
 * classes read directly, as RmiAction does with ServiceImpl. init first resolves the resource
 * through the context class loader as a file path. If that fails, it reads the resource as a
 * stream and parses the text instead. Each Server4c, Server4s, Server4u and Server4f element
 * present exactly once sets one listen port.
 */
package com.lorrilio.im.rmi.service.listen;

import com.lorrilio.im.rmi.core.util.XmlManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 通过xml文件初始化配置的参数
 */
public class Config {
	/**
	 * Set only at the end of init; stays false when parsing fails or the ServiceImpl element is
	 * missing or repeated.
	 */
	public static boolean isInit = false;
	private static Logger log = Logger.getLogger(Config.class);

	public static class SERVER {
		/**
		 * Milliseconds: 2 * 60 * 1000 = 120000, two minutes.
		 */
		public static int SOCK_SERVER_TIMEOUT = 2 * 60 * 1000;
		/**
		 * Stays 0 unless init finds exactly one Server4c element.
		 */
		public static int ListenPort4C = 0;
		public static int ListenPort4S = 0;
		public static String LocalHostIP4S = "127.0.0.1";
		public static int ListenPort4U = 0;
		public static int ListenPort4F = 0;
		/**
		 * Fully qualified ServiceBeanFactory implementation class that RmiAction loads; null until
		 * init reads it.
		 */
		public static String ServiceImpl;
	}

	/**
	 * 读取服务器配置文件
	 */
	public static void init(String confFile) {
		Document doc = null;
		try {
			// 尝试从XML文件中配置运行环境
			String file = URLDecoder.decode(Thread.currentThread().getContextClassLoader().getResource(confFile)
					.getFile(), "UTF-8");
			// A missing resource makes getResource return null, and the resulting exception sends
			// control to the stream fallback.
			doc = XmlManager.readXMLFile(file);
		} catch (Exception ex) {
			try {
				doc = XmlManager.readstr2xml(getXMLFromJar(confFile));
			} catch (Exception e) {

				// Both failures are logged and init returns early, keeping every field at its
				// default and isInit false.
				log.error(ex.getMessage(), ex);
				log.error(e.getMessage(), e);
				return;
			}
		}

		Element root = doc.getDocumentElement();

		NodeList servers = root.getElementsByTagName("Server4c");
		// Zero or several matching elements leave the port unchanged.
		if (servers.getLength() == 1) {
			Node node = servers.item(0);
			String value = XmlManager.getAttribValue(node, "Port");
			// An absent or empty Port selects 1099; a non-numeric value makes Integer.parseInt
			// throw out of init.
			if (null == value || "".equals(value)) {
				SERVER.ListenPort4C = 1099;
			} else {
				SERVER.ListenPort4C = Integer.parseInt(value);
			}
		}

		servers = root.getElementsByTagName("Server4s");
		if (servers.getLength() == 1) {
			Node node = servers.item(0);
			String value = XmlManager.getAttribValue(node, "Port");
			if (null == value || "".equals(value)) {
				SERVER.ListenPort4S = 1099;
			} else {
				SERVER.ListenPort4S = Integer.parseInt(value);
			}
			SERVER.LocalHostIP4S = XmlManager.getAttrValue(node, "LOCALHOST", SERVER.LocalHostIP4S);
		}

		servers = root.getElementsByTagName("Server4u");
		if (servers.getLength() == 1) {
			Node node = servers.item(0);
			String value = XmlManager.getAttribValue(node, "Port");
			if (null == value || "".equals(value)) {
				SERVER.ListenPort4U = 1099;
			} else {
				SERVER.ListenPort4U = Integer.parseInt(value);
			}
		}

		servers = root.getElementsByTagName("Server4f");
		if (servers.getLength() == 1) {
			Node node = servers.item(0);
			String value = XmlManager.getAttribValue(node, "Port");
			if (null == value || "".equals(value)) {
				SERVER.ListenPort4F = 1099;
			} else {
				SERVER.ListenPort4F = Integer.parseInt(value);
			}
		}

		NodeList services = root.getElementsByTagName("ServiceImpl");
		// Ports already read are kept even when this check returns early without setting isInit.
		if (services.getLength() != 1)
			return;
		Node node1 = services.item(0);
		SERVER.ServiceImpl = XmlManager.getAttribValue(node1, "Class");

		isInit = true;
	}

	private static String getXMLFromJar(String confFile) {

		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(confFile);
		// A missing resource gives a null stream, and the reader constructor then throws before
		// the try, which init's inner catch handles.
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader reader = new BufferedReader(isr);
		try {
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so "<a>\n<b/>" becomes "<a><b/>"; the lines are
				// joined without separators.
				sb.append(line);
			}
			reader.close();
			return sb.toString();
		} catch (IOException e) {
			// On a read error null is returned instead of text, and init passes it on to
			// readstr2xml.
			return null;
		}
	}

}
