/*
 * Formats the digits typed into an EditText as groups of 3, 4, 4 and so on separated by spaces,
 * rewriting the field after each change and moving the cursor to the end; getEditTextValue returns
 * the text with those spaces removed.
 */
package com.cyroza.ecmall.business.login.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号码自动格式化助手
 */
public class PhoneFormatHelper implements TextWatcher {

    private EditText mEditText;
    private String lastText;

    /**
     * Creating the helper is enough to attach it to the field.
     */
    public PhoneFormatHelper(EditText editText) {
        this.mEditText = editText;
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires afterTextChanged again; that nested call sees text equal to lastText
        // and returns, which ends the recursion.
        if (!s.toString().equals(lastText)) {
            String text = s.toString();
            text = text.replaceAll(" ", "");
            StringBuilder sb = new StringBuilder();
            int index = 0;
            int length = text.length();
            // The first group is 3 wide, then 4: "13812345678" becomes "138 1234 5678", and
            // exactly 7 digits give "138 1234" with no trailing space.
            int i = 3;
            while (index < length) {
                if (index + i >= length) {
                    sb.append(text.substring(index, text.length()));
                    break;
                } else {
                    sb.append(text.substring(index, index + i));
                    sb.append(" ");
                    index = index + i;
                    i = 4;
                }
            }
            lastText = sb.toString();
            mEditText.setText(lastText);
            mEditText.setSelection(lastText.length());
        }
    }

    public String getEditTextValue() {
        String key = mEditText.getText().toString();
        key = key.replace(" ", "");
        return key;
    }
}
