/*
 * Runs an Alipay payment on a background thread and turns its result into an Intent plus a result
 * code for an IAlipayListener. pay() stores the listener and creates a Handler on the calling
 * thread. The worker thread calls PayTask.payV2 and posts the result map back as message 1, or as
 * message 2 with no map if it throws. The handler routes the status through handleResult or
 * sendFailureResult, and notifyListener delivers the callback.
 */
package cashier.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elvitec.business.cashiersdk.entity.PayResult;
import com.elvitec.business.cashiersdk.util.IAlipayListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlipayHelper {

    /**
     * Shared by every payment on this helper: each pay() call overwrites it, so an earlier payment
     * still running reports to the most recent listener.
     */
    public IAlipayListener listener;

    /**
     * Static and holding only a weak reference, so a message still queued does not keep the helper
     * alive.
     */
    private static class PayResultHandler extends Handler {

        public final WeakReference<AlipayHelper> helperRef;

        public PayResultHandler(AlipayHelper helper) {
            helperRef = new WeakReference<AlipayHelper>(helper);
        }

        @Override
        public void handleMessage(Message msg) {

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            payResult.getResult();// 同步返回需要验证的信息

            payResult.getResultStatus();
            System.out.println(msg);
            // Once the helper has been collected, the result is dropped and no listener hears of
            // it.
            if(helperRef.get() == null) {
                return;
            }

            if (msg == null || msg.obj == null) {
                onPayFailed(helperRef.get());
                return;
            }

            // Message 2 carries a null obj, so the check above sends it to onPayFailed; only
            // message 1 reaches handleResult through this switch.
            switch (msg.what) {
                case 1: {
                    onPayResult(helperRef.get(), payResult);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void pay(Activity activity, IAlipayListener listener, String orderInfo) {

        // The no-argument Handler binds to the calling thread's Looper, so pay() must run on a
        // thread with a Looper, and the listener is called back on that same thread.
        PayResultHandler mHandler = new PayResultHandler(this);

        this.listener = listener;

        startPayTask(activity, orderInfo, mHandler);
    }

    private void startPayTask(final Activity activity, final String orderInfo, final Handler handler) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);

                    // 调用支付接口，获取支付结果
                    Map<String, String> resultMap = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = resultMap;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // 支付异常时发送空结果，按失败处理
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            }

        };

        // payV2 blocks until the Alipay flow finishes, so it runs on its own thread and hands its
        // result back through the handler.
        new Thread(payRunnable).start();
    }

    private void handleResult(PayResult payResult) {

        payResult.getResult();// 同步返回需要验证的信息

        // Only three statuses are told apart: 9000 gives RESULT_OK (-1), 6001 gives
        // RESULT_CANCELED (0) and 8000 gives code 2; every other value, null included, falls
        // through to the failure callback.
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            Intent resultCallBack = new Intent();
            resultCallBack.putExtra("resultStatus", "9000");
            notifyListener(resultCallBack, Activity.RESULT_OK);
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 取消支付
            Intent resultCallBack = new Intent();
            resultCallBack.putExtra("resultStatus", "6001");
            resultCallBack.putExtra("memo", "\u652f\u4ed8\u53d6\u6d88");
            notifyListener(resultCallBack, Activity.RESULT_CANCELED);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 支付结果确认中
            Intent resultCallBack = new Intent();
            resultCallBack.putExtra("resultStatus", "8000");
            resultCallBack.putExtra("memo", "\u652f\u4ed8\u5904\u7406\u4e2d");
            notifyListener(resultCallBack, 2);
        } else {
            sendFailureResult();
            // 其他值判断为支付失败
        }
    }

    private void sendFailureResult() {
        // 支付失败
        Intent resultCallBack = new Intent();
        // Failure is always reported as status 8001 with result code 1, both for an unknown status
        // and for an exception in the worker thread.
        resultCallBack.putExtra("resultStatus", "8001");
        resultCallBack.putExtra("memo", "\u652f\u4ed8\u5931\u8d25");
        notifyListener(resultCallBack, 1);
    }

    private void notifyListener(Intent callBack, int resultCode) {
        // With no listener set, the result is discarded silently.
        if (listener != null) {
            listener.onAlipayResult(callBack, resultCode);
        }
    }

    /**
     * Static entry points let the handler act on the helper it got from the weak reference.
     */
    public static void onPayResult(AlipayHelper helper, PayResult result) {
        helper.handleResult(result);
    }

    public static void onPayFailed(AlipayHelper helper) {
        helper.sendFailureResult();
    }

}
