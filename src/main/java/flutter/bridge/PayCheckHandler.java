/*
 * Answers one Flutter channel method: "check" returns PayStatusChecker.check() to Dart, and any
 * other method is reported as not implemented.
 */
package flutter.bridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

class PayCheckHandler implements MethodChannel.MethodCallHandler {

    private final PayStatusChecker statusChecker;

    PayCheckHandler(PayStatusChecker payStatusChecker) {
        this.statusChecker = payStatusChecker;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if("check".equals(call.method)) {
            result.success(statusChecker.check());
        } else {
            result.notImplemented();
        }
    }
}
