/*
 * Plain implementation for the RMI tests. touch records its argument in a static volatile field,
 * so tests on other threads can see that the call happened.
 */
package com.lorrilio.im.rmi;

import java.io.IOException;
import java.util.List;

public class TestServiceImpl implements TestService {
	public static volatile String touched;

	public String echo(String s) {
		return "echo:" + s;
	}

	public int add(int a, int b) {
		return a + b;
	}

	public int length(byte[] data) {
		return data.length;
	}

	public void touch(String s) {
		touched = s;
	}

	public String fail(String msg) throws IOException {
		throw new IOException(msg);
	}

	public int size(List<String> list) {
		return list.size();
	}
}
