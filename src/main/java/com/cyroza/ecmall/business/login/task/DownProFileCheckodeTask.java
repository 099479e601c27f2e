/*
 * Downloads an image as a Bitmap by overriding doInBackground directly. It fetches
 * AppConstants.SERVER_URL joined to a path the caller supplies, instead of using a server URL and
 * request body.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.core.app.AppConstants;

public class DownProFileCheckodeTask extends GLoginBaseTask<Bitmap> {
    private String proFileCheckodePath;

    public DownProFileCheckodeTask(Context context, boolean hasProgress, String proFileCheckodePath) {
        super(context, hasProgress);
        this.proFileCheckodePath = proFileCheckodePath;
    }

    @Override
    public String getServerUrl() {
        // Returns null because doInBackground builds the full address itself.
        return null;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // This is plain string concatenation, so any slash between the base URL and the path must
        // already be in one of them.
        return Login.downloadNetworkBitmap(AppConstants.SERVER_URL + proFileCheckodePath);
    }

}
