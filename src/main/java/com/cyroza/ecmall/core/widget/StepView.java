/*
 * Lays out a horizontal row of StepItems, one for each title, and marks every step up to a given
 * index as selected. setStepList stores the titles and the index and then rebuilds the row, so
 * nothing appears until it has been called.
 */
package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StepView extends LinearLayout {
    private String[] mStepList;
    private int mStatus;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void refreshView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A weight of 1 on shared params gives each item an equal share of the row's width.
        layoutParams.weight = 1;
        if (mStepList.length > 0) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            int count = mStepList.length;
            for (int i = 0; i < count; i++) {
                StepItem stepItem = new StepItem(getContext());
                // Steps are numbered from one: with status 1 and three titles, steps one and two
                // are selected; a negative status selects none.
                stepItem.setStep(mStepList[i], (i + 1) + "", i <= mStatus);
                addView(stepItem, layoutParams);
            }
        } else {
            removeAllViews();
        }
    }

    public void setStepList(String[] dataList, int status) {
        mStatus = status;
        mStepList = dataList;
        refreshView();
    }
}
