/*
 * Drives the SMS-code step before the name on a member card is changed. initData sets the title,
 * the number of code boxes and the countdown from the jump params, and renders the description
 * with a help icon built from params.tips. When every box is filled, requestModifyName sends the
 * code for checking. A pass opens the name-change screen carrying that same code and closes this
 * one; a failure clears the input. getCode asks for a fresh code without passing any phone number.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyroza.ecmall.business.login.verification.MemberCardBridge;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.bean.MemberModifyNameBean;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberCardSendCodeBean;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodeView;
import com.cyroza.ecmall.business.login.verification.task.MyMemberCardModifyNameCodeTask;
import com.cyroza.ecmall.business.login.verification.task.MyMemberCardModifyNameSendVerCodeTask;
import com.cyroza.mobile.widget.toast.ToastUtils;

import org.cyroza.widget.verification.VerificationAction;

/**
 * <p/>
 * 功能描述：短信校验
 */
public class CardModifyNameVerCodePresenter implements IVerificationCodePresenter {

    private final Context mContext;
    private final IVerificationCodeView mView;
    private final VerificationBridge.JumpParams mParams;


    public CardModifyNameVerCodePresenter(Context context, IVerificationCodeView view,
                                          VerificationBridge.JumpParams params) {
        mContext = context;
        mView = view;
        mParams = params;
    }

    @Override
    public void getCode() {
        // The resend request takes only the context and the flag, with no phone argument.
        new MyMemberCardModifyNameCodeTask(mContext, true) {
            @Override
            public void onPost(boolean isOk, MyMemberCardSendCodeBean bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    // On success, the countdown restarts from the new ttl.
                    mView.setSendMsgTime(bean.ttl);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }
        }.exec();
    }

    @Override
    public void initData() {
        // With null params no completion listener is installed, so no verification request can
        // ever start from this screen.
        if (mParams == null) {
            return;
        }

        //设置标题
        mView.setVerificationName("输入短信验证码");

        // Only onInputCompleted acts; changes to single characters are ignored.
        mView.setEditCount(mParams.codeCount, new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                requestModifyName();
            }

        });
        mView.setSendMsgTime(mParams.leftTime);
        // Tips are passed here, so setDesc appends the clickable help icon after the message.
        CommonPresenterHelper.setDesc(mContext, mView, mParams.messageDes, mParams.tips);
    }

    /**
     * 校验验证码，成功后跳转修改姓名
     */
    private void requestModifyName() {
        // The typed code is read when the listener fires, and it is read again in onPost to pass
        // to the next screen.
        new MyMemberCardModifyNameSendVerCodeTask(mContext, true, mView.getVerificationCode()) {
            @Override
            public void onPost(boolean isOk, MemberModifyNameBean bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    // The verified code and the server's cardUserNameTip are forwarded. This
                    // Activity is then finished so that it does not stay on the back stack.
                    MemberCardBridge.jumpModifyNameCard(mContext, null, "短信校验",
                            mView.getVerificationCode(), 3, bean.cardUserNameTip, -1);
                    ((Activity) mContext).finish();
                } else {
                    ToastUtils.showToast(mContext, msg);
                    // After the toast, verifyFail clears the boxes for another attempt.
                    mView.verifyFail();
                }
            }
        }.exec();
    }

    /**
     * Results returned to this screen are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void getNewPhoneDes() {

    }

}
