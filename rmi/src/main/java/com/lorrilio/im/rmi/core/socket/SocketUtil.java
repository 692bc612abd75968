/*
 * Frames messages by length over data streams: send writes a four-byte length and then the bytes,
 * and read takes that length and collects exactly that many bytes.
 */
package com.lorrilio.im.rmi.core.socket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class SocketUtil {
	
	public static void send(DataOutputStream out, byte[] buffer) throws IOException {
		out.writeInt(buffer.length);
		out.write(buffer);
		out.flush();
	}
	
	public static byte[] read(DataInputStream in) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		int buflen = 8192;
		final int dataLen = in.readInt();
		int readcount = 0;
		// Reads in chunks of at most 8192 bytes and shrinks the last chunk to what remains, e.g.
		// 10000 bytes arrive as 8192 then 1808. A length of 0 gives a zero-length read that
		// returns 0 and ends the loop with an empty array. The end of the stream before the full
		// length throws EOFException.
		do {
			if (buflen > dataLen) buflen = dataLen;
			if (buflen > (dataLen - readcount)) buflen = dataLen - readcount;
			byte[] data = new byte[buflen];
			int count = in.read(data);
			if (count < 0) throw new EOFException("数据未接收完整");
			if (count <= 0) {
				break;
			}
			readcount += count;
			bs.write(data,0,count);
		} while (readcount < dataLen);
		return bs.toByteArray();
	}

	
}
