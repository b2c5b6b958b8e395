/*
 * Stand-in for the NetworkBench (Tingyun) APM instrumentation agent, a closed SDK that no registry serves.
 * Each wrapper does only the plain work it wraps; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
