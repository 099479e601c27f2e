package app.push.bridge.util;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

/**
 * Receives the Meizu push registration result and keeps the push id for getMZRegId.
 */
public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            MeizuHelper.getInstance().setRegId(registerStatus.getPushId());
        }
    }
}
