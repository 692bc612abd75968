/*
 * Static helpers for XPath lookups, for reading attributes with a null or default fallback, and
 * for parsing XML from a file path or a string.
 */
package com.lorrilio.im.rmi.core.util;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML读取工具
 */
public class XmlManager {

	/**
	 * Each call creates a new XPath, because XPath objects are not thread-safe and must not be
	 * shared across threads.
	 */
	public static XPath getXPath() {
		return XPathFactory.newInstance().newXPath();
	}

	public static Node getNode(String expr, Object context, XPath xPath) throws XPathExpressionException {
		return (Node) xPath.evaluate(expr, context, XPathConstants.NODE);
	}

	public static NodeList getNodeList(String expr, Object context, XPath xPath) throws XPathExpressionException {
		return (NodeList) xPath.evaluate(expr, context, XPathConstants.NODESET);
	}

	/**
	 * 节点属性值，没有该属性时返回null
	 */
	public static String getAttribValue(Node node, String name) {
		// node must be an element: other node kinds have no attribute map, and getAttributes
		// returns null for them.
		Node attr = node.getAttributes().getNamedItem(name);
		return null == attr ? null : attr.getNodeValue();
	}

	public static String getAttrValue(Node node, String name) {
		return getAttribValue(node, name);
	}

	/**
	 * Falls back to def only when the attribute is absent; an empty attribute value is returned as
	 * it is.
	 */
	public static String getAttrValue(Node node, String name, String def) {
		String value = getAttribValue(node, name);
		return null == value ? def : value;
	}

	public static Document readXMLFile(String path) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
	}

	/**
	 * Parse errors other than IOException, such as SAXException, are wrapped in an IOException
	 * that keeps the message and cause.
	 */
	public static Document readstr2xml(String xml) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
