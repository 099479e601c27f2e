/*
 * Holds a pre-fetched mobile info string with the time it was obtained and a validity flag that
 * starts true. Only the flag can change after construction. It is volatile, so a write from one
 * thread is seen by readers on other threads.
 */
package com.cyroza.ecmall.business.login.oneKeyLogin.bean;

public class MobilePreInfoWrapper {
    private String mobilePreInfo;
    private long lastCheckTime;
    private volatile boolean infoValidation = true;

    public MobilePreInfoWrapper(String mobilePreInfo, long currentInfoGetTime) {
        this.mobilePreInfo = mobilePreInfo;
        // The one-key login implementation passes System.currentTimeMillis(), so this is epoch
        // milliseconds.
        this.lastCheckTime = currentInfoGetTime;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public String getMobilePreInfo() {
        return mobilePreInfo;
    }

    public boolean isInfoValidation() {
        return infoValidation;
    }

    public void setInfoValidation(boolean infoValidation) {
        this.infoValidation = infoValidation;
    }
}
