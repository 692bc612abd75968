/*
 * Remote interface exercised by the tests: values, arrays, void calls, checked exceptions and
 * generic lists.
 */
package com.lorrilio.im.rmi;

import java.io.IOException;
import java.util.List;

public interface TestService {
	String echo(String s);

	int add(int a, int b);

	int length(byte[] data);

	void touch(String s);

	String fail(String msg) throws IOException;

	int size(List<String> list);
}
