/*
 * Stand-in for ShareSDK (Mob), an outside SDK that no registry serves: only the members the app
 * calls. It needs no set-up, since sharing goes to Android's own share sheet (see OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
