/*
 * Drives the phone-entry step of card binding. It reads the number typed in the view, asks the
 * server to send an SMS, and on success opens the code-entry screen with the server's digit count,
 * countdown and messages. getNewPhoneDes fetches the hint text separately, caches it in
 * mActiveMobileTip and shows it. initData reuses that cache, so it shows the fetched hint only if
 * getNewPhoneDes has already completed. When the code screen returns under request code 100, the
 * host Activity finishes.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberCardVerifyBean;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationPhoneView;
import com.cyroza.ecmall.business.login.verification.task.BindCardSendMsgTask;
import com.cyroza.ecmall.business.login.verification.task.MyMemberVerifyPhoneTask;
import com.cyroza.mobile.widget.toast.ToastUtils;

/**
 * <p/>
 * 功能描述：发送短信业务逻辑
 */
public class BindCardSendMsgPresenter implements IVerificationCodePresenter {

    private final Context mContext;
    private final IVerificationPhoneView mView;
    /**
     * 说明文字
     */
    private String mActiveMobileTip;

    public BindCardSendMsgPresenter(Context context, IVerificationPhoneView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getCode() {
        // The phone is read from the view when getCode runs, and it is read again in onPost
        // instead of being captured here.
        new BindCardSendMsgTask(mContext, true,mView.getVerificationPhone()) {
            @Override
            public void onPost(boolean isOk, MemberLoginSendMessage bean, String msg) {
                super.onPost(isOk, bean, msg);
                // A null bean is handled like a failure: the server message is toasted and no
                // screen is opened.
                if (isOk && bean != null) {
                    //跳转到验证码
                    VerificationBridge.JumpParams params = new VerificationBridge.JumpParams();
                    // digit sets how many code boxes the next screen shows, and ttl seeds its
                    // resend countdown through setEditCount and setSendMsgTime in the code
                    // presenters.
                    params.codeCount = bean.digit;
                    params.leftTime = bean.ttl;
                    params.messageDes = bean.successMessage;
                    params.tips = bean.hqmLoginIntroduce;
                    params.phone = mView.getVerificationPhone();
                    // 100 is the request code that onActivityResult below checks for.
                    VerificationBridge.jumpCode(mContext, null, "绑定新手机号", 1, 100, params);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }
        }.exec();
    }

    @Override
    public void getNewPhoneDes() {
        new MyMemberVerifyPhoneTask(mContext, true) {
            @Override
            public void onPost(boolean isOk, MyMemberCardVerifyBean bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    // Cached so that a later initData call can reapply the same text.
                    mActiveMobileTip = bean.activeMobileTip;
                    mView.setVerificationDesc(mActiveMobileTip);
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }
        }.exec();
    }

    @Override
    public void initData() {
        //设置标题
        mView.setVerificationName("输入手机号码");

        // mActiveMobileTip stays null until getNewPhoneDes succeeds, so an earlier call passes
        // null to the view.
        mView.setVerificationDesc(mActiveMobileTip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result branches finish the host, so any result for request 100 closes this screen.
        // Other request codes are ignored. mContext must be an Activity, or the cast throws
        // ClassCastException.
        if (requestCode == 100) {
            if (resultCode == 10001) {
                ((Activity) mContext).finish();
            } else {
                ((Activity) mContext).finish();
            }
        }
    }
}
