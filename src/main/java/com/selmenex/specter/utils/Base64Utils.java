/*
 * Converts strings to and from Base64 with the platform codec. Null, empty or undecodable input
 * becomes an empty string.
 */
package com.selmenex.specter.utils;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {

    public static String toBase64(String data) {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            try {
                // String bytes use the platform default charset, and Base64.DEFAULT wraps the
                // output with line breaks, including a trailing newline.
                result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String decode(String base64data) {
        String result = "";
        if (!TextUtils.isEmpty(base64data)) {
            try {
                byte[] bytes = base64data.getBytes();
                // Base64.decode throws IllegalArgumentException on malformed input; it is caught
                // here, and "" is returned.
                result = new String(Base64.decode(bytes, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
