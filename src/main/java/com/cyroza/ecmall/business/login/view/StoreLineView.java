/*
 * Draws a line made of two stacked bars: a grey bar and a coloured bar, which can take its colour
 * from LoginManager's theme. startAnimation grows the coloured bar from the left edge over 500 ms
 * and hides the grey bar, and stopAnimation hides the coloured bar. All three constructors inflate
 * the same layout through init.
 */
package com.cyroza.ecmall.business.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginManager;

public class StoreLineView extends FrameLayout {

    private View lineGreyView;
    private View lineRedView;

    public StoreLineView(Context context) {
        super(context);
        init();
    }

    public StoreLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(R.layout.store_line, this);

        lineGreyView = findViewById(R.id.line_grey_view);
        lineRedView = findViewById(R.id.line_red_view);
        // A non-zero theme colour from LoginManager overrides the coloured bar's layout colour;
        // zero keeps the layout value.
        if (LoginManager.getLoginManager().getGlobalThemeTextColor() != 0) {
            lineRedView.setBackgroundColor(LoginManager.getLoginManager().getGlobalThemeTextColor());
        }
    }

    public void startAnimation() {
        // Scales X from 0 to 1 while Y stays at 1, with the pivot at the left edge (relative 0),
        // so the bar widens from left to right.
        ScaleAnimation animation = new ScaleAnimation(
                0, 1, 1, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setRepeatCount(0);
        animation.setFillEnabled(true);
        // Fill-before applies the zero-width starting transform before the animation begins.
        animation.setFillBefore(true);
        animation.setDuration(500);
        lineRedView.startAnimation(animation);
        // The grey bar stays GONE from this point on, because stopAnimation hides only the
        // coloured bar and never restores the grey one.
        lineRedView.setVisibility(View.VISIBLE);
        lineGreyView.setVisibility(View.GONE);
    }

    public void stopAnimation() {
        lineRedView.setVisibility(View.GONE);
    }
}
