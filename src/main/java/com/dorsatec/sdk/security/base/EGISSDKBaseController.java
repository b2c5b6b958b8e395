/*
 * Shared retry bookkeeping for request controllers: isRunning marks a request in flight and
 * runCount counts attempts, capped through isPermited. ObtainListener carries a device ID and
 * score, or a failure, back to the caller.
 */
package com.dorsatec.sdk.security.base;

public class EGISSDKBaseController
{
    public boolean isRunning()
    {
        return isRunning;
    }

    public void setRunning(boolean isRunning)
    {
        this.isRunning = isRunning;
    }

    public int getRunCount()
    {
        return runCount;
    }

    public void setRunCount(int runCount)
    {
        this.runCount = runCount;
    }

    protected boolean isRunning = false;

    protected int runCount;

    public boolean isPermited()
    {
        // With MAX_RUN_COUNT at 3, counts 0, 1 and 2 permit another attempt, and 3 or more refuse.
        if (runCount < MAX_RUN_COUNT)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    protected static final String SUCCEED = "0";

    protected static final int MAX_RUN_COUNT = 3;

    interface ObtainListener
    {
        public void obtainSucceed(String deviceId, String repScore);

        public void obtainFailed();
    }

}
