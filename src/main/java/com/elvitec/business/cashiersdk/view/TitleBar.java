/*
 * Custom title bar that inflates its layout into itself and exposes the child views as public
 * fields. Construction runs init: it inflates the layout, looks up the children, then applies any
 * XML attributes through parseStyle. After that, callers change the bar through setters that each
 * return this, so calls can be chained. Some setters take color or dimension resource ids, while
 * setBgColor takes a color value directly.
 */
package com.elvitec.business.cashiersdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitec.business.cashiersdk.R;

public class TitleBar extends RelativeLayout {

    public TextView titleView;
    public TextView titleRight;
    public RelativeLayout titleLayout;
    public ImageView leftImage;
    public ImageView rightImage;
    public RelativeLayout leftLayout;
    public RelativeLayout rightLayout;
    public ImageView mImgCenter;
    public View lineView;

    /**
     * Code-only construction passes null attrs, so the inflated layout's defaults remain.
     */
    public TitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyle is not forwarded; this delegates to the two-argument constructor.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * The lookups must follow the inflation because the views do not exist before it. parseStyle
     * must come last because it writes into the fields found here.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.gpay_gcoin_ease_widget_title_bar, this);
        mImgCenter = (ImageView) findViewById(R.id.img_center);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView = (TextView) findViewById(R.id.title);
        titleLayout = (RelativeLayout) findViewById(R.id.root);
        titleRight = (TextView) findViewById(R.id.right_title);
        lineView = findViewById(R.id.line_view);
        parseStyle(context, attrs);
    }

    /**
     * @param context
     * @param attrs
     * @description 解析出自定义TitleBar中的属性，并赋值
     */
    private void parseStyle(Context context, AttributeSet attrs) {
        // Without attrs, nothing is overridden.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            String title = typedArray.getString(R.styleable.TitleBar_titleBarTitle);
            // Empty or missing strings keep the layout's own text instead of clearing it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String rightTitle = typedArray.getString(R.styleable.TitleBar_rightTitle);
            if (!TextUtils.isEmpty(rightTitle)) {
                titleRight.setText(rightTitle);
            }
            // Falls back to #333333 when the attribute is absent. Only a resolved value of 0, such
            // as fully transparent #00000000, is skipped and leaves the layout's color.
            int titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, Color.parseColor("#333333"));
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }

            Drawable leftImg = typedArray.getDrawable(R.styleable.TitleBar_titleBarLeftImage);
            if (leftImg != null) {
                leftImage.setImageDrawable(leftImg);
            }

            Drawable rightImg = typedArray.getDrawable(R.styleable.TitleBar_titleBarRightImage);
            if (rightImg != null) {
                rightImage.setImageDrawable(rightImg);
            }

            Drawable background = typedArray.getDrawable(R.styleable.TitleBar_titleBarBackground);
            if (background != null) {
                titleLayout.setBackgroundDrawable(background);
            }
            // The TypedArray has to be recycled once all values are read, so no value may be read
            // after this line.
            typedArray.recycle();
        }
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Applies to the inner root layout rather than this view, as do setBgColor and the background
     * attribute.
     */
    public TitleBar setBackgroundRes(int backgroundRes) {
        titleLayout.setBackgroundResource(backgroundRes);
        return this;
    }

    public TitleBar setBgColor(int backgroundColor) {
        titleLayout.setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * The center image is made visible before its resource is set, so calling this is enough to
     * show it.
     */
    public TitleBar setCenterImageResource(int id) {
        mImgCenter.setVisibility(VISIBLE);
        mImgCenter.setImageResource(id);
        return this;
    }

    public TitleBar setLeftImageResource(int leftImageResource) {
        leftImage.setImageResource(leftImageResource);
        return this;
    }

    public TitleBar setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        return this;
    }

    public TitleBar setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
        return this;
    }

    public TitleBar setRightImageResource(int rightImageResource) {
        rightImage.setImageResource(rightImageResource);
        return this;
    }

    public TitleBar setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
        return this;
    }

    public TitleBar setRightTitle(String text) {
        titleRight.setText(text);
        return this;
    }

    /**
     * textColor is a color resource id that is resolved through getResources().getColor; passing a
     * raw color value here would be treated as an id.
     */
    public TitleBar setRightTitleColor(int textColor) {
        titleRight.setTextColor(getResources().getColor(textColor));
        return this;
    }

    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Like setRightTitleColor, this expects a color resource id rather than a color value.
     */
    public TitleBar setTitleColor(int textColor) {
        titleView.setTextColor(getResources().getColor(textColor));
        return this;
    }

    /**
     * textSize is a dimension resource id. Its pixel size is applied with COMPLEX_UNIT_PX, so a
     * 16dp resource at density 2 becomes 32px and is not scaled again as sp.
     */
    public TitleBar setTitleSize(int textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSize));
        return this;
    }
}
