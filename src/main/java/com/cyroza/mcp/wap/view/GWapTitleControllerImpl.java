/*
 * Builds a web page fragment's title bar and restyles it from JSON sent by a Cordova plugin. The
 * constructor installs a left row with back and close buttons. initTitleBarForPlugin parses a
 * TitleInfo with Gson and sets dark or light mode first. It then applies the left icons,
 * background, title, underline and right menus through a TitleBar.Builder. More than two right
 * menus collapse into a generated item that opens a PopupWindow, and menu actions run through
 * handleRightMenuOnClick. GWapUtils animates show and hide, reporting values back so the
 * status-and-title layout is resized in immersive mode. WebView titles apply only until a plugin
 * has set one.
 */
package com.cyroza.mcp.wap.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyroza.mcp.wap.R;
import com.cyroza.mcp.wap.base.BaseWapFragment;
import com.cyroza.mcp.wap.base.GWapTitleController;
import com.cyroza.mcp.wap.base.TitleIconAdapter;
import com.cyroza.mcp.wap.plugin.bean.title.RightMenu;
import com.cyroza.mcp.wap.plugin.bean.title.TitleInfo;
import com.cyroza.mcp.wap.util.GWapUtils;
import com.cyroza.mobile.widget.titlebar.TitleBar;
import com.cyroza.mobile.widget.titlebar.statusbar.StatusBarUtil;
import com.cyroza.mobile.widget.titlebar.template.TitleBarTemplateText;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONObject;

public class GWapTitleControllerImpl extends GWapTitleController {

    static final String TAG = "GWapTitleControllerImpl";
    /**
     * Created by addTitleLeftLayout and left null when isShowTitleBarLeftLayout returns false, so
     * the code that touches them is guarded by a null check or by that same method.
     */
    private TitleBarTemplateImageWap mTitleBackMenu;
    private TitleBarTemplateImageWap mTitleCloseMenu;
    /**
     * Stays null until initTitleBarForPlugin runs; "callback" menus need it, and its webView, to
     * send their JavaScript event.
     */
    protected CordovaPlugin mPlugin;
    protected BaseWapFragment mFragment;
    protected TitleBar mTitleBar;
    protected TitleIconAdapter mTitleIconAdapter;
    /**
     * Set once, by the first initTitleBarBg call on a device that supports an immersive bar; it
     * also decides whether animation updates resize the status-and-title layout.
     */
    protected boolean isOpenImmersiveBarMode;
    /**
     * Pixel heights; mStatusBarHeight and mTitleAndStatusBarHeight stay 0 until immersive mode is
     * first set up.
     */
    private int mStatusBarHeight = 0;
    private int mTitleAndStatusBarHeight = 0;
    private int mTitleBarHeight = 0;
    /**
     * Holds the popup from the latest showPopMenu call, so a popup item's click can dismiss the
     * popup it belongs to.
     */
    private PopupWindow mPopupWindow;
    /**
     * Becomes true once a plugin supplies a non-empty title and is never reset here, so later
     * WebView titles are ignored for the life of this controller.
     */
    private boolean isSetTitleNameByPlugin;

    public GWapTitleControllerImpl(BaseWapFragment baseWapFragment) {
        mFragment = baseWapFragment;
        mTitleBar = baseWapFragment.getDefaultTitleBar();
        // Without a default title bar the constructor stops early and leaves the adapter and both
        // left menus null; the plugin and animation entry points then return "N" or do nothing.
        if (null == mTitleBar) {
            LOG.e(TAG, "title bar is null");
            return;
        }
        mTitleIconAdapter = new GTitleIconAdapter(this);

        initTitleBarHeight();
        initTitlebar(mTitleBar);
    }

    /**
     * Resolves right-menu and popup icons, holding the controller only through a WeakReference so
     * the adapter does not keep it reachable; each use checks whether it has been collected.
     */
    static class GTitleIconAdapter implements TitleIconAdapter {

        private WeakReference<GWapTitleControllerImpl> weakReference;

        GTitleIconAdapter(GWapTitleControllerImpl titleController) {
            weakReference = new WeakReference<GWapTitleControllerImpl>(titleController);
        }

