/*
 * Drives the new-phone step of changing the account's mobile number. It reads the number typed,
 * asks the server to send an SMS, and on success opens the code-entry screen with the server's
 * digit count, countdown and bind tips. The hint supplied by the caller is shown in initData and
 * reapplied after each successful send. When the code screen returns under request 106 with any
 * result other than -2, this Activity sets result 106 and finishes.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.interfaces.AVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationPhoneView;
import com.cyroza.ecmall.business.login.verification.task.MemberLoginSendMsgTask;
import com.cyroza.mobile.widget.toast.ToastUtils;

/**
 * <p/>
 * 功能描述：发送短信业务逻辑
 */
public class MemberLoginSendMsgPresenter extends AVerificationCodePresenter {

    private final Context mContext;
    private final IVerificationPhoneView mView;
    private String code;
    /**
     * 说明文字
     */
    private String mHqmNewPhoneTips;
    private int fromId;

    public MemberLoginSendMsgPresenter(Context context, IVerificationPhoneView view,
                                       String code, String hqmNewPhoneTips) {
        mContext = context;
        mView = view;
        this.code = code;
        mHqmNewPhoneTips = hqmNewPhoneTips;
    }

    @Override
    public void getCode() {
        // The phone is read from the view when getCode runs, and "1" is passed to the send task
        // unchanged.
        new MemberLoginSendMsgTask(mContext, true, mView.getVerificationPhone(),"1") {

            @Override
            public void onPost(boolean isOk, MemberLoginSendMessage bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    //跳转到验证码
                    VerificationBridge.JumpParams params = new VerificationBridge.JumpParams();
                    params.codeCount = bean.digit;
                    params.leftTime = bean.ttl;
                    // The code screen shows hqmBindTips as its description. No phone is set in
                    // these params.
                    params.messageDes = bean.hqmBindTips;
                    // Resets the description to the caller's hint, the same text that initData
                    // sets.
                    mView.setVerificationDesc(mHqmNewPhoneTips);
                    // 106 is the request code that onActivityResult checks for.
                    VerificationBridge.jumpCode(mContext, null, "绑定新手机号", 100, 106, params);

                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }
        }.exec();
    }

    @Override
    public void getNewPhoneDes() {
    }

    @Override
    public void initData() {
        //设置标题
        mView.setVerificationName("输入新手机号码");

        // Shows the hint given to the constructor; it may be null if the caller passed none.
        mView.setVerificationDesc(mHqmNewPhoneTips);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 106) {
            // A result of -2 leaves this screen open. Any other result, such as 106 or 0, passes
            // 106 back to this Activity's caller and closes it.
            if (resultCode != -2) {
                ((Activity) mContext).setResult(106);
                ((Activity) mContext).finish();
            }
        }
    }
}
