/*
 * Runs a resend countdown on a view. startTimer spawns a background thread that posts one message
 * per second to a Handler, and the Handler updates the view's text and enabled state on the thread
 * that created it. Starting again interrupts any running thread first; stopTimer interrupts it
 * without resetting the view.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.ecmall.login.R;

public class LoginTimerUtil {

    /**
     * The thread decrements before posting, so 121 yields messages 120 down to 0: the view shows
     * 120s through 1s, then the resend text.
     */
    public static final int COUNT_DOWN_TIME = 121;
    private Context context;
    private View view;
    private Thread timerThread = null;
    public int STOP_TIMER = 0;

    public LoginTimerUtil(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    private class TimerRunnable implements Runnable {
        public void run() {
            int time = COUNT_DOWN_TIME;
            while (time > 0) {
                time--;
                try {
                    mHandler.obtainMessage(0, time).sendToTarget();
                    // An interrupt during this sleep throws, which breaks the loop; this is how
                    // startTimer and stopTimer end an old countdown.
                    Thread.sleep(1000); // sleep 1000ms
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }


    /**
     * 启动倒计时线程
     */
    public void startTimer() {
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
        timerThread = new Thread(new TimerRunnable());
        timerThread.start();
    }

    /**
     * 停止定时器线程
     */
    public void stopTimer() {
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
    }


    public void updateView(int time) {
        if (view != null) {
            String text = null;
            try {
                if (time > 0) {
                    text = time + "s";
                    view.setEnabled(false);
                } else if (time == 0) {
                    text = context.getString(R.string.login_gegain_check_code);
                    view.setEnabled(true);
                }
                // Button extends TextView, so the first branch also handles buttons; other view
                // types get only the enabled change.
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                } else if (view instanceof Button) {
                    ((Button) view).setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this object, which must have one; updateView then runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateView((Integer) msg.obj);
                    break;
            }
        }
    };
}
