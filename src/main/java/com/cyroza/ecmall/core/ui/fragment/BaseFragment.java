/*
 * Base fragment that inflates the subclass layout in onCreateView and then runs setup hooks in a
 * fixed order: read arguments, build views, attach listeners. The find helpers search mRootView,
 * so they work only after onCreateView has set it. The lifecycle overrides only add log lines.
 */
package com.cyroza.ecmall.core.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 所有Fragment基类
 */

public abstract class BaseFragment extends BaseAnalyticsFragment {
    private final static String TAG = "BaseFragment";
    public Context mContext;
    public View mRootView;
    /**
     * Becomes true once onCreateView has inflated the root view and is never reset here.
     */
    protected boolean mPrepare;
    protected boolean mIsVisiable;

    /**
     * These casts throw ClassCastException if the id names a different view type, and mRootView
     * must already be inflated.
     */
    public Button findButton(int id) {
        return (Button) mRootView.findViewById(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) mRootView.findViewById(id);
    }

    public LinearLayout findLinearLayout(int id) {
        return (LinearLayout) mRootView.findViewById(id);
    }

    public RatingBar findRatingBar(int id) {
        return (RatingBar) mRootView.findViewById(id);
    }

    public RelativeLayout findRelativeLayout(int id) {
        return (RelativeLayout) mRootView.findViewById(id);
    }

    public TextView findTextView(int id) {
        return (TextView) mRootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByIdHelper(int id) {
        View view = null;
        if (mRootView != null) {
            view = mRootView.findViewById(id);
        }

        if (view != null) {
            return (T) view;
        }
        return (T) view;
    }

    public void getBundleArg() {

    }

    public abstract int getResource();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.i(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getResource(), container, false);
        mPrepare = true;
        // mContext and the arguments are ready before initView runs, so subclasses can use both
        // there; listeners are attached only after the views exist.
        mContext = getActivity();
        getBundleArg();
        initView();
        setListeners();
        return mRootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("TrimMemory", ">>>>> BaseFragment is onLowMemory");
    }

    public abstract void initView();

    public void setListeners() {

    }
}
