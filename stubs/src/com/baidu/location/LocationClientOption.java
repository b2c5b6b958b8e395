/*
 * Stand-in for the Baidu location SDK (see LocationClient): the options the app sets.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
