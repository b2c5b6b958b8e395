/*
 * Stand-in for the NetworkBench (Tingyun) APM instrumentation agent, a closed SDK that no registry serves.
 * Each wrapper does only the plain work it wraps; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
