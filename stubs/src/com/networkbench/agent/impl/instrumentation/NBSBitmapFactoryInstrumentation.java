/*
 * Stand-in for the NetworkBench (Tingyun) APM instrumentation agent, a closed SDK that no registry serves.
 * Each wrapper does only the plain work it wraps; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import java.io.InputStream;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeStream(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }
}
