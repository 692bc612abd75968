package com.lorrilio.im.rmi.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化
 */
public class SerializableUtil {

	public static byte[] GetSerializable(Object o) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bs);
		out.writeObject(o);
		out.close();
		return bs.toByteArray();
	}

	public static Object GetObject(byte[] buf) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buf));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
