/*
 * Lazily created singleton SDK entry point that tags itself with its SDK id and keeps only the
 * application context, so a passed Activity is never retained.
 */
package com.dorsatec.sdk.security.base;

import android.content.Context;

/**
 * <p>设备指纹 sdk 入口：EgisDID.getInstance(context).init(context, egisContext, callback)</p>
 */
public class EgisDID extends EGISSDK
{
    private static final String SDK_ID = "did";

    private static EgisDID instance;

    private EgisDID(Context context)
    {
        setSDKId(SDK_ID);
        setContext(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls create just one instance; after that, the context
     * argument of later calls is ignored.
     */
    public static synchronized EgisDID getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new EgisDID(context);
        }
        return instance;
    }
}