        @Override
        public View getCustomImageView(Context context, String url) {
            int resId = -1;
            // If the URL's host matches a key known to getIconResByMode (for example "more"), a
            // local drawable for the current mode is used. Otherwise the fragment builds a view
            // that loads the URL, with wap_title_load_icon as its placeholder.
            String host = GWapUtils.getResIconHost(url);
            if (!TextUtils.isEmpty(host)) {
                if (null != weakReference.get()) {
                    resId = weakReference.get().getIconResByMode(host);
                }
            }
            // getIconResByMode returns -1 for unknown keys and resId starts at -1, so only a real
            // resource id passes.
            if (resId > 0) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(resId);
                return imageView;
            }
            if (null != weakReference.get()) {
                return weakReference.get().mFragment.createCustomImageView(context, url, R.drawable.wap_title_load_icon);
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.wap_title_load_icon);
                return imageView;
            }
        }
    }

    /**
     * Returning a value below 1 makes initTitleBarHeight fall back to the
     * wap_title_bar_title_height dimension; an override can supply its own pixel height.
     */
    public int getTitleBarHeight() {
        return 0;
    }

    private void initTitleBarHeight() {
        mTitleBarHeight = getTitleBarHeight();
        if (mTitleBarHeight < 1) {
            // getDimension gives pixels as a float, and the cast drops the fraction.
            mTitleBarHeight = (int) mFragment.getResources().getDimension(R.dimen.wap_title_bar_title_height);
        }
    }

    /**
     * Called by initTitleBarForPlugin when the JSON carries no title; this version only logs.
     */
    protected void initOtherTitle() {
        LOG.e(TAG,"err err err: search not init");
    }

    protected void initTitleBarMiddleView(String title, String textColor, TitleBar.Builder builder) {
        try {
            if (title != null) {
                builder.titleName(title);
            }
            if (!TextUtils.isEmpty(textColor)) {
                // textColor is hex without the leading '#', e.g. "333333" becomes "#333333". A bad
                // value throws from parseColor and is caught, after titleName has already been
                // set, so only the colour is skipped.
                builder.titleNameColor(Color.parseColor("#" + textColor));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void initTitlebar(TitleBar titleBar) {
        TitleBar.Builder builder = new TitleBar.Builder();
        // Initial bar: only the custom left row plus the default flags, with no title or right
        // view yet.
        builder.leftView(addTitleLeftLayout());
        setTitleBarDefaultValue(builder);
        titleBar.setTitleBarBuilder(builder);
    }

    private void setTitleBarDefaultValue(TitleBar.Builder builder) {
        // The custom left row replaces the builder's default back view, and both side views are
        // made visible.
        builder.useDefaultLeftBackView(false).leftViewVisiable(View.VISIBLE).rightViewVisiable(View.VISIBLE);
    }

    /**
     * Swaps the back and close icons to the fragment's current mode; it needs both views from
     * addTitleLeftLayout, which is why its caller checks isShowTitleBarLeftLayout first.
     */
    private void initTitleBarLeftLayoutMode() {
        mTitleBackMenu.setIconRes(getIconResByMode("bar_back"));
        mTitleCloseMenu.setIconRes(getIconResByMode("bar_close"));
    }

    public boolean isShowTitleBarLeftLayout() {
        return true;
    }

    /**
     * The back button first lets the fragment step back in web history and finishes the activity
     * only when backWapView returns false. Close always finishes. Close starts INVISIBLE, so it
     * keeps its slot in the row until a plugin asks for it.
     */
    private LinearLayout addTitleLeftLayout() {
        if (!isShowTitleBarLeftLayout()) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(mFragment.activity());
        mTitleBackMenu = new TitleBarTemplateImageWap(mFragment.activity(),
                R.drawable.wap_title_bar_icon_back_dark, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mFragment.backWapView()) {
                    finishActivity();
                }
            }
        });
        GWapUtils.transparentViewBg(mTitleBackMenu, mFragment.getResources());
        linearLayout.addView(mTitleBackMenu);
        mTitleCloseMenu = new TitleBarTemplateImageWap(mFragment.activity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        GWapUtils.transparentViewBg(mTitleCloseMenu, mFragment.getResources());
        mTitleCloseMenu.setVisibility(View.INVISIBLE);
        linearLayout.addView(mTitleCloseMenu);
        return linearLayout;
    }

    /**
     * Hides the soft keyboard before finishing. Failures while doing so are printed and caught so
     * that finish() still runs.
     */
    private void finishActivity() {
        try{
            InputMethodManager inputMethodManager = (InputMethodManager) mFragment.activity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager.isActive()){
                inputMethodManager.hideSoftInputFromWindow(mFragment.getRootLayout().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        mFragment.activity().finish();
    }

    /**
     * With no menus the right layout is cleared. With one menu a single view is built. With two,
     * each view acts directly. With three or more, the second slot becomes a generated "more"
     * item; e.g. four menus show menu 0 directly, and the popup lists menus 1, 2 and 3.
     */
    protected void setRightMenu(List<RightMenu> menus, TitleBar.Builder builder) {
        if (menus == null || menus.isEmpty()) {
            builder.clearRightLayout();
        } else {
            final List<RightMenu> rightMenus = menus;
            LinearLayout linearLayout = new LinearLayout(mFragment.activity());
            final RightMenu firstMenu = rightMenus.get(0);
            View view = getRightMenu(firstMenu.icon, firstMenu.title, firstMenu.type);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleRightMenuOnClick(firstMenu, view);
                }
            });
            linearLayout.addView(view);
            if (rightMenus.size() > 1) {
                final RightMenu secondMenu = getSecondMenu(rightMenus);
                View view1 = getRightMenu(secondMenu.icon, secondMenu.title, secondMenu.type);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With exactly two menus the second view handles its own action; otherwise
                        // it is the generated item and opens the popup from index 1.
                        if (rightMenus.size() == 2) {
                            handleRightMenuOnClick(secondMenu, view);
                        } else {
                            showPopMenu(rightMenus, 1, view);
                        }
                    }
                });
                linearLayout.addView(view1);
            }
            builder.rightView(linearLayout);
        }
    }

    /**
     * Does nothing when the fragment hides its default title bar. On an immersive-capable device
     * the layout spans title plus status bar, e.g. a 48px title and a 24px status bar give 72px.
     * Otherwise it spans the title height only. The bar's own background is made transparent
     * before the image or colour is loaded.
     */
    private void initTitleBarBg(TitleBar titleBar, TitleInfo titleInfo) {
        if (!mFragment.isShowDefaultTitleBar()) {
            return;
        }
        View titleLayout = mFragment.getStatusAndTitleBarLayoutView();
        if (StatusBarUtil.isSupportImmersiveBar()) {
            // Status bar text mode and heights are set up only on the first call; later calls
            // reuse the stored heights and leave the status bar mode as first set.
            if (!isOpenImmersiveBarMode) {
                StatusBarUtil.setDarkMode(mFragment.activity(), !mFragment.isLightModeTitle());
                StatusBarUtil.setTransparentForImageView(mFragment.activity(), null);
                mStatusBarHeight = StatusBarUtil.getStatusbarHeight(mFragment.activity());
                mTitleAndStatusBarHeight = mTitleBarHeight + mStatusBarHeight;
                isOpenImmersiveBarMode = true;
            }
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleAndStatusBarHeight));
        } else {
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTitleBarHeight));
        }
        GWapUtils.transparentViewBg(titleBar, mFragment.getResources());
        loadTitleBarBgImage(titleInfo.bgImageURL, titleInfo.bgColor);
    }

    /**
     * Hook that receives the background image URL and colour; empty here, so the bar stays
     * transparent after initTitleBarBg.
     */
    public void loadTitleBarBgImage(String bgImageUrl, String bgColor) {

    }

    protected void setTitleBarBg(int bgColor) {
        try {
            // getDeclaredField looks only at fields declared on the exact runtime class, so a
            // subclass of TitleBar, or a field that is missing or not a RelativeLayout, leaves the
            // colour unchanged.
            Field field = mTitleBar.getClass().getDeclaredField("mTitleLayout");
            field.setAccessible(true);
            Object o = field.get(mTitleBar);
            if (o instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) o;
                relativeLayout.setBackgroundColor(bgColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final String initTitleBarForPlugin(CordovaPlugin plugin, String jsonParam) {
        // Returns "Y" only when the JSON parses to a TitleInfo; a missing bar, empty JSON, a null
        // parse result or a Gson exception all give "N".
        if (null == mTitleBar || TextUtils.isEmpty(jsonParam)) {
            return "N";
        }
        mPlugin = plugin;
        try {
            TitleInfo titleInfo = new Gson().fromJson(jsonParam, TitleInfo.class);
            if (null != titleInfo) {// 设置标题的样式，主题
                // Mode is set before anything else so that the icons, text colours and popup
                // styles chosen below read the new mode.
                mFragment.setModeTitle(titleInfo.isDarkMode);
                if (isShowTitleBarLeftLayout()) {
                    initTitleBarLeftLayoutMode();
                }
                // 设置标题的背景色
                try {
                    // A background image URL takes priority over bgColor; the colour, like the
                    // other colours here, is hex without '#'.
                    if (!TextUtils.isEmpty(titleInfo.bgImageURL)) {
                        initTitleBarBg(mTitleBar, titleInfo);
                    } else if (!TextUtils.isEmpty(titleInfo.bgColor)) {
                        mTitleBar.setBackgroundColor(Color.parseColor("#" + titleInfo.bgColor));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                TitleBar.Builder builder = new TitleBar.Builder();
                if (TextUtils.isEmpty(titleInfo.title)) {
                    initOtherTitle();
                } else {
                    // Marks the title as plugin-owned so setTitleFromWebViewTitle stops
                    // overwriting it.
                    isSetTitleNameByPlugin = true;
                    initTitleBarMiddleView(titleInfo.title, titleInfo.titleColor, builder);
                }
                // 设置是否显示标题栏底线
                builder.isShowUnderline(titleInfo.isShowUnderline());
                try {
                    if (!TextUtils.isEmpty(titleInfo.underlineColor)) {
                        builder.underlineColor(Color.parseColor("#" + titleInfo.underlineColor));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                List<RightMenu> menus = null == titleInfo.menus ? null : titleInfo.menus.rightMenus;
                // The close button is shown only for the exact string "Y"; anything else, or no
                // menus object, hides it.
                setCloseMenuVisibility(null != titleInfo.menus && "Y".equals(titleInfo.menus.isShowCloseMenu) ? View.VISIBLE : View.INVISIBLE);
                setRightMenu(menus, builder);
                // The builder is installed with its content, then the default flags are added to
                // the same builder and it is installed again.
                mTitleBar.setTitleBarBuilder(builder);
                setTitleBarDefaultValue(builder);
                mTitleBar.setTitleBarBuilder(builder);
                return "Y";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "N";
    }

    @Override
    public final String showTitleBar(int time) {
        // Returns "Y" once GWapUtils has been handed the bar, not when the animation ends; time is
        // passed through unchanged.
        if (null != mTitleBar) {
            GWapUtils.showTitleBar(time, mTitleBar, new TitleBarStatusInter() {
                @Override
                public void onAnimatedValueUpdate(int value) {
                    onTitleBarAnimatedValueUpdate(value, true);
                }

                @Override
                public void onAnimationEnd() {
                    onTitleBarAnimationEnd(true);
                }
            });
            return "Y";
        }
        return "N";
    }

    @Override
    public final String hideTitleBar(int time) {
        if (null != mTitleBar) {
            GWapUtils.hideTitleBar(time, mTitleBar, new TitleBarStatusInter() {
                @Override
                public void onAnimatedValueUpdate(int value) {
                    onTitleBarAnimatedValueUpdate(value, false);
                }

                @Override
                public void onAnimationEnd() {
                    onTitleBarAnimationEnd(false);
                }
            });
            return "Y";
        }
        return "N";
    }

    /**
     * Only immersive mode resizes the layout. Both branches compute status + title − value, e.g.
     * with 24px and 48px, value 0 gives 72px and value 48 gives 24px, so value is the part of the
     * title bar currently hidden.
     */
    private void onTitleBarAnimatedValueUpdate(int value, boolean isShow) {
        if (isOpenImmersiveBarMode) {
            if (isShow) {
                mFragment.getStatusAndTitleBarLayoutView().getLayoutParams().height = mStatusBarHeight + (mTitleBarHeight - value);
            } else {
                mFragment.getStatusAndTitleBarLayoutView().getLayoutParams().height = mTitleAndStatusBarHeight - value;
            }
        }
    }

    private void onTitleBarAnimationEnd(boolean isShow) {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Callbacks through which GWapUtils reports each animated value and the end of a show or hide.
     */
    public interface TitleBarStatusInter {
        void onAnimatedValueUpdate(int value);

        void onAnimationEnd();
    }

    @Override
    public final void setCloseMenuVisibility(int visibility) {
        // A no-op when the left row was never built.
        if (null != mTitleCloseMenu) {
            mTitleCloseMenu.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleFromWebViewTitle(String titleReceiveData, String url) {
        if (null == mTitleBar || isSetTitleNameByPlugin) {
            return;
        }
        if (TextUtils.isEmpty(titleReceiveData) || TextUtils.isEmpty(url) || url.contains(titleReceiveData)) {
            return;
        }
        TitleBar.Builder builder = new TitleBar.Builder().titleName(titleReceiveData);
        setTitleBarDefaultValue(builder);
        mTitleBar.setTitleBarBuilder(builder);
    }

    /**
     * Maps "bar_back", "bar_close" and "more" to the dark or light drawable chosen by the
     * fragment's mode, and returns -1 for any other key. Callers pass non-null keys, since
     * switching on a null String throws.
     */
    protected int getIconResByMode(String iconMode) {
        boolean isLightMode = mFragment.isLightModeTitle();
        boolean isDarkMode = !isLightMode;
        switch (iconMode) {
            case "bar_back":
                if (isDarkMode) {
                    return R.drawable.wap_title_bar_icon_back_dark;
                } else if (isLightMode) {
                    return R.drawable.wap_title_bar_icon_back_light;
                }
                break;
            case "bar_close":
                if (isDarkMode) {
                    return R.drawable.wap_title_bar_icon_close_dark;
                } else if (isLightMode) {
                    return R.drawable.wap_title_bar_icon_close_light;
                }
                break;
            case "more":
                if(isDarkMode){
                    return R.drawable.wap_title_bar_icon_more_dark;
                }else if(isLightMode) {
                    return R.drawable.wap_title_bar_icon_more_light;
                }
                break;
        }
        return -1;
    }

    /**
     * An empty icon URL gives a text item, white and sized from
     * wap_title_bar_defaul_rightlabelsize in light mode and default-styled otherwise. A URL gives
     * an image item loaded through mTitleIconAdapter.
     */
    protected View getRightMenu(String iconUrl, String title, String type) {
        View view;
        if (TextUtils.isEmpty(iconUrl)) {
            TitleBarTemplateText textMenu;
            if (mFragment.isLightModeTitle()) {
                textMenu = new TitleBarTemplateText(mFragment.activity(), title, mFragment.activity().getResources().getDimension(R.dimen.wap_title_bar_defaul_rightlabelsize),
                        ContextCompat.getColor(mFragment.activity(), android.R.color.white), null);
            }else{
                textMenu = new TitleBarTemplateText(mFragment.activity(), title, null);
            }
            GWapUtils.initTitleMenu(textMenu);
            view = textMenu;
        } else {
            TitleBarTemplateImageWap imageMenu = new TitleBarTemplateImageWap(mFragment.activity(), iconUrl, mTitleIconAdapter);
            GWapUtils.transparentViewBg(imageMenu, mFragment.getResources());
            GWapUtils.initTitleMenu(imageMenu);
            view = imageMenu;
        }
        return view;
    }

    protected void handleRightMenuOnClick(RightMenu rightMenu, View view) {
        // Switching on a null type throws, so each RightMenu needs a type.
        switch (rightMenu.type) {
            case "callback":
                try {
                    // "callback" parses the data's toString() as a JSON object and fires it as a
                    // "callback" event in the plugin's WebView. It does nothing silently when
                    // data, plugin or webView is missing, and parse errors are printed.
                    if (null != rightMenu.data && null != mPlugin && null != mPlugin.webView) {
                        String s = rightMenu.data.toString();
                        mPlugin.webView.sendJavascriptEvent("callback", new JSONObject(s));
                        LOG.d("TYPE_CALLBACK", s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "scheme":
                // "scheme" hands action to the fragment as a URL to open.
                mFragment.startPageForUrl(rightMenu.action);
                break;
            default:
                // Any other type only shows a toast naming the unsupported type.
                mFragment.getAlertView().showToastView(view.getContext(), "暂不支持" + rightMenu.type + "功能");
                break;
        }
    }

    /**
     * One row is built per menu from startIndex on, with a 1dp divider after every row except the
     * list's last. Each row gets its icon at index 0 and colours for the current mode. A row click
     * dismisses the popup before running the action.
     */
    private void showPopMenu(List<RightMenu> menus, int startIndex, View view) {
        View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.wap_layout_popupwindow, null);
        ImageView tip = (ImageView) inflate.findViewById(R.id.layout_pop_menu_tip);
        LinearLayout rootLayout = (LinearLayout) inflate.findViewById(R.id.layout_pop_menu);
        if (mFragment.isLightModeTitle()) {
            rootLayout.setBackgroundResource(R.drawable.wap_title_pop_arrow_bg_dark);
            tip.setImageResource(R.drawable.wap_circle_tab_add_tip_dark);
        } else {
            rootLayout.setBackgroundResource(R.drawable.wap_title_pop_arrow_bg_light);
            tip.setImageResource(R.drawable.wap_circle_tab_add_tip_light);
        }
        for (int i = 0; i < menus.size(); i++) {
            if (i < startIndex) {
                continue;
            }
            final RightMenu popMenu = menus.get(i);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.wap_layout_item_pop, null);
            rootLayout.addView(linearLayout);
            View devideView = null;
            if (i < menus.size() - 1) {
                devideView = new View(view.getContext());
                devideView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, GWapUtils.dip2px(view.getContext(), 1.0F)
                ));
                rootLayout.addView(devideView);
            }
            TextView textView = (TextView) linearLayout.findViewById(R.id.tv_menu_content);
            textView.setText(popMenu.title);
            if (mFragment.isLightModeTitle()) {
                if (devideView != null) {
                    devideView.setBackgroundColor(Color.parseColor("#CC000000"));
                }
                textView.setTextColor(Color.parseColor("#ffffff"));
                linearLayout.setBackgroundResource(R.drawable.wap_title_item_pop_bg_dark);
            } else {
                if (devideView != null) {
                    devideView.setBackgroundColor(Color.parseColor("#FFE4E2E2"));
                }
                textView.setTextColor(Color.parseColor("#333333"));
                linearLayout.setBackgroundResource(R.drawable.wap_title_item_pop_bg_light);
            }
            View localIcon = mTitleIconAdapter.getCustomImageView(view.getContext(), popMenu.icon);
            int size = view.getContext().getResources().getDimensionPixelSize(R.dimen.wap_title_bar_pop_view_size);
            linearLayout.addView(localIcon, 0, new LinearLayout.LayoutParams(size, size));
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mPopupWindow) {
                        mPopupWindow.dismiss();
                    }
                    handleRightMenuOnClick(popMenu, v);
                }
            });
        }
        // Measuring with 0, 0 uses UNSPECIFIED specs, so the popup is sized to its content's
        // natural width and height.
        inflate.measure(0, 0);
        mPopupWindow = new PopupWindow(inflate, inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setContentView(inflate);

        // 右边缘与锚点控件对齐，再向左偏移5dp
        int offX = -mPopupWindow.getWidth() - GWapUtils.dip2px(view.getContext(), 5.0F) + view.getWidth();
        int offY = 0;
        // E.g. a 300px popup, a 100px anchor and 5dp = 15px give offX = −300 − 15 + 100 = −215,
        // putting the popup's right edge 15px left of the anchor's right edge.
        mPopupWindow.showAsDropDown(view, offX, offY);
    }

    /**
     * Exactly two menus return the real second one. Otherwise a generated RightMenu fills the
     * slot; its click opens the popup and never reaches handleRightMenuOnClick.
     */
    private RightMenu getSecondMenu(List<RightMenu> menus) {
        if (menus.size() == 2) {
            return menus.get(1);
        } else {
            // 创建more menu
            return new RightMenu("more", "file://more");
        }
    }
}
