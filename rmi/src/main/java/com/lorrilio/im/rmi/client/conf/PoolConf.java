/*
 * Holds one client configuration: the server list, bean class names, run type, web context and
 * install path. Two constructors read different XML layouts from a classpath resource: one reads a
 * keyed client element with entry children, the other reads Servers and Beans elements.
 * RmiBeanFactory uses the single-argument form. Missing elements leave the object partly filled
 * rather than failing.
 */
package com.lorrilio.im.rmi.client.conf;

import com.lorrilio.im.rmi.core.util.FileUtil;
import com.lorrilio.im.rmi.core.util.XmlManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RMI客户端配置：服务地址端口组及接口服务信息。
 */
public class PoolConf  {
	private List<RmiServer> servers = new ArrayList<RmiServer>();
	
	private List<String> beans = new ArrayList<String>();
	
	private static Logger log = Logger.getLogger(PoolConf.class);
	
	/**
	 * Compared with RunModle.RunType: 0 is client mode and 1 is JBoss; it stays 0 when nothing
	 * sets it.
	 */
	private int clientRunType;
	
	private String webContext;
	
	private String appInstallPath;

        public List<String> getBeans() {
		return beans;
	}

	public int getClientRunType() {
		return clientRunType;
	}

	public String getWebContext() {
		return webContext;
	}

	public List<RmiServer> getServers() {
		return servers;
	}
	
	public PoolConf() { };
	
	public static void main(String[] args){
		new PoolConf("/rmi/golden-ex.fd.api.client.conf.xml","/conf/rmi.xml");
		
	}
	
	
	public PoolConf(String key, String fileName){
		try {
			
			// init runs first so that webContext is available for getRoot's missing-file message.
			init();
			if(null ==fileName ||"".equals(fileName))
				fileName="/config/rmi.xml"; 
			XPath xPath = XmlManager.getXPath();
			
			//获取配置文件信息
			String expres ="//clients/client[@key='"+key+"']";
			Node node = XmlManager.getNode(expres, getRoot(fileName), xPath );
			if(null ==node){
				return ;
			}
			// Here a missing runType defaults to "1" (JBoss), unlike the single-argument
			// constructor's "0".
			String runType = XmlManager.getAttrValue(node,"runType","1");
			clientRunType = Integer.valueOf(runType);
			
			
			// The expression starts with "//", so entries are found from the document root rather
			// than relative to node.
			NodeList nodeList = XmlManager.getNodeList(expres + "/entry", node, xPath);
			
			if ( null == nodeList || nodeList.getLength() ==0 ){
				log.error("RMI配置错误,客户端服务节点未配置:"+fileName);
			}
			
			for(int i=0;i<nodeList.getLength() ; i++){
				Node entry = nodeList.item(i);
				RmiServer rs = new RmiServer();
				rs.setIp(XmlManager.getAttrValue(entry,"ip"));	
				String port=		XmlManager.getAttrValue(entry,"port");
				String minPoolsize=	XmlManager.getAttrValue(entry,"minPoolsize");
				String maxPoolsize=		XmlManager.getAttrValue(entry,"maxPoolsize");	
				// port, minPoolsize and maxPoolsize must be integer attributes; a bad value ends
				// the loop, and servers added before it are kept.
				rs.setPort(Integer.valueOf(port ));
				rs.setMinPoolsize(Integer.valueOf(minPoolsize ));
				rs.setMaxPoolsize(Integer.valueOf(maxPoolsize ));
				servers.add( rs );
			}
			
			
		} catch (Exception e) {
			log.error( "RMI配置文件初始化异常:"+e.getLocalizedMessage() );
		}	
	}

	/**
	 * PoolConf(初始化RMI的服务地址从组以及接口服务信息)
	 * @param fileName
	 * @throws Exception 
	 */
	public PoolConf(String fileName) throws Exception {
		// Expects exactly one Servers element and exactly one Beans element, and otherwise returns
		// with whatever was already parsed. A missing runType counts as 0. Number-format errors
		// propagate out of the constructor.
		Element root = getRoot( fileName );
		if(null ==root){
			return;
		}
		NodeList list = root.getElementsByTagName("Servers");
		
		if (list.getLength() != 1)
			return;
		
		Node services = list.item(0);
		String runType = XmlManager.getAttribValue(services, "runType");
		if (null == runType) runType = "0";
		
		clientRunType = Integer.parseInt(runType);
		
		// init only runs in JBoss mode, so webContext and appInstallPath stay null in client mode.
		if (clientRunType == RunModle.RunType.RUN_JBOSS_4_X) init();
		
		list = ((Element)services).getElementsByTagName("Server");
		
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			RmiServer rs = new RmiServer();
			rs.setIp(XmlManager.getAttribValue(node, "IP"));
			String value = XmlManager.getAttribValue(node, "Port");
			rs.setPort(Integer.parseInt(value));
			value = XmlManager.getAttribValue(node, "Min");
			rs.setMinPoolsize(Integer.parseInt(value));
			value = XmlManager.getAttribValue(node, "Max");
			rs.setMaxPoolsize(Integer.parseInt(value));
			servers.add(rs);
		}
		
		list = root.getElementsByTagName("Beans");
		
		if (list.getLength() != 1)
			return;
		
		Node beans = list.item(0);
		
		list = ((Element)beans).getElementsByTagName("Bean");
		
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			// The class attribute is stored verbatim and later used as the fully qualified
			// interface name.
			String value = XmlManager.getAttribValue(n, "class");
			this.beans.add(value);
		}
	}
	
	private Element getRoot(String fileName) throws Exception {
		// A leading "/" resolves from the classpath root. A missing resource is logged and returns
		// null, which makes both constructors return early.
		URL url = PoolConf.class.getResource(fileName);
		
		if (url == null) {
			String path = ( webContext == null? FileUtil.getWebAppRealPath(): webContext);
			log.error( path+" RMI配置文件不存在："+fileName );
			return null;
		}
		
		// The URL's path is passed on as a file path for XmlManager to read.
		String file	= url.getPath();
		Document doc = XmlManager.readXMLFile(file);
		return doc.getDocumentElement();
	}
	
	/**
	 * Fills webContext and appInstallPath from FileUtil.
	 */
	public void init() {
		webContext =  FileUtil.getWebAppName();
		appInstallPath = FileUtil.getWebAppRealPath();
	}

	public void setServers(List<RmiServer> servers) {
		this.servers = servers;
	}

	public void setBeans(List<String> beans) {
		this.beans = beans;
	}

	public void setClientRunType(int clientRunType) {
		this.clientRunType = clientRunType;
	}

	public void setWebContext(String webContext) {
		this.webContext = webContext;
	}

	public String getAppInstallPath() {
		return appInstallPath;
	}
}
