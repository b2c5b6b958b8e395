/*
 * Holds one process-wide map that getSession returns live, so every caller reads and writes the
 * same entries.
 */
package com.selmenex.utils.update;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内共享的会话数据
 */
public class MySession {

    private static final Map<String, Object> session = new HashMap<String, Object>();

    public static Map<String, Object> getSession() {
        return session;
    }
}
