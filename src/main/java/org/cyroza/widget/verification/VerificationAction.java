/*
 * Declares the setup calls for a fixed-length code input: digit count, cell spacing, underline
 * size and colors, and cursor look. It also lets a caller register a listener that hears about
 * edits and about completion.
 */
package org.cyroza.widget.verification;

public interface VerificationAction {

    /**
     * 设置位数
     */
    void setFigures(int figure);

    /**
     * 设置输入框margin
     */
    void setVerCodeMargin(int margin);

    /**
     * 设置中间分割线宽度
     */
    void setBottomLineWidth(int mBottomLineWidth);

    /**
     * 设置中间分割线高度
     */
    void setBottomLineHeight(int mBottomLineHeight);

    /**
     * 设置中间分割线选中状态下颜色
     */
    void setBottomSelectedColor(int colorResId);

    /**
     * 设置中间分割线未选中状态下颜色
     */
    void setBottomNormalColor(int colorResId);

    /**
     * 设置光标颜色
     */
    void setCursorColor(int color);

    /**
     * 设置光标宽度
     */
    void setCursorWidth(int cursorWidth);

    /**
     * 改变输入框监听
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * Receives every edit with its text-change offsets and, separately, the finished code once the
     * input fills every digit.
     */
    interface OnVerificationCodeChangedListener {
        /**
         * 监听输入完成，用于拿到输入内容，处理点击下一步逻辑
         */
        void onInputCompleted(CharSequence verCode);

        /**
         * 监听输入框内容变化
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);
    }
}
