/*
 * Shows a WAP page in a Cordova web view, or an alert layout when the page cannot be loaded. When
 * the activity is created, the URL stored under KEY_URL in the fragment arguments is passed to lu.
 * lu records that URL and checks the network and whether the URL is empty, then either loads it or
 * asks mAlertView for the matching layout. The reload methods go back through lu with the web
 * view's URL or the recorded one, and back navigation walks the web view's history. Most hooks
 * return null, a fixed value or a default implementation.
 */
package com.cyroza.mcp.wap;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyroza.mcp.wap.base.BaseWapFragment;
import com.cyroza.mcp.wap.base.GWapAlertView;
import com.cyroza.mcp.wap.base.GWapTitleController;
import com.cyroza.mcp.wap.plugin.ViewPluginProxy;
import com.cyroza.mcp.wap.util.GWapUtils;
import com.cyroza.mcp.wap.view.GWapTitleControllerImpl;
import com.cyroza.mcp.wap.view.WapAlertViewImpl;

import java.util.Map;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewClient;

/**
 *
 * Wap基类Fragment
 * 引入此模块后默认使用此fragment实现WAP展示功能
 * <p><font color=red> 注意：此Fragment宿主Activity建议继承{@link GWapActivity} </font></p>
 * {@link BaseWapFragment}
 * {@link GWapActivity}
 */

public class GWapFragment extends BaseWapFragment {

    private static String TAG       = "GWapFragment";
    /**
     * Last URL given to lu, recorded even when it was empty or the network was down, so a reload
     * can retry it when the web view has no URL yet.
     */
    protected String      mCurrUrl;

    /**
     * 重写，添加自己的WebViewClient
     *
     * @return
     */
    @Override
    public SystemWebViewClient createWebViewClient() {
        return null;
    }

    /**
     * 重写，添加自己的WebChromeClient
     *
     * @return
     */
    @Override
    public SystemWebChromeClient createWebChromeClient() {
        return null;
    }

    /**
     * 加载Url
     *
     * @param url
     */
    @Override
    public void lu(String url) {

        mCurrUrl = url;
        // The network is checked first, so an empty URL while offline shows the no-network layout,
        // not the empty-URL one.
        if (GWapUtils.isNetAvailable(getContext())) {

            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            } else {
                mAlertView.showNullDataLayout(getString(R.string.wap_url_empty));
            }
        } else {
            mAlertView.showNoNetConnLayout();
        }
    }

    /**
     * 重写，添加同步cookie逻辑
     *
     * @param cookie
     */
    @Override
    public void synCookie(String cookie) {

    }

    /**
     * 重写，添加自定义headers
     *
     * @return
     */
    @Override
    public Map<String, String> createHeaders() {

        return null;
    }

    /**
     * 重写，设置UA
     *
     * @return
     */
    @Override
    public String createUserAgent() {

        return "/gome/";
    }

    /**
     * WAP页面跳转
     */
    @Override
    public boolean navigation(String url) {

        return false;
    }

    /**
     * 点击返回键回到上一层WAP页面
     *
     * @return
     */
    @Override
    public final boolean backWapView() {

        // Returns false when there is no view or no history, so the caller can handle the back
        // press itself.
        if (appView != null && appView.canGoBack()) {
            appView.backHistory();
            return true;
        } else {
            return false;
        }
    }

    public boolean canGoBack(){
        return appView.canGoBack();
    }

    @Override
    public GWapTitleController createTitleModifyController() {

        return new GWapTitleControllerImpl(this);
    }

    @Override
    public GWapAlertView createAlertView() {

        return new WapAlertViewImpl(mActivity);
    }

    @Override
    public final GWapAlertView getAlertView() {
        return mAlertView;
    }

    @Override
    public View createCustomImageView(Context context, String imgUrl, int windowsWidth) {

        LOG.w(TAG, "覆写download方法，实现下载内容");
        return null;
    }

    @Override
    public ViewPluginProxy createViewPluginProxy(CordovaPlugin plugin) {

        return new ViewPluginProxy(plugin);
    }

    @Override
    public void onLoadError(String failingUrl, int errorCode) {

        // 错误码 -3600 不展示加载失败页面
        if(errorCode != -3600){
            mAlertView.showLoadFailedLayout();
        }
    }

    @Override
    public void reLoad() {

        if (appView == null) {
            return;
        }

        // The web view's URL wins over mCurrUrl: after moving from page A to page B inside the
        // view, a reload loads B, and going through lu repeats the network check.
        String url = appView.getUrl();
        if (TextUtils.isEmpty(url)) {
            lu(mCurrUrl);
        } else {
            lu(url);
        }
    }

    /**
     * 重新加载页面，清除缓存
     *
     * @see BaseWapFragment #reLoad()
     */
    @Override
    public void reLoadNoCache() {

        if (appView == null) {
            return;
        }

        // With no URL in the view the first load never happened, so it is retried from mCurrUrl;
        // otherwise the view reloads its current page without lu's network check.
        if (TextUtils.isEmpty(appView.getUrl())) {
            lu(mCurrUrl);
        } else {

            getWebView().reload();
        }
    }

    /**
     * 重写，开始进入WAP页面
     */
    @Override
    public void startPageForUrl(String url) {

        LOG.w(TAG, "继续进入wap页，如有其它规则请继承GWapActivity并复写startPageForUrl方法");
    }

    /**
     * 重写，添加wap页初始化Activity生命周期回调
     */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Bundle mExtrasBundle = getArguments();
        // Without arguments or the KEY_URL entry, nothing is loaded here and lu must be called
        // later.
        if (mExtrasBundle != null && mExtrasBundle.containsKey(GWapConstants.KEY_URL)) {
            lu(mExtrasBundle.getString(GWapConstants.KEY_URL));
        }
    }
}
