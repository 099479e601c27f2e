/*
 * Compound view that inflates a layout holding a label container and a MultiLineTextView, fills
 * the container with coloured label chips, and indents the content's first row by the chips'
 * measured width. The constructor reads the styled attributes with -1 meaning unset, replaces
 * unset values with dp defaults, and only then runs init(), which applies them to the content
 * view. Each setLabel method clears the old chips, adds new ones, and passes their total width to
 * the content view as head space. It then sets the text and resizes the label container to one
 * content line height with the chosen gravity.
 */
package com.cyroza.mobile.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.widget.utils.ConvertUtil;

import java.util.List;

public class LabelTextView extends LinearLayout {

    /**
     * Values of the ltLabelGravity attribute; setLabelGravity maps 0, 1 and 2 to centre, top and
     * bottom vertical gravity.
     */
    private static final int LABEL_CENTER=0;
    private static final int LABEL_TOP=1;
    private static final int LABEL_BOTTOM=2;
    private static final int DEFALUT_LINE_COUNT=2;

    private float mContentTextSize;
    private int mContentTextLine;
    private int mContentTextColor;
    private float mLabelTextSize;
    private int mLabelMarginTop;
    private int mLabelMarginRight;
    private int mPadding;
    /**
     * Holds the label TextViews; the layout must place it in a RelativeLayout, because
     * amendLabelPlace casts its layout params to RelativeLayout.LayoutParams.
     */
    private LinearLayout mAddBkendLabelView;
    private MultiLineTextView mContentTv;
    private int mLabelGravity=LABEL_CENTER;
    private int mLabelMiddleMarginRight;

