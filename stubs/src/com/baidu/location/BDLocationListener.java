/*
 * Stand-in for the Baidu location SDK, an outside SDK that no registry serves (see LocationClient).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
