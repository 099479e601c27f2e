package flutter.bridge;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Tells whether this phone can pay through WeChat: the WeChat app is installed and new enough for
 * payment, the checks the cashier makes before it sends a pay request.
 */
class PayStatusChecker {

    private final Context context;

    PayStatusChecker(Context context) {
        // Keeps the application context so the checker does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    boolean check() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Both must hold: WeChat is installed, and its supported API level reaches the SDK's
        // minimum for payment.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