    public LabelTextView(Context context) {
        this(context,null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before init() runs, since init and getTextView build views from this
        // field.
        this.context=context;
        TypedArray t= context.obtainStyledAttributes(attrs, R.styleable.LabelTextView);

        //内容相关
        mContentTextColor=t.getColor(R.styleable.LabelTextView_ltTextColor,-1);
        mContentTextLine=t.getInt(R.styleable.LabelTextView_ltLine,-1);
        mContentTextSize=t.getDimension(R.styleable.LabelTextView_ltTextSize,-1);

        //标签相关
        mLabelTextSize=t.getDimension(R.styleable.LabelTextView_ltLabelTextSize,-1);
        mLabelMarginTop=(int)t.getDimension(R.styleable.LabelTextView_ltLabelMarginTop,-1);
        mLabelMarginRight=(int)t.getDimension(R.styleable.LabelTextView_ltLabelMaginRight,-1);
        mLabelMiddleMarginRight=(int)t.getDimension(R.styleable.LabelTextView_ltLabelMiddleMarginRight,-1);
        mLabelGravity=t.getInt(R.styleable.LabelTextView_ltLabelGravity,mLabelGravity);

        // Unset attributes fall back to pixel values converted from dp: 2 lines, 10dp label text,
        // 14dp content text, 0dp top margin, and 2dp for both right margins.
        if (mContentTextLine==-1) {
            mContentTextLine=DEFALUT_LINE_COUNT;
        }
        if (mLabelTextSize==-1) {
            mLabelTextSize= ConvertUtil.dip2px(context,10);
        }
        if (mContentTextSize==-1) {
            mContentTextSize=ConvertUtil.dip2px(context,14);
        }
        if (mLabelMarginTop==-1) {
            mLabelMarginTop=ConvertUtil.dip2px(context,0);
        }
        if (mLabelMarginRight==-1) {
            mLabelMarginRight=ConvertUtil.dip2px(context,2);
        }
        if (mLabelMiddleMarginRight==-1) {
            mLabelMiddleMarginRight=ConvertUtil.dip2px(context,2);
        }
        // Horizontal padding on each side of a chip; the width math counts it twice per chip.
        mPadding=ConvertUtil.dip2px(context,3);

        t.recycle();
        // init runs after recycle so that every field already holds its final value.
        init();
    }

    Context context;
    private void init(){
        LayoutInflater inflater= LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.widget_custom_label_txt_view,this,true);
        mAddBkendLabelView=(LinearLayout)view.findViewById(R.id.add_bkend_label_view);
        mContentTv=(MultiLineTextView)view.findViewById(R.id.content_txt_view);
        if (mContentTextLine!=-1) {
            mContentTv.setMaxLines(mContentTextLine);
            // setLine sets both the row limit that MultiLineTextView uses for its own splitting
            // and the TextView line count.
            mContentTv.setLine(mContentTextLine);
        }
        if (mContentTextColor!=-1) {
            mContentTv.setTextColor(mContentTextColor);
        }
        if (mContentTextSize>0) {
            // getDimension returns pixels, so the size is applied in px units.
            mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContentTextSize);
        }
    }


    /**
     * 设置标签和内容
     * @param labelTextBean
     * @param content
     */
    public void setLabelContentText(TextLabelBean labelTextBean,String content){
        // Clearing first keeps repeated calls from piling up chips.
        mAddBkendLabelView.removeAllViews();
        if (labelTextBean!=null) {
            TextView tv = getTextView(labelTextBean);
            mAddBkendLabelView.addView(tv);
            // Head space is the chip text width plus the right margin plus padding on both sides;
            // for example, 40px text, a 4px margin and 6px padding give 40 + 4 + 12 = 56px. The
            // chip already has its label size, so its paint measures correctly.
            float f = getTextWidth(tv, labelTextBean.labelTitle) + mLabelMarginRight + mPadding * 2;
            mContentTv.setHeadSpace(f);
        } else {
            mContentTv.setHeadSpace(0);
        }
        mContentTv.setText(content);
        amendLabelPlace();
    }

    /**
     * 设置"多标签"和内容
     * @param labelTextBeans
     * @param content
     */
    public void setMultiLabelContentText(List<TextLabelBean> labelTextBeans,String content){
        mAddBkendLabelView.removeAllViews();
        // tempCount is an int, so each compound addition below truncates the float sum to whole
        // pixels.
        int tempCount=0;
        if(labelTextBeans!=null && labelTextBeans.size()!=0) {
            for (int i = 0; i < labelTextBeans.size(); i++) {
                TextLabelBean labelTextBean = labelTextBeans.get(i);
                if (labelTextBean!=null) {
                    TextView tv = getTextView(labelTextBean);
                    mAddBkendLabelView.addView(tv);
                    tempCount += getTextWidth(tv, labelTextBean.labelTitle) + mLabelMiddleMarginRight + mPadding * 2;
                }
            }
          // Drops the trailing middle margin of the last chip and adds the outer right margin
          // instead; for chips of 30px and 20px with a 4px middle margin and 6px padding, 46 + 36
          // = 82, then 82 - 4 + 2 = 80 when mLabelMarginRight is 2.
          mContentTv.setHeadSpace(tempCount-mLabelMiddleMarginRight+mLabelMarginRight);
        } else {
           mContentTv.setHeadSpace(0);
        }
        mContentTv.setText(content);
        amendLabelPlace();
    }


    /**
     * 用于原生标签设置
     * @param labelTextBean
     * @return
     */
    public TextView getTextView(TextLabelBean labelTextBean){
        TextView tv=new TextView(context);

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // This right margin separates neighbouring chips and matches the mLabelMiddleMarginRight
        // counted in the head space.
        lp.setMargins(0,0,mLabelMiddleMarginRight,0);
        tv.setLayoutParams(lp);

        // The vertical padding of 2 is in raw pixels, not dp.
        tv.setPadding(mPadding,2,mPadding,2);

        tv.setText(labelTextBean.labelTitle);
        String textColor=!TextUtils.isEmpty(labelTextBean.txColor)?
                labelTextBean.txColor:"#333333";
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty
        // txColor uses #333333.
        tv.setTextColor(Color.parseColor(textColor));
        if (mLabelTextSize>0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mLabelTextSize);
        } else {
            // Only reached when the label size is zero or negative; the fallback is the content
            // size minus 10 pixels.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContentTextSize - 10);
        }
        // Background precedence is the colour string first, then a positive resource id, then a
        // fixed fallback colour.
        if (!TextUtils.isEmpty(labelTextBean.labelBackgroundColor)) {
            String bgcolor=!TextUtils.isEmpty(labelTextBean.labelBackgroundColor)?
                    labelTextBean.labelBackgroundColor:"#8c2d99";
            tv.setBackgroundColor(Color.parseColor(bgcolor));
        } else {
            if (labelTextBean.labelBackgroudResource>0) {
               tv.setBackgroundResource(labelTextBean.labelBackgroudResource);
            } else {
                tv.setBackgroundColor(Color.parseColor("#8c2d99"));
            }
        }
        return tv;
    }

    /**
     * 重设标签位置
     */
    private void amendLabelPlace() {
        // The container is made exactly one content line tall, so the gravity places the chips
        // relative to the first text row.
        int cc=getTextLineHeight(mContentTextSize);
        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mAddBkendLabelView.getLayoutParams();
        lp.height=cc;
        lp.topMargin=mLabelMarginTop;
        setLabelGravity();
    }

    /**
     * 按内容首行的高度重新调整标签位置
     */
    private void amendLabelPlaceAfterLayout() {
        // getLineBounds returns the baseline y of the first line, and that value becomes the
        // container height.
        int   mTextHeight=mContentTv.getLineBounds(0, null);
        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mAddBkendLabelView.getLayoutParams();
        lp.height=mTextHeight;
        lp.topMargin=mLabelMarginTop;
        setLabelGravity();
    }

    private void setLabelGravity(){
        // Any gravity value other than 0, 1 or 2 keeps centre vertical.
        int gravity= Gravity.CENTER_VERTICAL;
        switch (mLabelGravity) {
            case 0:gravity= Gravity.CENTER_VERTICAL;break;
            case 1:gravity= Gravity.TOP;break;
            case 2:gravity= Gravity.BOTTOM;break;
        }
        mAddBkendLabelView.setGravity(gravity);
    }

    /**
     * 获取一行的高度
     * @param size
     * @return
     */
    private int getTextLineHeight(float size){
        TextPaint paint=new TextPaint();
        paint.setTextSize(size);
        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        // The line height spans the font's top to bottom metrics, rounded up; for top -15.2 and
        // bottom 4.1 the result is ceil(19.3) = 20.
        int h=(int)Math.ceil(fontMetrics.bottom -fontMetrics.top);
        return h;
    }

    /**
     * 用于动态标签设置
     * 计算文本宽度
     * @param text
     * @return
     */
    public float getTextWidth(TextView textView,String text) {
        if(textView==null || TextUtils.isEmpty(text)) {
            // A null view or empty text yields mLabelMarginRight rather than 0, so that width
            // still enters the head-space sums.
            return mLabelMarginRight;
        }

        Paint paint;
        paint=textView.getPaint();
        float width= paint.measureText(text);
        return width;
    }
    public float getTextWidth(String str,float textSize){
        TextPaint paint=new TextPaint();
        // textSize is treated as sp and scaled by scaledDensity; 12 at a scaledDensity of 3
        // measures with a 36px paint.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity*textSize);
        return paint.measureText(str);
    }

    /*get/set*/
    /**
     * 设置文字颜色
     * @param color
     */
    public void setTextColor(int color){
        // MultiLineTextView overrides this to store the colour it paints with.
        mContentTv.setTextColor(color);
    }

    /**
     * 设置文字行数
     * @param line
     */
    public void setTextLine(int line){
        // Only the TextView line count changes; the row limit that autoSplit uses stays as setLine
        // last set it.
        mContentTv.setLines(line);
    }

    public MultiLineTextView getTextView() {
        return mContentTv;
    }

    /**
     * 设置字体
     * @param typeface
     */
    public void setTypeface(Typeface typeface){
        mContentTv.setTypeface(typeface);
    }

    /**
     * 设置文字大小
     * @param mContentTextSize
     */
    public void setmContentTextSize(int mContentTextSize){
        // The int goes in as sp, and the pixel size is read back so that mContentTextSize stays in
        // px for getTextLineHeight.
        mContentTv.setTextSize(mContentTextSize);
        this.mContentTextSize=mContentTv.getTextSize();
    }
}
