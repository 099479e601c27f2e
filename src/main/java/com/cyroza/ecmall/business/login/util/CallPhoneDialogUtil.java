/*
 * Shows a reusable dialog that offers to call, copy or dismiss a phone number. The caller invokes
 * showCallPhoneDialog, which builds one inner view and one dialog per utility instance the first
 * time it is needed. Later calls reuse both and only swap in the new number and listener. Button
 * taps are handled by the inner view, which performs the action, dismisses the shared dialog and
 * then reports the choice through the optional ClickListener.
 */
package com.cyroza.ecmall.business.login.util;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.frame.gutils.PhoneUtils;
import com.cyroza.mobile.widget.toast.ToastUtils;

public class CallPhoneDialogUtil {
    private Dialog mDialog;
    private CallPhoneDialogView mCallPhoneDialogView;
    private ClickListener mClickListener;

    public void showCallPhoneDialog(Context context, String phoneNum,ClickListener clickListener) {
        // An empty or null number shows nothing and leaves the previous listener and number in
        // place.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // Replaced on every call, including with null from the two-argument overload, so only the
        // most recent caller is notified.
        mClickListener = clickListener;
        if (mCallPhoneDialogView == null) {
            mCallPhoneDialogView = new CallPhoneDialogView(context);
        }
        mCallPhoneDialogView.setPhoneNum(phoneNum);
        // Created only once, so the context and view passed on the first call stay bound to this
        // dialog for every later call.
        if (mDialog == null) {
            mDialog = CustomDialogUtil.showCustomViewDialog(context, mCallPhoneDialogView);
        }
        mDialog.show();
    }

    public void showCallPhoneDialog(Context context, String phoneNum) {
        showCallPhoneDialog(context,phoneNum,null);
    }


    /**
     * Non-static inner class, so its click handler can reach the enclosing dialog and listener
     * fields directly.
     */
    private class CallPhoneDialogView extends LinearLayout implements View.OnClickListener {
        private Context mContext;
        private String mPhoneNum;
        private TextView mPhone;

        public CallPhoneDialogView(Context context) {
            super(context);
            init(context);
        }

        public CallPhoneDialogView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public CallPhoneDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            mContext = context;

            this.setOrientation(LinearLayout.VERTICAL);

            // Inflating with this as the parent attaches the layout's children to this
            // LinearLayout and returns this view itself as root.
            View root = View.inflate(context, R.layout.mygome_longin_call_phone_dialog, this);

            root.findViewById(R.id.my_gome_dialog_call).setOnClickListener(this);
            root.findViewById(R.id.my_gome_dialog_call_cancel).setOnClickListener(this);
            root.findViewById(R.id.my_gome_dialog_call_copy).setOnClickListener(this);

            mPhone = (TextView) root.findViewById(R.id.my_gome_dialog_call_phone);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Each branch dismisses the dialog before notifying the listener; dialing uses the
            // number last stored by setPhoneNum.
            if (id == R.id.my_gome_dialog_call) {
                PhoneUtils.callPhone(mContext, mPhoneNum);
                mDialog.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClickCallPhone();
                }
            } else if (id == R.id.my_gome_dialog_call_cancel) {
                mDialog.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClickCancel();
                }
            } else if (id == R.id.my_gome_dialog_call_copy) {
                copy(mPhoneNum, mContext);
                mDialog.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClickCopy();
                }
                ToastUtils.showToast(mContext, "已经复制到剪切板");
            }
        }

        private void copy(String content, Context context) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
        }

        public void setPhoneNum(String phoneNum) {
            // Empty input is ignored, keeping the previous number and displayed text.
            if (!TextUtils.isEmpty(phoneNum)) {
                mPhoneNum = phoneNum;
                mPhone.setText(phoneNum);
            }
        }
    }

    /**
     * Each callback fires at most once per tap, after the dialog has already been dismissed.
     */
    public interface ClickListener{
        void onClickCallPhone();
        void onClickCopy();
        void onClickCancel();
    }
}
