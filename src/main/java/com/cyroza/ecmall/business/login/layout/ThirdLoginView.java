/*
 * One tile for a third-party login option: an icon container, a name label and an overlay view,
 * inflated into this RelativeLayout when it is constructed. setIconParams converts the given dp
 * size to pixels and applies it to both the icon container and the overlay, so the two cover the
 * same area.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.ScreenUtils;

public class ThirdLoginView extends RelativeLayout{
    public FrameLayout iconViewLayout;
    public TextView nameView;
    private Context context;
    public View zhezhao;

    public ThirdLoginView(Context context) {
        super(context);
        this.context=context;
        init();
    }


    private void init() {
        // Passing this as the root attaches the inflated children directly inside this view.
        LayoutInflater.from(context).inflate(R.layout.third_login_item_view_layout,ThirdLoginView.this);
        iconViewLayout= (FrameLayout) findViewById(R.id.third_login_image_layout);
        nameView= (TextView) findViewById(R.id.third_login_name_view);
        zhezhao = findViewById(R.id.v_zhezhao);
    }

    public void setIconParams(int width, int height){
        if (iconViewLayout == null) {
            return;
        }
        // The cast expects the icon container to sit in a RelativeLayout.
        RelativeLayout.LayoutParams thirdLoginImageLayoutParams = (LayoutParams) iconViewLayout.getLayoutParams();
        thirdLoginImageLayoutParams.width = ScreenUtils.dip2px(context, width);
        thirdLoginImageLayoutParams.height = ScreenUtils.dip2px(context, height);
        iconViewLayout.setLayoutParams(thirdLoginImageLayoutParams);
        // Both views now share one params instance, so editing one view's params later changes the
        // other as well.
        zhezhao.setLayoutParams(thirdLoginImageLayoutParams);
    }
}
