/*
 * Base header view for the ptr library's PtrUIHandler callbacks that can refresh a last-update
 * label: it keeps the key that time is stored under and a self-reposting task that calls
 * tryUpdateLastUpdateTime about once per second. Subclasses override that hook; start runs only
 * once a key is set, and stop ends the loop.
 */
package com.widget.ptr.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

import java.text.SimpleDateFormat;

public abstract class PtrPullHeaderView extends FrameLayout implements PtrUIHandler {

    protected final static String KEY_SharedPreferences = "cube_ptr_classic_last_update";
    /**
     * One formatter shared by every instance and subclass.
     */
    protected static SimpleDateFormat sDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    protected LastUpdateTimeUpdater mLastUpdateTimeUpdater = new LastUpdateTimeUpdater();
    protected String lastUpdateTimeKey;
    protected boolean mShouldShowLastUpdate;

    public PtrPullHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeKey(String key) {
        this.lastUpdateTimeKey = key;
    }

    public void setLastUpdateTimeRelateObject(Object object) {

    }

    protected void tryUpdateLastUpdateTime() {
    }


    protected class LastUpdateTimeUpdater implements Runnable {

        /**
         * Decides whether run reposts itself; stop clears it so the loop ends.
         */
        private boolean mRunning = false;

        @Override
        public void run() {
            tryUpdateLastUpdateTime();
            if (mRunning) {
                // Reposts on this view's message queue, so the hook runs on the UI thread about
                // every 1000 ms.
                PtrPullHeaderView.this.postDelayed(this, 1000);
            }
        }

        public void start() {
            // With a null or empty key nothing starts.
            if (TextUtils.isEmpty(lastUpdateTimeKey)) {
                return;
            }
            // Continue the looping
            mRunning = true;
            // The first tick runs at once, before any delay.
            run();
        }

        public void stop() {
            mRunning = false;
            // Drops a tick already queued by postDelayed.
            PtrPullHeaderView.this.removeCallbacks(this);
        }
    }

    public PtrPullHeaderView(Context context) {
        super(context);
    }

    public PtrPullHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
