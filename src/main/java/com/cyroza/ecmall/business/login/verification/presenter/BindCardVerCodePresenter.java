/*
 * Drives the code-entry step of card binding. initData copies the phone from the jump params and
 * sets up the code boxes with a listener that submits the code as soon as every box is filled; it
 * also starts the countdown and sets the description. A correct code triggers a request for
 * bindable cards, whose result chooses between the bind-existing and create-new card screens.
 * getCode resends the SMS to the same phone. initData must run before getCode, because mMobile is
 * set only there.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyroza.ecmall.business.login.verification.MemberCardBridge;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberBindingCardAllBean;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodeView;
import com.cyroza.ecmall.business.login.verification.task.BindCardSendMsgTask;
import com.cyroza.ecmall.business.login.verification.task.BindCardVerCodeTask;
import com.cyroza.ecmall.business.login.verification.task.BindingMemberCardListTask;
import com.cyroza.mobile.widget.toast.ToastUtils;

import org.cyroza.widget.verification.VerificationAction;

public class BindCardVerCodePresenter implements IVerificationCodePresenter {

    private final Context mContext;
    private final IVerificationCodeView mView;
    /**
     * 用户手机号
     */
    private String mMobile;
    /**
     * Carries phone, codeCount, leftTime and messageDes from the phone-entry screen. It may be
     * null.
     */
    private final VerificationBridge.JumpParams mParams;

    public BindCardVerCodePresenter(Context context, IVerificationCodeView view,
                                    VerificationBridge.JumpParams params) {
        mContext = context;
        mView = view;
        mParams = params;
    }

    @Override
    public void getCode() {
        // mMobile is still null if initData returned early because mParams was null.
        new BindCardSendMsgTask(mContext, true, mMobile) {
            @Override
            public void onPost(boolean isOk, MemberLoginSendMessage bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    // Restarts the view's countdown from the ttl of the newly sent code.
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
        // With no params nothing is set up: no title, no code boxes, no listener, and mMobile
        // stays null.
        if (mParams == null) {
            return;
        }
        mMobile = mParams.phone;

        //设置标题
        mView.setVerificationName("输入短信验证码");

        // Copied into a local so the anonymous listener captures the phone as it is at this
        // moment.
        String finalMobile = mMobile;
        // codeCount comes from the server's digit value on the previous screen. onVerCodeChanged
        // is empty, so partial input triggers nothing.
        mView.setEditCount(mParams.codeCount, new VerificationAction.OnVerificationCodeChangedListener() {

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // The code is read back from the view, not taken from s.
                new BindCardVerCodeTask(mContext, true, finalMobile, mView.getVerificationCode()) {

                    @Override
                    public void onPost(boolean isOk, MemberLoginSendMessage bean, String msg) {
                        super.onPost(isOk, bean, msg);
                        // On success, the card-list request decides which screen comes next.
                        if (isOk && bean != null) {
                            //验证成功后跳转
                            requestCardList(bean.cardUserNameTip);

                        } else {
                            ToastUtils.showToast(mContext, msg);
                            // verifyFail lets the view clear the entered code so the user can type
                            // it again.
                            mView.verifyFail();
                        }

                    }

                }.exec();
            }

        });
        // Starts the countdown from the ttl that the send screen received.
        mView.setSendMsgTime(mParams.leftTime);
        // No dialog tips are passed, so the description gets the highlighted number but no help
        // icon.
        CommonPresenterHelper.setDesc(mContext, mView, mParams.messageDes, null);
    }

    /**
     * Runs only after a successful code check. After handling the result, onPost finishes the host
     * Activity in every case, so this screen closes whether or not the list loaded.
     */
    private void requestCardList(final String tip) {
        new BindingMemberCardListTask(mContext, true) {
            @Override
            public void onPost(boolean isOk, MyMemberBindingCardAllBean bean, String msg) {
                super.onPost(isOk, bean, msg);
                if (isOk && bean != null) {
                    // A non-empty list, for example two cards, opens the bind-existing-card
                    // screen. A null or empty list opens the create-card screen with the server's
                    // bindNewCardTip.
                    if (bean.cardList != null && bean.cardList.size() > 0) {
                        MemberCardBridge.jumpBindCard(mContext, null, "短信校验", -1);
                    } else {
                        MemberCardBridge.jumpCreateCard(mContext, null, "短信校验",
                                0, bean.bindNewCardTip, -1);
                    }
                } else {
                    ToastUtils.showToast(mContext, msg);
                }

                ((Activity) mContext).finish();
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
