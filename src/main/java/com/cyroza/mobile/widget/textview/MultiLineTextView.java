/*
 * TextView that paints its own text instead of calling the superclass drawing. onDraw splits the
 * text with autoSplit into at most `line` rows, shifts the first row right by the head space so
 * labels beside it fit, and ends a truncated last row with "...". LabelTextView sets the head
 * space through setHeadSpace and the row limit through setLine. The colour stored by setTextColor
 * is the one used for painting.
 */
package com.cyroza.mobile.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 支持标签功能的文本View
*/
public class MultiLineTextView extends TextView {

    private int textcolor = Color.parseColor("#ffffff");// 默认为白色
    private int line = 2;
    private float space = 0f;// 标签的距离
    private float mPointLength;

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPointLength=getPaint().measureText("...");
    }

    protected int getLineNumber() {
        return line;
    }

    protected void onDraw(Canvas paramCanvas) {
        int width = this.getWidth();
        // Rows are fitted to the full view width.
        String strs[] = autoSplit(this.getText().toString(), this.getPaint(), width - 0);
        int tempY = 0;
        try {
            int linenum = strs.length;
            for (int i = 0; i < linenum; i++) {
                String text = strs[i];
                // The baseline y of the TextView's own layout line i serves as the drawing y for
                // row i.
                int mLineHeightW= getLineBounds(i, null);

                // 行数大于1并且有效行数等于这个设置的最大行数
                if (getLineNumber() > 1
                        && linenum == getLineNumber()
                        && i == (getLineNumber() - 1)
                        && (getPaint().measureText(strs[0]) + getPaint().measureText(
                        strs[getLineNumber() - 1])) <= getWidth()) {

                    // 高度多加一些
                    if (mLineHeightW > 0) {
                        // When every allowed row is used and the first and last rows together fit
                        // in the width, the last row is pushed down by one extra line height.
                        mLineHeightW=(int) (mLineHeightW + getLineHeight());
                    } else {
                        // With no positive baseline, the row is placed one line height below the
                        // previous row's y.
                        mLineHeightW=(int) (mLineHeightW + (tempY + getLineHeight()));
                    }
                }
                tempY = mLineHeightW;
                // Empty rows draw nothing, but tempY has already been updated.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                TextPaint localTextPaint = getPaint();
                // The paint is shared with the TextView, so the colour is set again before each
                // row.
                localTextPaint.setColor(textcolor);
                // 绘制字符串，首行让出标签的宽度
                if (i == 0) {
                    // Only the first row starts after the head space.
                    paramCanvas.drawText(text, 0 + space, mLineHeightW, localTextPaint);
                } else {
                    paramCanvas.drawText(text,0, mLineHeightW, localTextPaint);
                }
            }
        } catch (Exception e) {
        }
    }

    private String[] autoSplit(String text, Paint p, float width) {
        int length = text.length();
        // 文本宽度
        float textWidth = p.measureText(text) + space;
        // Text that fits on one row, head space included, is returned whole; for example, 100px of
        // text plus 30px of space fits a width of 150.
        if (textWidth <= width) { // 未超出指定宽度,无需拆分
            return new String[] {
                    text
            };
        }
        int start = 0, end = 1, i = 0, n = 0;
        // 最多可用的行数
        n = getLineNumber();
        // The array has room for the row limit; unused slots stay null and are trimmed at the end.
        String[] lines = new String[n];
        boolean lastLineFlag = false;
        while (start < length) {
            // end grows one character per pass, and the measured substring is text[start, end).
            float value = p.measureText(text, start, end);
            if (i == 0) {
                value += space;
            }
            if (value > width) {
                // Stepping back one character makes the row fit; on the last allowed row a second
                // step back leaves room for the appended "...".
                end--;
                if (i == (n - 1)) {
                    end--;
                    lastLineFlag = true;
                }
                if (i >= 0 && i < lines.length) {
                    lines[i] = (String) text.subSequence(start, end);
                    i++;
                }
                if (lastLineFlag) {
                    String str = (String) text.subSequence(start, end);
                    lines[lines.length - 1] = str + "...";
                    break;
                } else {
                    start = end;
                }
            }
            // When end reaches the text length, the remaining characters become the final row.
            if (end == length) {
                lines[i] = (String) text.subSequence(start, end);
                break;
            }
            end += 1;
        }
        int count = 0;
        // Counts the filled prefix of rows so the returned copy holds no null entries.
        while (count < lines.length && lines[count] != null) {
            count++;
        }
        return Arrays.copyOf(lines, count);
    }

    /**
     * 设置第一个元素宽度 等于当前label的宽度
     * @param space
     */
    public void setHeadSpace(float space) {
        // Width in pixels that the first row is shifted right.
        this.space = space;
    }

    /**
     * 设置行数
     * @param line
     */
    public void setLine(int line) {
        // Sets both the row limit for autoSplit and the TextView height in lines.
        this.line = line;
        this.setLines(line);
    }

    @Override
    public void setTextColor(int color) {
        // Only the stored colour changes; invalidate forces onDraw to repaint with it.
        this.textcolor = color;
        invalidate();
    }


}
