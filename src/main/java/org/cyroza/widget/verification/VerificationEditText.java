/*
 * An EditText that draws its own code-entry row: mFigures cells, each with its typed character, an
 * underline, and a drawn cursor bar in the next empty cell. The view registers itself as its own
 * TextWatcher. On every edit it refreshes mCurrentPosition from the text length, requests a
 * redraw, reports the change to the listener and caps the text at mFigures characters. Attributes
 * read once at construction seed the fields and paints, and the VerificationAction setters change
 * them later. The system cursor and the default background are suppressed, so only what onDraw
 * paints is visible.
 */
package org.cyroza.widget.verification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.cyroza.ecmall.widget.R;

public class VerificationEditText extends AppCompatEditText implements TextWatcher, VerificationAction {
    private Paint mSelectedBackgroundPaint;
    private Paint mNormalBackgroundPaint;
    private Paint mBottomSelectedPaint;
    private Paint mBottomNormalPaint;
    /**
     * Index of the cell that gets the cursor bar; it is reset to the text length before each use,
     * and cells below it get the selected underline.
     */
    private int mCurrentPosition = 0;
    private int mEachRectLength = 0;
    /**
     * In dp; the cursor bar is inset by this much from the top and by twice this much from the
     * bottom of the content height.
     */
    private int cursorPadding = 5;

    /**
     * 用户可以设置的一些参数,都有默认值
     */
    private int mFigures;
    private int mVerCodeMargin;
    private float mBottomLineHeight;
    /**
     * Besides the underline length, onDraw uses this as each cell's width, so it also decides
     * where characters and the cursor bar are centred.
     */
    private float mBottomLineWidth;
    private float mCursorWidth;
    private int mCursorColor;
    private int mBottomSelectedColor;
    private int mBottomNormalColor;
    /**
     * May be null, in which case the change and completion callbacks are skipped.
     */
    private OnVerificationCodeChangedListener onCodeChangedListener;

    public VerificationEditText(Context context) {
        this(context, null);
    }

