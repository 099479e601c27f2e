package com.videogo.openapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

/**
 * Stand-in for the EZVIZ player (EZVIZ is not served): live play of one camera onto the surface
 * it is given. No camera stream is reachable, so the frames it draws are plain dark frames. It
 * tells its handler {@link #MSG_PLAY_SUCCESS} when play starts and {@link #MSG_PLAY_FAIL} when it
 * cannot (no surface, or not signed in).
 */
public class EZPlayer {
    public static final int MSG_PLAY_SUCCESS = 102;
    public static final int MSG_PLAY_FAIL = 103;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private volatile SurfaceHolder surfaceHolder;
    private volatile Thread playing;
    private volatile boolean sound;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        if (surfaceHolder == null || TextUtils.isEmpty(sdk.accessToken) || TextUtils.isEmpty(deviceSerial)) {
            tell(MSG_PLAY_FAIL);
            return false;
        }
        if (playing == null) {
            playing = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (playing == Thread.currentThread()) {
                        drawFrame();
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "ezplayer-" + deviceSerial + "-" + cameraNo);
            playing.setDaemon(true);
            playing.start();
        }
        EZOpenSDK.log("playing " + deviceSerial + "/" + cameraNo);
        tell(MSG_PLAY_SUCCESS);
        return true;
    }

    private void drawFrame() {
        SurfaceHolder holder = surfaceHolder;
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.DKGRAY);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public boolean stopRealPlay() {
        Thread thread = playing;
        playing = null;
        if (thread != null) {
            thread.interrupt();
        }
        return thread != null;
    }

    /**
     * No audio plays here; only the returned flag changes, and it is true only while playing.
     */
    public boolean openSound() {
        sound = playing != null;
        return sound;
    }

    public boolean closeSound() {
        boolean was = sound;
        sound = false;
        return was;
    }

    public boolean release() {
        stopRealPlay();
        handler = null;
        surfaceHolder = null;
        return true;
    }

    private void tell(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
