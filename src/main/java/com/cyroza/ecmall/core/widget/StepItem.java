/*
 * Shows one numbered step as a title, a number badge and a line, all inflated from view_step_item
 * into this layout. Either constructor inflates and caches the three child views, and setStep then
 * fills in the texts and switches all three views between the selected and normal colours.
 */
package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

public class StepItem extends RelativeLayout {
    private TextView mStepTitle;
    private TextView mStepNum;
    private View mStepLine;

    public StepItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StepItem(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        // This layout is passed as the root, so the inflated children attach directly to it and
        // the findViewById lookups below can find them.
        inflate(getContext(), R.layout.view_step_item,this);
        mStepTitle=(TextView)findViewById(R.id.step_title);
        mStepNum=(TextView)findViewById(R.id.step_num);
        mStepLine=(View)findViewById(R.id.step_line);
    }

    public void setStep(String title,String num,boolean isSelect){
        mStepTitle.setText(title);
        mStepNum.setText(num);
        // One flag drives all three views, so the title, line and badge always change colour
        // together.
        if(isSelect){
            mStepTitle.setTextColor(getContext().getResources().getColor(R.color.color_step_select));
            mStepLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_step_select));
            mStepNum.setBackgroundResource(R.drawable.icon_circle_select);
        }else{
            mStepTitle.setTextColor(getContext().getResources().getColor(R.color.color_step_normal));
            mStepLine.setBackgroundColor(getContext().getResources().getColor(R.color.color_step_normal));
            mStepNum.setBackgroundResource(R.drawable.icon_circle_normal);
        }
    }
}
