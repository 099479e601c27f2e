/*
 * Compound view for captcha entry: it inflates a layout holding the code field, a delete icon and
 * a tappable label, then wires their listeners. Tapping the label runs getCaptcha, which chains
 * two tasks. The first requests a captcha for mCodeType, and on success its photoUrl feeds the
 * second, which downloads the image and shows it as the label's background. Text changes notify
 * the optional CodeEditTextChangedListener and show the delete icon only while the trimmed text is
 * non-empty. setmCodeType has to run before a tap, since the type is read when the request is
 * built.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.bean.ProFileCheckodeResponse;
import com.cyroza.ecmall.business.login.task.DownProFileCheckodeTask;
import com.cyroza.ecmall.business.login.task.GetProFileCheckodeTask;
import com.cyroza.ecmall.business.login.view.StoreLineView;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

public class CustomCaptchaLayout extends RelativeLayout {

    private RelativeLayout mCaptchaCodeLayout;
    private EditText mCaptchaCodeEdit;
    private ImageView mCaptchaCodeDel;
    private TextView mCaptchaLoginCode;
    private StoreLineView mCaptchaCodeLineView;
    private CodeEditTextChangedListener codeEditTextChangedListener;

    private Context context;

    /**
     * Captcha type handed to the request task; it is read on each getCaptcha call, so a later
     * setmCodeType changes the next fetch.
     */
    private String mCodeType;

    /**
     * Every constructor calls initViews before initListener, since the listeners attach to views
     * that initViews looks up; the reverse order would hit null references.
     */
    public CustomCaptchaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        initListener();
    }

    public CustomCaptchaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListener();
    }

    public CustomCaptchaLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListener();
    }

    private void initListener() {
        mCaptchaLoginCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });

        mCaptchaCodeDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCaptchaCodeEdit.setText(null);
            }
        });

        mCaptchaCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The outside listener hears about every change first, including clears from the
                // delete icon or detmCaptchaCodeEditText.
                if (codeEditTextChangedListener != null) {
                    codeEditTextChangedListener.EditTextChange();
                }
                // Whitespace-only input such as "  " trims to empty, so the delete icon stays
                // hidden.
                String captchaCode = mCaptchaCodeEdit.getText().toString();
                if (!TextUtils.isEmpty(captchaCode)) {
                    captchaCode = captchaCode.trim();
                }
                if (TextUtils.isEmpty(captchaCode)) {
                    mCaptchaCodeDel.setVisibility(View.GONE);
                } else {
                    mCaptchaCodeDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initViews() {
        // With this view as root, inflate attaches the layout as its children and returns this
        // view, so the lookups below search the inflated layout.
        View captchaView = View.inflate(context, R.layout.custom_captcha_layout,
                this);
        mCaptchaCodeLayout = (RelativeLayout) captchaView.findViewById(R.id.captcha_code_layout);
        mCaptchaCodeEdit = (EditText) captchaView.findViewById(R.id.captcha_code_edit);
        mCaptchaCodeDel = (ImageView) captchaView.findViewById(R.id.captcha_code_del_imageView);
        mCaptchaLoginCode = (TextView) captchaView.findViewById(R.id.captcha_login_code);
        mCaptchaCodeLineView = (StoreLineView) captchaView.findViewById(R.id.captcha_code_line_view);
    }

    // 清空验证码
    public void detmCaptchaCodeEditText() {
        // setText(null) empties the field and fires the text watcher, which hides the delete icon.
        mCaptchaCodeEdit.setText(null);
    }

    // 获取验证码
    public void getCaptcha() {
        // The image download runs only when the first task reports success; on failure a toast
        // shows and the label is left as it was.
        new GetProFileCheckodeTask(context, true, mCodeType) {
            @Override
            public void onPost(boolean isOk, final ProFileCheckodeResponse re,
                               String message) {
                super.onPost(isOk, re, message);
                if (isOk) {
                    new DownProFileCheckodeTask(context, true, re.photoUrl) {
                        @Override
                        public void onPost(boolean isOk, Bitmap bitmap,
                                           String message) {
                            super.onPost(isOk, bitmap, message);
                            // Only the bitmap is checked, not isOk, so any non-null image is
                            // shown. The label text is cleared so it does not cover the image, and
                            // a null image brings back the fetch label text after the toast.
                            if (bitmap != null) {
                                BitmapDrawable bd = new BitmapDrawable(
                                        context.getResources(), bitmap);
                                mCaptchaLoginCode.setBackgroundDrawable(bd);
                                mCaptchaLoginCode.setText("");
                            } else {
                                ToastUtils.showToast(context.getString(R.string.get_verification_error));
                                mCaptchaLoginCode
                                        .setText(context.getResources()
                                                .getString(R.string.capt_get));
                            }
                        }
                    }.exec();
                } else {
                    ToastUtils.showToast(context.getString(R.string.get_verification_error));
                }
            }
        }.exec();
    }

    public EditText getmCaptchaCodeEdit() {
        return mCaptchaCodeEdit;
    }

    public String getmCaptchaCodeEditText() {
        return mCaptchaCodeEdit.getText().toString();
    }

    public StoreLineView getmCaptchaCodeLineView() {
        return mCaptchaCodeLineView;
    }

    public void setCaptchaCodeIconGone() {
        // Removes all four compound drawables of the code field and their padding.
        mCaptchaCodeEdit.setCompoundDrawables(null, null, null, null);
        mCaptchaCodeEdit.setCompoundDrawablePadding(0);
    }

    public void setCodeEditTextChangedListener(
            CodeEditTextChangedListener CodeEditTextChangedListener) {
        this.codeEditTextChangedListener = CodeEditTextChangedListener;
    }

    public void setmCaptchaCodeEdit(EditText mCaptchaCodeEdit) {
        this.mCaptchaCodeEdit = mCaptchaCodeEdit;
    }

    public void setmCodeType(String type) {
        this.mCodeType = type;
    }

    public void setmCaptchaCodeEdit(String color1, String color2) {
        // Each colour falls back to its default when parsing fails: Color.parseColor throws for a
        // malformed string, and for null the exception is caught here too. For example,
        // ("#FF0000", "x") gives red text with #999999 hints.
        int textColor = Color.parseColor("#666666");
        try {
            textColor = Color.parseColor(color1);
        } catch (Exception e) {
        }
        int textColorHint = Color.parseColor("#999999");
        try {
            textColorHint = Color.parseColor(color2);
        } catch (Exception e) {
        }
        mCaptchaCodeEdit.setTextColor(textColor);
        mCaptchaCodeEdit.setHintTextColor(textColorHint);
    }

    /**
     * Called with no arguments on every text change in the code field, so a listener reads the
     * text through getmCaptchaCodeEditText.
     */
    public interface CodeEditTextChangedListener {
        public void EditTextChange();
    }
}
