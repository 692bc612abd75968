/*
 * Converts objects to and from Java serialization bytes, and reading can be limited by an
 * ObjectInputFilter.
 */
package com.lorrilio.im.rmi.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化
 */
public class SerializableUtil {

	public static byte[] GetSerializable(Object o) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bs);
		// Closing afterwards flushes the object stream, so the returned array holds the complete
		// stream.
		out.writeObject(o);
		out.close();
		return bs.toByteArray();
	}

	public static Object GetObject(byte[] buf) throws IOException, ClassNotFoundException {
		return GetObject(buf, null);
	}

	/**
	 * filter不为空时只读取它接受的类型
	 */
	public static Object GetObject(byte[] buf, ObjectInputFilter filter) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buf));
		// A rejecting filter makes readObject throw InvalidClassException instead of building the
		// object.
		if (null != filter) in.setObjectInputFilter(filter);
		try {
			return in.readObject();
		} finally {
			// The stream is closed even when reading throws.
			in.close();
		}
	}
}
