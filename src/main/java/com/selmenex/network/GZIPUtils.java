/*
 * Turns GZIP-compressed bytes back into plain bytes, reading them in 4096-byte chunks into a
 * growing buffer.
 */
package com.selmenex.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GZIPUtils {

	/**
	 * 解压GZIP数据；不是GZIP格式（无 1f 8b 头）的数据原样返回
	 */
	public static byte[] unGZip(byte[] data) {
		// The & 0xff masks turn signed bytes into 0..255 so they can match 0x1f and 0x8b; without
		// them 0x8b, held as -117, would never match.
		if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
			return data;
		}
		try {
			GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int num;
			while ((num = gzip.read(buf)) != -1) {
				out.write(buf, 0, num);
			}
			gzip.close();
			return out.toByteArray();
		} catch (IOException e) {
			// A broken stream returns the original compressed input, not the partial output.
			return data;
		}
	}
}
