package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the EZVIZ open SDK (EZVIZ is not served): set up with an app key, it makes players
 * for a device's camera and moves the device's pan/tilt head while signed in with an access
 * token.
 */
public class EZOpenSDK {
    public static final int ERROR_NOT_SIGNED_IN = 400002;
    public static final int ERROR_PARAMETER = 400001;

    private static EZOpenSDK instance;
    private static boolean showLog;

    final Application application;
    private final String appKey;
    volatile String accessToken;
    private final Map<String, EZConstants.EZPTZCommand> moving = new HashMap<>();

    private EZOpenSDK(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    /**
     * Only logs here, while the EZVIZ SDK turns peer-to-peer streaming on or off.
     */
    public static void enableP2P(boolean enable) {
        log("p2p " + enable);
    }

    public static boolean initLib(Application application, String appKey) {
        if (application == null || TextUtils.isEmpty(appKey)) {
            log("initLib refused: application and app key are required");
            return false;
        }
        instance = new EZOpenSDK(application, appKey);
        return true;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void logout() {
        accessToken = null;
        synchronized (moving) {
            moving.clear();
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    /** Starts or stops moving the camera's head; a stop answers true only for the direction moving. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        if (TextUtils.isEmpty(accessToken)) {
            throw new BaseException("not signed in", ERROR_NOT_SIGNED_IN);
        }
        if (TextUtils.isEmpty(deviceSerial) || command == null || action == null) {
            throw new BaseException("device serial, command and action are required", ERROR_PARAMETER);
        }
        String camera = deviceSerial + "/" + cameraNo;
        synchronized (moving) {
            if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
                moving.put(camera, command);
                log(camera + " moves " + command + " at speed " + speed);
                return true;
            }
            return moving.remove(camera, command);
        }
    }

    static void log(String message) {
        if (showLog) {
            Log.d("EZOpenSDK", message);
        }
    }
}
