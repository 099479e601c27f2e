/*
 * Drives the SMS verification-code screen for member login. It configures the view from the jump
 * parameters, requests a code through MemberLoginSendMsgTask, and submits the typed code through
 * MemberLoginVerCodeTask once input is complete. initData must run first, because it installs the
 * input listener that starts verification. A successful check either opens the new-phone tips flow
 * or starts UpgradeLoginPwdActivity with request code 106. onActivityResult passes that result
 * back to the host activity and closes it, so the context has to be an Activity.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyroza.ecmall.business.login.task.MemberLoginCancelVerCode;
import com.cyroza.ecmall.business.login.ui.activity.UpgradeLoginPwdActivity;
import com.cyroza.ecmall.business.login.util.DialogUtil;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.interfaces.AVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodeView;
import com.cyroza.ecmall.business.login.verification.task.MemberLoginSendMsgTask;
import com.cyroza.ecmall.business.login.verification.task.MemberLoginVerCodeTask;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.frame.http.task.GTask;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

import org.cyroza.widget.verification.VerificationAction;

public class MemberLoginVerCodePresenter extends AVerificationCodePresenter {
    private final Context mContext;
    private final IVerificationCodeView mView;
    private final VerificationBridge.JumpParams mParams;

    /**
     * Used for the repeater model sent with both requests: 100 gives "2" and any other value gives
     * "1".
     */
    private int fromId;

    public MemberLoginVerCodePresenter(Context context, IVerificationCodeView view, VerificationBridge.JumpParams params, int fromCode) {
        mContext = context;
        mView = view;
        mParams = params;
        this.fromId = fromCode;
    }

    @Override
    public void initData() {
        // With no jump parameters nothing is configured and no completion listener is installed,
        // so verification cannot start from input; getCode and the listener read mParams without
        // checking it.
        if (null == mParams) {
            return;
        }
        mView.setVerificationName("输入短信验证码");
        // codeCount sets how many characters the input expects, and only onInputCompleted does any
        // work in this listener.
        mView.setEditCount(mParams.codeCount, new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // When fromCode is "5410", the user must confirm a dialog before the code is
                // submitted, and cancelling only dismisses the dialog; for any other origin the
                // code is submitted at once.
                if ("5410".equals(mParams.fromCode)) {
                    String messageAlertContent;
                    // Alert text from the server is used when it is present; otherwise the tip
                    // string is joined with the mobile number that CommonPresenterHelper takes
                    // from messageDes.
                    if (!TextUtils.isEmpty(mParams.msgAlertContent)) {
                        messageAlertContent = mParams.msgAlertContent;
                    } else {
                        messageAlertContent = mContext.getString(R.string.member_card_modify_mobile_tips) + CommonPresenterHelper.getMobile(mParams.messageDes);
                    }
                    DialogUtil.showDialog(mContext, null, messageAlertContent, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    verifyCode();
                                }
                            },
                            "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    verifyCode();
                }
            }
        });
        // Fills in the description first, then starts the resend countdown from leftTime carried
        // in the parameters.
        CommonPresenterHelper.setDesc(mContext, mView, mParams.messageDes, mParams.tips);
        mView.setSendMsgTime(mParams.leftTime);
    }

    @Override
    public void getCode() {
        GTask<MemberLoginSendMessage> task = new MemberLoginSendMsgTask(mContext, true,
                mParams.phone, fromId == 100 ? "2" : "1") {
            @Override
            public void onPost(boolean success, MemberLoginSendMessage message, String msg) {
                // The base onPost runs before the view is updated.
                super.onPost(success, message, msg);
                if (success && null != message) {
                    // The countdown restarts from the ttl value returned by the server, not from
                    // the initial leftTime.
                    mView.setSendMsgTime(message.ttl);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_LONG).show();
                } else {
                    ToastUtils.showToast(mContext, msg);
                }
            }
        };
        task.exec();
    }

    @Override
    public void getNewPhoneDes() {
    }

    /**
     * 校验验证码，成功后跳转新手机提示页或升级密码页
     */
    private void verifyCode() {
        // The code is read from the view at submit time, and the same fromId-derived value fills
        // both type and repeaterModel, for example "2" and "2" when fromId is 100.
        GTask<MemberLoginSendMessage> task = new MemberLoginVerCodeTask(mContext, true,
                mView.getVerificationCode(), fromId == 100 ? "2" : "1",
                fromId == 100 ? "2" : "1") {
            @Override
            public void onPost(boolean success, MemberLoginSendMessage message, String msg) {
                super.onPost(success, message, msg);
                if (success && message != null) {
                    // For origin "5440", the flow continues to the new-phone tips screen and
                    // passes the same code again along with hqmNewPhoneTips; any other origin goes
                    // to the password upgrade screen.
                    if ("5440".equals(mParams.fromCode)) {
                        VerificationBridge.jumpNewTipsPhone(mContext, null, "门店登录校验老手机号",
                                mView.getVerificationCode(), message.hqmNewPhoneTips, 100, 106, null);
                    } else {
                        gotoUpgradePwdActivity();
                    }
                } else {
                    ToastUtils.showToast(mContext, msg);
                    // After the error toast, verifyFail lets the view react to the rejected code.
                    mView.verifyFail();
                }
            }
        };
        task.exec();
    }

    private void gotoUpgradePwdActivity() {
        // Request code 106 must match the check in onActivityResult, or the result is not
        // forwarded.
        Intent intent = new Intent(mContext, UpgradeLoginPwdActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 106);
    }

    private void cancelVerifyVerCode() {
        MemberLoginCancelVerCode memberLoginCancelVerCode = new MemberLoginCancelVerCode(mContext) {
            @Override
            public void onPost(boolean isSuccess, BaseResponse output, String errorInfo) {
                super.onPost(isSuccess, output, errorInfo);
            }
        };
        memberLoginCancelVerCode.exec();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 106 is handled: its data is returned to the caller with result code 106 and
        // this screen finishes, while any other request is ignored.
        if (requestCode == 106) {
            ((Activity) mContext).setResult(106, data);
            ((Activity) mContext).finish();
        }
    }
}
