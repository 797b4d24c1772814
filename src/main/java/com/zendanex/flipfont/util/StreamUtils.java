package com.zendanex.flipfont.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * StreamUtils.java is toolkit for stream
 * 
 */
public final class StreamUtils {
	/**
	 * read bytes from the given stream
	 * 
	 * @param in
	 *            input stream
	 * @return byte array
	 */
	public static final byte[] readBytes(InputStream in) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = new byte[100];
		int nRead;
		try {
			// Stops when read returns -1 or 0. On an IOException, the bytes read so far are
			// returned. The stream is not closed here.
			while ((nRead = in.read(data, 0, data.length)) > 0) {
				buffer.write(data, 0, nRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toByteArray();
	}
}
