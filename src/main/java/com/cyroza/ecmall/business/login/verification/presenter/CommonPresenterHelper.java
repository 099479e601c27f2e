/*
 * Static helpers shared by the code-entry presenters. setDesc turns a server message into styled
 * text: it colours the first masked phone number, written as digits, asterisks, then digits. When
 * help tips are given, it also appends an icon that opens a dialog listing them, and it hands the
 * result to the view. getMobile extracts the same masked number as a plain string.
 * showConfirmDialog asks for confirmation before finishing the current Activity.
 */
package com.cyroza.ecmall.business.login.verification.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cyroza.ecmall.business.login.verification.VerticalImageSpan;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodeView;
import com.cyroza.ecmall.core.util.view.CustomDialog;
import com.cyroza.ecmall.login.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonPresenterHelper {


    /**
     * Returns the first match of the masked-number pattern, for example "138****5678" from "sent
     * to 138****5678", or an empty string when there is none. The loop returns on its first pass,
     * so it acts as a single find.
     */
    public static String getMobile(String msg){
        // Needs at least one digit, one or more asterisks, then at least one digit, so a number
        // without asterisks does not match.
        Pattern mPattern = Pattern.compile("\\d+\\*+\\d+");
        Matcher matcher = mPattern.matcher(msg);

        while (matcher.find()) {
            String mobile = matcher.group();
            return mobile;
        }
        return "";
    }
    public static void setDesc(Context context,
                               final IVerificationCodeView mView, String msg, final String dialogTips) {
        //设置拼装的文案
        if(TextUtils.isEmpty(msg)){
            // An empty or null message leaves the view's description unchanged, and no tips icon
            // is added.
            return ;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        Pattern mPattern = Pattern.compile("\\d+\\*+\\d+");
        Matcher matcher = mPattern.matcher(msg);

        // Only the first match is coloured.
        if (matcher.find()) {
            String mobile = matcher.group();
            // indexOf finds the first occurrence of the matched text. For "sent to 138****5678",
            // start is 8 and end is 19.
            int start = msg.indexOf(mobile);
            int end = start + mobile.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#B20FD3"));
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the colour
            // and text inserted at its end does not.
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if(!TextUtils.isEmpty(dialogTips)){
            Drawable b = context.getResources()
                    .getDrawable(R.drawable.verification_problem_icon);
            // An ImageSpan sizes itself from the drawable's bounds, so the bounds are set to the
            // icon's intrinsic size first.
            b.setBounds(0, 0, b.getIntrinsicWidth(), b.getIntrinsicHeight());
            VerticalImageSpan span =  new VerticalImageSpan(b);
            // Two spaces are appended, but only the last one is covered by the icon; the first
            // stays as a gap after the text.
            builder.append("  ");
            // For example, a 20-character message becomes 22 characters long, and the icon covers
            // index 21 up to 22.
            int start = builder.length() - 1;
            builder.setSpan(span, start
                    , builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same single character as the icon. Android delivers
            // ClickableSpan clicks only when the TextView uses a movement method such as
            // LinkMovementMethod.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tips are split on the HTML-escaped break text, so "a&lt;br/&gt;b" becomes
                    // the two dialog lines "a" and "b". Text without that marker gives one line.
                    List<String> tips = Arrays.asList(dialogTips.split("&lt;br/&gt;"));
                    mView.showDialog(tips);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The transparent colour and the removed underline stop the link styling from
                    // changing how the icon character looks.
                    ds.setColor(Color.TRANSPARENT);
                    ds.setUnderlineText(false);
                }
            }, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        // The SpannableStringBuilder is passed as a CharSequence, so its spans reach the view.
        mView.setVerificationDesc(builder);
    }
    /**
     * 弹出确认取消提示框
     *
     * @param context 当前Activity上下文
     */
    public static void showConfirmDialog(final Context context) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("您正在升级门店账号，要中途取消吗？");
        builder.setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Finishes only when context is an Activity; otherwise confirming does nothing
                // here.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
