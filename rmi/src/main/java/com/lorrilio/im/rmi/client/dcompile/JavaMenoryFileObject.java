/*
 * Serves a Java source string to the compiler API as an in-memory file.
 */
package com.lorrilio.im.rmi.client.dcompile;

import java.net.URI;

import javax.tools.SimpleJavaFileObject;

/**
 * 内存中的Java源代码
 */
public class JavaMenoryFileObject extends SimpleJavaFileObject {
	private String source;

	public JavaMenoryFileObject(String className, String source) {
		super(URI.create("string:///" + className.replace('.', '/') + Kind.SOURCE.extension), Kind.SOURCE);
		this.source = source;
	}

	@Override
	public CharSequence getCharContent(boolean ignoreEncodingErrors) {
		return source;
	}
}
