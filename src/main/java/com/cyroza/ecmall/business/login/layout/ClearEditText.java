/*
 * EditText that shows a clear icon on its right while it is focused and non-empty, and clears the
 * text when that icon is tapped. It can also group typed digits with spaces. Focus and text
 * callbacks both update the icon through setClearIconVisible. beforeTextChanged records the length
 * so that onTextChanged reformats through show only when the length changed, and in grouping mode
 * getTextStr returns the text without spaces.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyroza.ecmall.login.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener,
        TextWatcher {

    public static interface OnFocusChangedListenner {
        public void onFocusChanged(View v, boolean hasFocus);
    }

    private OnFocusChangedListenner mOnFocusChangedListenner;
    private Drawable mClearDrawable;
    // 控件是否有焦点
    private boolean hasFoucs;
    private boolean showClearBtn = true;
    /**
     * Set while show reformats, so that the onTextChanged caused by its own setText is skipped
     * once.
     */
    private boolean isRun = false;
    private String inputStr = "";
    private boolean showBankType;
    private boolean showMobileType;
    /**
     * Length seen in beforeTextChanged, compared in onTextChanged so that edits which keep the
     * same length are not reformatted.
     */
    private int beforeLength;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化，获得删除按钮的drawable
     */
    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = this.getResources().getDrawable(
                    R.drawable.clear_input);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this call the icon
        // would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * Rebuilds the text in groups after removing spaces. Bank mode splits into fours: 6222021234
     * becomes "6222 0212 34". Mobile mode caps the input at 11 digits and splits 3-4-4:
     * 13812345678 becomes "138 1234 5678", and any digits past the eleventh are dropped.
     */
    private void show(CharSequence s) {
        if (showBankType) {
            // The nested call from setText below lands here when it changed the length; it clears
            // the flag and returns instead of formatting again.
            if (isRun) {
                isRun = false;
                return;
            }
            isRun = true;
            inputStr = "";
            String val = s.toString().replace(" ", "");
            int sLenght = val.length();
            int i = 0;
            if (showMobileType) {
                if (sLenght >= 11) {
                    sLenght = 11;
                }
                if (i + 3 < sLenght) {
                    inputStr = inputStr + val.substring(i, i + 3) + " ";
                    i = i + 3;
                }
            }
            while (i + 4 < sLenght) {
                inputStr = inputStr + val.substring(i, i + 4) + " ";
                i = i + 4;
            }
            inputStr = inputStr + val.substring(i, sLenght);
            this.setText(inputStr);
            // Moves the cursor to the end, since setText would otherwise leave it at the start.
            setSelection(inputStr.length());
        }
    }

    /**
     * Keeps only one listener: a later call replaces the earlier one, and passing null stops the
     * callbacks.
     */
    public void addFocusChangedListenner(
            OnFocusChangedListenner onFocusChangedListenner) {
        mOnFocusChangedListenner = onFocusChangedListenner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        beforeLength = s.length();
    }

    /**
     * In grouping mode this strips the spaces, so "138 1234 5678" comes back as 13812345678.
     */
    public String getTextStr() {
        if (showBankType) {
            return this.getText().toString().replace(" ", "");
        }
        return this.getText().toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (null != mOnFocusChangedListenner) {
            mOnFocusChangedListenner.onFocusChanged(v, hasFocus);
        }
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(showClearBtn && getText().length() > 0 ? true
                    : false);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            // The icon follows any non-empty text, honouring showClearBtn like the check in
            // onFocusChange.
            setClearIconVisible(showClearBtn && s.length() > 0);
        }
        int afterLength = s.length();
        // Only edits that change the length are reformatted; the re-entry from show's own setText
        // also passes through here.
        if (beforeLength != afterLength) {
            show(s);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, which setClearIconVisible sets only when the icon is
            // visible, so taps clear text only while the icon shows.
            if (getCompoundDrawables()[2] != null) {

                // The hit area is the strip from the start of the right drawable area (width minus
                // total right padding) to the inner edge of the right padding. The event still
                // goes to super, so normal cursor and focus handling run.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Only changes the flag used by later focus and text events; an icon already shown stays until
     * the next update.
     */
    public void setClearBtnHiden() {
        this.showClearBtn = false;
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setShowBankType(boolean showBankType) {
        this.showBankType = showBankType;
    }

    /**
     * Mobile mode also turns on bank grouping, because show does nothing unless showBankType is
     * set; passing false turns both off.
     */
    public void setShowMobileType(boolean showBankType) {
        this.showBankType = showBankType;
        this.showMobileType = showBankType;
    }

}
