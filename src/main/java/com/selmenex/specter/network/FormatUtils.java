/*
 * Text helpers for requests: joining parameters into query-style text and reading a stream fully
 * into a UTF-8 string.
 */
package com.selmenex.specter.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class FormatUtils {

    /**
     * 参数拼接为 k=v&k=v，不做转义；没有参数时为空串
     */
    public static String getStrParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Entries follow the map's own order, and a null value appears as the text "null".
                // For example, a TreeMap of {b=x, a=1} gives "a=1&b=x".
                sb.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Reads in 4096-byte chunks to the end of the stream and decodes the bytes as UTF-8; the
     * stream is not closed here.
     */
    public static String InputStreamtoString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
