/*
 * Package-private source of one fixed device ID string, returned unchanged on every call.
 */
package com.dorsatec.sdk.security.base;

/**
 * <p>调试模式使用的模拟 DeviceId</p>
 */
class EGISSimulateDeviceId
{
    private static final String SIMULATE_DEVICE_ID = "SIMULATE-00000000-0000-0000-0000-000000000000";

    static String getSimulateDeviceId()
    {
        return SIMULATE_DEVICE_ID;
    }
}
