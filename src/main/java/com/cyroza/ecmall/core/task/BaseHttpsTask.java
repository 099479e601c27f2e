/*
 * Task base that rewrites the server URL from http to https and sets isSupportedHttps when HTTP is
 * unsupported or a subclass forces HTTPS; otherwise the URL passes through unchanged.
 */
package com.cyroza.ecmall.core.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.frame.app.GFrameApp;

/**
 * Description 请求https协议
 */
public abstract class BaseHttpsTask<T> extends BaseTask<T> {

    public BaseHttpsTask(Context mContext) {
        super(mContext);
    }

    public BaseHttpsTask(Context mContext, boolean isShowProgress) {
        super(mContext, isShowProgress);
    }

    public BaseHttpsTask(Context mContext, boolean isShowProgress, boolean isShowErrorMessage) {
        super(mContext, isShowProgress, isShowErrorMessage);
    }

    @Override
    protected String getUrl(String serverUrl) {
        // Under the framework debug flag the upgrade also needs a production, non-CMS setup; e.g.
        // debug with isPrd false never upgrades, even when isForceHttps returns true.
        if (GFrameApp.isDebug) {
            if (GFrameApp.isPrd && !GFrameApp.isCms &&
                (!GlobalApplication_.isSupportedHttp || isForceHttps())
                    ) {
                isSupportedHttps = true;
                if (!TextUtils.isEmpty(serverUrl)
                        && serverUrl.startsWith("http://")) {
                    serverUrl = serverUrl.replace("http://", "https://");
                }
            }
        } else {
            if (!GlobalApplication_.isSupportedHttp || isForceHttps()) {
                isSupportedHttps = true;
                if (!TextUtils.isEmpty(serverUrl)
                        && serverUrl.startsWith("http://")) {
                    serverUrl = serverUrl.replace("http://", "https://");
                }
            }
        }
        return serverUrl;
    }

    /**
     * Subclasses override this to demand the upgrade regardless of isSupportedHttp.
     */
    public boolean isForceHttps() {
        return false;
    }
}
