/*
 * Runs a one-minute countdown for each type string that survives recreating the object: the start
 * time is saved in Store under a key ending in the type, and openCountdown resumes from it. A
 * Timer thread ticks every second, and MyTimerTask updates remnantTime and posts messages to a
 * main-looper Handler, which calls the listener on the main thread. finishCountdown only stops the
 * timer and leaves the stored start, so reopening within the minute continues the same countdown.
 */
package com.selmenex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selmenex.component.application.App;
import com.selmenex.store.datebase.Store;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时工具类
 *
 */
public class CountdownUtil {

    /**
     * 倒计时总时长(秒)
     */
    public static final int REMNANT_TIME = 60;

    private final int MSG_CHANGE = 1;
    private final int MSG_FINISH = 2;

    private String curType = null;

    /**
     * 剩余时间
     */
    private int remnantTime = REMNANT_TIME;

    private Timer timer = null;
    private OnCountdownListener listener = null;
    private Context context = App.getInstance();
    private MyTimerTask currTimerTask = null;

    /**
     * 创建倒计时工具
     *
     * @param type 以便控制多个独立的计时输出
     */
    public CountdownUtil(String type) {
        curType = type;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE://剩余时间改变
                    listener.onTimeChanged(msg.arg1);
                    break;
                case MSG_FINISH://倒计时结束
                    listener.onFinish();
                    break;
                default:
                    break;
            }
        }
    };

    public synchronized void openCountdown(OnCountdownListener listener) {
        // A second call while a task is live is ignored, and so is its listener.
        if (currTimerTask == null) {
            currTimerTask = new MyTimerTask();
            this.listener = listener;
            if (timer == null) {
                timer = new Timer();
            }
            // The remaining time is read before recording, so a countdown already under way
            // resumes rather than restarting at 60.
            remnantTime = getRemnantTime();
            if (!isRunCountdown()) {
                recordTime();
            }
            if (listener != null) {
                listener.onOpen(remnantTime);
            }
            // Delay 0 makes the first tick immediate: after onOpen(60) the listener gets 59 at
            // once, and onFinish comes on the tick after 1 is reached.
            timer.schedule(currTimerTask, 0, 1000);
        }
    }

    public boolean isRunCountdown() {
        // abs counts a stored time up to 60 s in the future as running too. With nothing stored,
        // the default 0 makes the gap huge, so the result is false.
        return Math.abs(System.currentTimeMillis() - Store.gets(context, Store.RECORD_CURR_OBTAIN_TIME + curType, 0L)) <= (1000 * REMNANT_TIME);
    }

    public void finishCountdown() {
        if (currTimerTask != null) {
            currTimerTask.cancel();
            currTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private int getRemnantTime() {
        // Example: a start 15,500 ms ago gives 60,000 − 15,500 = 44,500, returned as 44. An
        // expired or absent start gives l ≤ 0 and falls back to a full 60.
        long l = 1000 * REMNANT_TIME - Math.abs(System.currentTimeMillis() - Store.gets(context, Store.RECORD_CURR_OBTAIN_TIME + curType, 0L));
        if (l <= 0 || l > 1000 * REMNANT_TIME) {
            l = 1000 * REMNANT_TIME;
        }
        return (int) (l / 1000);
    }

    private void recordTime() {
        Store.puts(context, Store.RECORD_CURR_OBTAIN_TIME + curType, System.currentTimeMillis());
    }

    private void removeTime() {
        Store.remove(context, Store.RECORD_CURR_OBTAIN_TIME + curType);
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            if (remnantTime > 1) {
                if (listener != null) {
                    remnantTime--;
                    Message msg = Message.obtain();
                    msg.what = MSG_CHANGE;
                    msg.arg1 = remnantTime;
                    handler.sendMessage(msg);
                }
            } else {
                if (listener != null) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }
                remnantTime = REMNANT_TIME;
                removeTime();
                currTimerTask = null;
                this.cancel();
            }
        }
    }

    public interface OnCountdownListener {
        void onOpen(int currTime);

        void onTimeChanged(int currTime);

        void onFinish();
    }
}
