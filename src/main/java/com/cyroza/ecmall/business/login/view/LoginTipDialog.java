/*
 * Shows a non-cancelable, full-width tip dialog with a title, a message and a confirm button. The
 * constructor picks the texts from the type string, fills the views, wires the button and turns
 * off cancelation. A ConfirmListener set later through setConfirmListener still takes effect,
 * because the click handler reads the field only when the button is tapped. The dialog dismisses
 * itself after notifying the listener.
 */
package com.cyroza.ecmall.business.login.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyroza.ecmall.login.R;

public class LoginTipDialog extends Dialog {
    private ConfirmListener confirmListener;
    /**
     * Default texts, used when type is null, empty or any value other than 501; they are the same
     * texts the 502 branch assigns.
     */
    String title = "登录失败";
    String tipMessage = "请选择其他登录方式";

    public interface ConfirmListener{

        void onConfirmClick();
    }

    public void setConfirmListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    /**
     * 自定义弹窗
     * @param context 上下文
     * @param type type = 501 则更新文字内容
     *                   type = 502 则使用初始内容
     */
    public LoginTipDialog(Context context, String type) {
        super(context, R.style.login_tip_dialog_style);

        View view = LayoutInflater.from(context).inflate(R.layout.login_dialog_tip, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // Only "501" changes the texts, to the too-frequent-operation title and message; "502"
        // reassigns the defaults, so an unknown type such as "503" also ends with the failure
        // texts.
        if(!TextUtils.isEmpty(type)){
            if("501".equals(type)){
                title = "操作过于频繁";
                tipMessage = "请明天再试或使用其他登录方式";
            }else if("502".equals(type)){
                title = "登录失败";
                tipMessage = "请选择其他登录方式";
            }
        }
        tvTitle.setText(title);
        tvMessage.setText(tipMessage);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, tapping confirm only dismisses the
                // dialog.
                if(confirmListener != null){
                    confirmListener.onConfirmClick();
                }
                dismiss();
            }
        });

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setContentView(view);
        // Back press and outside touches are both disabled, so the user closes it through the
        // confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
