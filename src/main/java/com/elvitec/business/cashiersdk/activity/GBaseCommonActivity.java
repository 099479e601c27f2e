/*
 * Base activity that fixes the start-up order for its subclasses: onCreate requests a window with
 * no title bar, lets FragmentActivity create itself, inflates the layout id from getContentId,
 * stores the activity in mContext, then calls initView and after it initData.
 */
package com.elvitec.business.cashiersdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

/**
 * 非一主体界面基类
 * onCreate方法中已经处理了ContentView,需要在
 *      initData,initView
 * 方法中初始化数据和初始化视图
 *
 * onCreate中的处理顺序
 * 1.去掉标题栏
 * 2.调用父类的onCreate方法
 * 3.调用setContentView(getContentId())
 * 4.调用initView()和initData()方法初始化视图和数据
 */
public abstract class GBaseCommonActivity extends FragmentActivity {
    /*
        记录当前Activity的名称
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * 当前Activity的上下文
     */
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, so this call
        // comes ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getContentId());

        // mContext is assigned before both hooks so they can use it, and initView runs first so
        // the views exist when initData fills them.
        mContext = this;
        initView();
        initData();
    }

    /**
     * 初始化数据的方法，请在其中编写初始化数据的方法，例如从网络获取数据
     */
    public abstract void initData();

    /**
     * 对View的相关操作放到这里，但是不要写获取数据的操作
     */
    public abstract void initView();

    /**
     * 获取当前Activity的ContentView布局ID
     *
     * @return 布局资源ID
     */
    public abstract int getContentId();
}