    public VerificationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes must be read before initPaint, because the paints copy their colors and
        // stroke width from these fields.
        initAttrs(attrs);
        // A plain transparent color replaces the EditText's default background, so only the drawn
        // cells show.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        initPaint();
        setFocusableInTouchMode(true);
        // The view watches its own text, so the three watcher callbacks below run on every edit.
        super.addTextChangedListener(this);
    }

    /**
     * dp 2 px
     */
    private int dp2px(int dpVal) {
        // The result is truncated to an int, e.g. 2dp at density 2.75 gives 5.5, stored as 5px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    /**
     * 获取颜色
     */
    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 读取属性
     */
    private void initAttrs(AttributeSet attr) {
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attr, R.styleable.VerCodeEditText);
        // Defaults when an attribute is absent: 4 digits, no margin, 2dp line height, 20dp cell
        // width and 1dp cursor width.
        mFigures = mTypedArray.getInteger(R.styleable.VerCodeEditText_figures, 4);
        mVerCodeMargin = (int) mTypedArray.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0);
        mBottomSelectedColor = mTypedArray.getColor(R.styleable.VerCodeEditText_bottomLineSelectedColor, getColor(R.color.verification_edit_line_select));
        mBottomNormalColor = mTypedArray.getColor(R.styleable.VerCodeEditText_bottomLineNormalColor, getColor(R.color.verification_edit_line_default));
        mBottomLineHeight = mTypedArray.getDimension(R.styleable.VerCodeEditText_bottomLineHeight, dp2px(2));
        mBottomLineWidth = mTypedArray.getDimension(R.styleable.VerCodeEditText_bottomLineWidth, dp2px(20));
        mCursorColor = mTypedArray.getColor(R.styleable.VerCodeEditText_cursorColor, getColor(R.color.verification_edit_cursor_color));
        mCursorWidth = mTypedArray.getDimension(R.styleable.VerCodeEditText_cursorWidth, dp2px(1));
        // Releases the TypedArray back to the system; it must not be read after this.
        mTypedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mSelectedBackgroundPaint = new Paint();
        mSelectedBackgroundPaint.setColor(mCursorColor);

        mNormalBackgroundPaint = new Paint();
        // Cells without the cursor still draw their bar with this transparent paint, so nothing is
        // seen there.
        mNormalBackgroundPaint.setColor(getColor(android.R.color.transparent));

        mBottomSelectedPaint = new Paint();
        mBottomNormalPaint = new Paint();
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        // The underlines are drawn as stroked lines, so the stroke width is what gives them their
        // height.
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mCurrentPosition = this.getText().length();
        postInvalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {
        mCurrentPosition = this.getText().length();
        postInvalidate();
        // Example: with mFigures 4, pasting "123456" gives length 6, so delete(4, 6) trims it;
        // that edit re-enters this watcher with length 4 and fires onInputCompleted with "1234".
        if (this.getText().length() == mFigures) {
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(this.getText());
            }
        } else if (this.getText().length() > mFigures) {
            this.getText().delete(mFigures, this.getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed here so the drawing always matches the current text.
        mCurrentPosition = this.getText().length();
        float mEachPadding = mBottomLineWidth;
        // Height of the content area; every vertical position below is measured against it.
        int bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        float left;
        float rec_start;
        float rec_end;
        // 光标
        for (int i = 0; i < mFigures; i++) {
            canvas.save();
            // Cell i starts at i*(width+margin); e.g. width 60px and margin 10px put cell 2 at
            // 140px and its cursor bar at 170px.
            left = i * mEachPadding + i * mVerCodeMargin;
            rec_start = left + mEachPadding / 2;
            rec_end = rec_start + mCursorWidth;
            // Only the cell at the text length shows the bar; once all mFigures cells are filled
            // no index matches and no cursor appears.
            if (i == mCurrentPosition) {
                canvas.drawRect(rec_start, dp2px(cursorPadding), rec_end, bottom - 2 * dp2px(cursorPadding), mSelectedBackgroundPaint);
            } else {
                canvas.drawRect(rec_start, dp2px(cursorPadding), rec_end, bottom - 2 * dp2px(cursorPadding), mNormalBackgroundPaint);
            }
            canvas.restore();
        }
        // 文字
        String codeStr = this.getText().toString();
        char[] chars = codeStr.toCharArray();
        // Each character is centred at its cell's midpoint using the view's own TextPaint with
        // centre alignment and the current text color.
        for (int i = 0; i < codeStr.length(); i++) {
            canvas.save();
            String tem = String.valueOf(chars[i]);
            left = i * mEachPadding + i * mVerCodeMargin;
            bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            float x1 = left + mEachPadding / 2;
            TextPaint textpaint = getPaint();
            textpaint.setTextAlign(Paint.Align.CENTER);
            textpaint.setColor(getCurrentTextColor());
            Paint.FontMetrics fontMetrics = textpaint.getFontMetrics();
            float v = bottom - fontMetrics.bottom;
            // Centres the glyph box vertically above the descent; e.g. bottom 100, top -40 and
            // bottom metric 10 give v 90 and baseline 65, so the glyph spans 25 to 75.
            float baseline = (v + fontMetrics.top) / 2f - fontMetrics.top;
            canvas.drawText(tem, x1, baseline, textpaint);
            canvas.restore();
        }
        // 底部线
        for (int i = 0; i < mFigures; i++) {
            canvas.save();
            left = i * mEachPadding + i * mVerCodeMargin;
            bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // Raised by half the stroke so the full line thickness stays inside the content
            // height.
            float y1 = bottom - mBottomLineHeight / 2;
            rec_start = left;
            rec_end = rec_start + mEachPadding;
            // Filled cells use the selected color; e.g. with "12" typed and 4 figures, cells 0 and
            // 1 are selected and cells 2 and 3 are normal.
            if (i < mCurrentPosition) {
                canvas.drawLine(rec_start, y1, rec_end, y1, mBottomSelectedPaint);
            } else {
                canvas.drawLine(rec_start, y1, rec_end, y1, mBottomNormalPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mCurrentPosition = this.getText().length();
        postInvalidate();
        if (onCodeChangedListener != null) {
            // Hands over the view's full current text together with the offsets the watcher
            // received.
            onCodeChangedListener.onVerCodeChanged(this.getText(), start, before, count);
        }
    }

    /**
     * 设置位数
     */
    @Override
    public void setFigures(int mFigures) {
        // Affects drawing at once, but the completion check and the trimming run only on the next
        // text change.
        this.mFigures = mFigures;
        postInvalidate();
    }

    /**
     * 设置输入框margin
     */
    @Override
    public void setVerCodeMargin(int mVerCodeMargin) {
        this.mVerCodeMargin = mVerCodeMargin;
        postInvalidate();
    }

    /**
     * 设置中间分割线宽度
     */
    @Override
    public void setBottomLineWidth(int mBottomLineWidth) {
        // No paint holds this value; onDraw reads it as the cell width on the next draw.
        this.mBottomLineWidth = mBottomLineWidth;
        postInvalidate();
    }

    /**
     * 设置中间分割线高度
     */
    @Override
    public void setBottomLineHeight(int mBottomLineHeight) {
        this.mBottomLineHeight = mBottomLineHeight;
        // Both underline paints must follow, since their stroke width is the visible line height.
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
        postInvalidate();
    }

    /**
     * 设置中间分割线选中状态下颜色
     */
    @Override
    public void setBottomSelectedColor(int resColor) {
        // Unlike setCursorColor, these two setters take a color resource id and resolve it to a
        // color.
        this.mBottomSelectedColor = getColor(resColor);
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        postInvalidate();
    }

    /**
     * 设置中间分割线未选中状态下颜色
     */
    @Override
    public void setBottomNormalColor(int resColor) {
        this.mBottomNormalColor = getColor(resColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        postInvalidate();
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        // Passes false whatever the caller asks, because onDraw's bar stands in for the system
        // cursor.
        super.setCursorVisible(false);
    }

    /**
     * 设置光标颜色
     */
    @Override
    public void setCursorColor(int mCursorColor) {
        this.mCursorColor = mCursorColor;
        mSelectedBackgroundPaint.setColor(mCursorColor);
        postInvalidate();
    }

    /**
     * 设置光标宽度
     */
    @Override
    public void setCursorWidth(int mCursorWidth) {
        // Only stored; onDraw reads it on the next draw.
        this.mCursorWidth = mCursorWidth;
        postInvalidate();
    }

    /**
     * 改变输入框监听
     */
    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener onCodeChangedListener) {
        // Passing null stops both callbacks.
        this.onCodeChangedListener = onCodeChangedListener;
    }
}
