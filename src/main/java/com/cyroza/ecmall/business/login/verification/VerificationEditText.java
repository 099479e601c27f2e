/*
 * A row of single-character input boxes that together act as one code field. initCount inflates
 * the boxes and stores each EditText and its underline in two SparseArrays keyed 0 to count-1, the
 * indexing that getCode, the text watcher and the key listener rely on. Typing fills a box and
 * moves focus forward, delete moves back, and once every box is non-empty the finish listener is
 * called. Until initCount runs, getCode returns an empty string and getEditText returns null.
 */
package com.cyroza.ecmall.business.login.verification;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroza.ecmall.login.R;

/**
 * 自定义输入框，多个输入框组合成一个
 *
 */
public class VerificationEditText extends LinearLayout {

    /**
     * Indexed by box position from 0; the listeners find neighbouring boxes here at index plus or
     * minus one.
     */
    private SparseArray<EditText> edits;
    private SparseArray<View> lines;

    private OnEditFinishListener mFinishListener;

    public VerificationEditText(Context context) {
        this(context, null);
    }

    public VerificationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取输入总内容
     */
    public String getCode() {
        // Joins boxes in index order: with four boxes holding 1, 2, empty and 4, the result is
        // "124".
        StringBuilder codeStr = new StringBuilder();
        if (edits != null) {
            for (int i = 0; i < edits.size(); i++) {
                codeStr.append(edits.get(i).getEditableText().toString());
            }
        }
        return codeStr.toString();
    }

    /**
     * 获取最后一项输入框
     */
    public EditText getEditText() {
        // Returns the box at index size-1, or null before initCount or after initCount(0).
        return edits != null && edits.size() > 0 ? edits.get(edits.size() - 1) : null;
    }

    /**
     * 共有多少个输入框
     */
    public void initCount(int count) {
        // Clears earlier boxes so a repeat call rebuilds the row with the new count.
        removeAllViews();
        setOrientation(HORIZONTAL);
        edits = new SparseArray<>();
        lines = new SparseArray<>();
        LayoutInflater factory = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            // attachToRoot is false so the view is only returned; addView below adds it once.
            View view = factory.inflate(R.layout.verification_edit_text, this, false);
            EditText edit = (EditText) view.findViewById(R.id.verification_edit_text);
            View line = view.findViewById(R.id.verification_edit_line);
            edits.put(i, edit);
            lines.put(i, line);
            addView(view);
            // Each listener keeps its box index, which drives focus moves and the underline it
            // updates.
            edit.addTextChangedListener(new EditTextWatcher(i));
            edit.setOnKeyListener(new EditKeyClickListener(i));
        }
    }

    /**
     * 设置完成回调接口
     */
    public void setOnEditFinishListener(OnEditFinishListener mFinishListener) {
        this.mFinishListener = mFinishListener;
    }

    /**
     * 监听
     */
    private class EditTextWatcher implements TextWatcher {
        private final int index;

        EditTextWatcher(int i) {
            this.index = i;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            View line = lines.get(index);
            if (editable.length() == 1) {
                //当前页面输入完成
                line.setSelected(true);
                // Focus moves on only when a next box exists, so the last box keeps focus once
                // filled.
                if (index + 1 < edits.size()) {
                    edits.get(index + 1).requestFocus();
                }
            } else {
                line.setSelected(false);
            }

            //检测输入完成
            boolean finish = true;
            // The scan runs on every change, so onFinish fires each time a change leaves all boxes
            // filled; with four boxes, filling the fourth triggers it.
            for (int i = 0; i < edits.size(); i++) {
                if (edits.get(i).length() == 0) {
                    finish = false;
                    break;
                }
            }
            if (finish && mFinishListener != null) {
                mFinishListener.onFinish();
            }
        }
    }

    /**
     * 点击回退清除上一输入框的监听
     */
    private class EditKeyClickListener implements OnKeyListener {
        private final int index;

        EditKeyClickListener(int i) {
            this.index = i;
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Only the press of delete is handled; its key-up and other keys return false.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                EditText currEdit = edits.get(index);
                // Delete in an empty box focuses and clears the previous one, whose watcher then
                // deselects its underline; in box 0 there is no previous box, so the key is left
                // to default handling.
                if (currEdit.length() == 0) {
                    if (index-1 < 0) {
                        return false;
                    }
                    EditText lastEdit = edits.get(index - 1);
                    lastEdit.requestFocus();
                    lastEdit.setText("");
                } else if (currEdit.length() == 1) {
                    currEdit.setText("");
                }
                // The delete is consumed, so the EditText does not also apply its own deletion.
                return true;
            }
            return false;
        }
    }

    /**
     * 完成时回调接口
     */
    public interface OnEditFinishListener {
        void onFinish();
    }
}
