/*
 * Stand-in for the NetworkBench (Tingyun) APM instrumentation agent, a closed SDK that no registry serves.
 * Each wrapper does only the plain work it wraps; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }
}
