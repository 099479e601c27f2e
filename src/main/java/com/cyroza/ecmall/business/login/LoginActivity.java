/*
 * Hosts the login screen: a ViewPager of up to four login fragments, a third-party login strip, a
 * logo, and the one-key mobile login checks that can decide which page is shown. onCreate reads
 * the launch flag, builds the pager and picks a start page from the saved login type and the
 * LoginManager switches. The one-key path chains an SDK pre-fetch of phone info, a server
 * validation task and an optional SDK re-init, and its failures are routed to
 * handleFailedCheckOneKeyLoginResult. The adapter records live fragments by position so the
 * activity can call into them directly. Login results leave through dispatchLoginResult or
 * finishResult, which set the activity result and close with the slide-out animation.
 */
package com.cyroza.ecmall.business.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyroza.ecmall.business.login.bean.CheckOneKeyLoginValidationResult;
import com.cyroza.ecmall.business.login.bean.ThirdLogin;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginGetMobilePreInfoCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInitCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInterface;
import com.cyroza.ecmall.business.login.task.CheckOneKeyLoginValidationTask;
import com.cyroza.ecmall.business.login.task.GetLoginIconV2Task;
import com.cyroza.ecmall.business.login.ui.fragment.DevicePhoneFragment;
import com.cyroza.ecmall.business.login.ui.fragment.FastLoginFragment;
import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.business.login.ui.fragment.OneKeyLoginFragment;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.view.LoginThridView;
import com.cyroza.ecmall.business.login.view.LoginTipDialog;
import com.cyroza.ecmall.business.login.view.LoginViewPager;
import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.AppUtils;
import com.cyroza.mobile.frame.gutils.KeyBoardUtils;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;
import com.tencent.tauth.Tencent;

/**
 * 登录界面
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Log tag for all one-key login tracing in this screen.
     */
    private static final String ONE_KEY_LOGIN_TAG = "LoginBaseActivity";
    private LoginThridView loginThridView;
    public static final int RESET_PASSWORD_SUCCESS = 2;
    /**
     * Action set on the result Intent by finishResult.
     */
    public static final String LOGIN_ACTION = "loginSuccess";
    public static final String LOGIN_NICK_KEY = "loginNick";
    public static final String LOGIN_MOBILE_KEY = "loginMobile";
    /**
     * Preference key holding the last login type code; initViewPager reads it with default 0,
     * which selects the default start page.
     */
    public static final String LOGIN_TYPE_KEY = "loginType";
    private LinearLayout llcloseBtn;
    /**
     * Pager indexes. With quick login the pages are LoginFragment, FastLoginFragment,
     * DevicePhoneFragment and OneKeyLoginFragment; without it they are LoginFragment,
     * DevicePhoneFragment and OneKeyLoginFragment. The same index can therefore name a different
     * fragment depending on isQuickLogin.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    /**
     * Cached from LoginManager in initView; lastLoginType and initPageType read it, so initView
     * must run before the pager is set up.
     */
    private boolean isOpenDeviceLogin = false;
    private LoginViewPager viewPager;
    private FragmentAdapter fragmentPagerAdapter;

    public static final int LOGIN_FORGET_PASSWORD_ACTIVITY = 100;
    public static final int MEMBER_RESET_PASSWORD_ACTIVITY = 101;
	/**
	 * Result held back while the bang-bang listener runs; the requestCode 1001 branches of
	 * onActivityResult forward it later.
	 */
	private LoginResult mResult;

    private ImageView loginIconIv;
    private TextView tvGomeAccountLoginTips;
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    private int MY_READ_PHONE_STATE = 0;
    /**
     * Set from the launch extra "needHandleOneKeyLogin"; when true the start page is chosen by the
     * one-key check rather than directly.
     */
    private boolean needHandleOneKeyLoginPage = false;
    /**
     * Set by handleOneKeyLoginPage; when true a failed one-key check only shows a toast and keeps
     * the current page instead of switching to the default page.
     */
    private boolean justShowToast = false;

    /**
     * Receives the verdict from LoginManager.handleChargeOneKeyLoginPage; each callback maps to
     * one of the activity's re-check routes, to the fallback or to the one-key page.
     */
    class MobileOneKeyLoginHandle implements LoginManager.OneKeyLoginHandleCallback  {
        /**
         * Fetched once when the handler is built, so re-checks use the manager current at that
         * moment. It may be null, which reCheckOneKeyLoginValidation treats as failure.
         */
        OneKeyLoginInterface oneKeyLoginManager = LoginManager.getLoginManager().getOneKeyLoginManager();
        public MobileOneKeyLoginHandle() {

        }

        @Override
        public void reCheckOneKeyLoginMobilePreInfoValidation() {
            // false: only the phone pre-info is re-fetched, and the cached server flag decides.
            reCheckOneKeyLoginValidation(oneKeyLoginManager,false);
        }

        @Override
        public void reCheckOneKeyLoginServiceAndMobilePreInfoValidation() {
            // true: after the pre-info succeeds, the server check runs again.
            reCheckOneKeyLoginValidation(oneKeyLoginManager,true);
        }

        @Override
        public void reCheckOneKeyLoginServiceValidation() {
            checkServiceOneKeyLoginValidation(false);
        }

        @Override
        public void reCheckOneKeyLoginServiceAndSDKValidation() {
            // true asks the server check to re-init the SDK with the appid it returns before
            // fetching pre-info.
            checkServiceOneKeyLoginValidation(true);
        }

        @Override
        public void skipOneKeyLogin() {
            handleFailedCheckOneKeyLoginResult();
        }

        @Override
        public void supportOneKeyLogin() {
            showOneKeyLoginPage();
        }
    }

    /**
     * Asks the server whether one-key login is allowed and stores the response and the resulting
     * flag on LoginManager for later checks. With needReInitOneKeyLoginSdk false, an allowed
     * result shows the one-key page at once. With true, the SDK is re-initialised with the
     * returned appid, and reInitOneKeyLoginSDK shows the page after its own pre-info fetch. A null
     * response or any flag other than "Y" falls back.
     */
    private void checkServiceOneKeyLoginValidation(boolean needReInitOneKeyLoginSdk) {
        new CheckOneKeyLoginValidationTask(LoginActivity.this, "register", "0") {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onPost(boolean isSuccess, CheckOneKeyLoginValidationResult data, String errCode) {
                if (data != null) {
                    BDebug.w(ONE_KEY_LOGIN_TAG, "CheckOneKeyLoginValidationResult is \n" + data.toString());
                    LoginManager.getLoginManager().checkOneKeyLoginValidationResult = data;
                    // TextUtils.equals is case-sensitive and accepts null, so "y" or a missing
                    // flag counts as not allowed. The flag is static, so
                    // reCheckOneKeyLoginValidation and reInitOneKeyLoginSDK read this value later.
                    LoginManager.serviceOneKeyLoginValidation =  TextUtils.equals("Y", data.oneClickLoginFlag);
                    if (LoginManager.serviceOneKeyLoginValidation) {
                        if (!needReInitOneKeyLoginSdk) {
                            showOneKeyLoginPage();
                        } else {
                            // The appid is needed for the re-init; an empty one leaves the page as
                            // it is.
                            if (!TextUtils.isEmpty(data.appid)) {
                                LoginManager.getLoginManager().oneKeyLoginAppId = data.appid;
                                reInitOneKeyLoginSDK();
                            }
                        }
                    } else {
                        handleFailedCheckOneKeyLoginResult();
                    }
                } else {
                    handleFailedCheckOneKeyLoginResult();
                }
            }
        }.exec();
    }

    /***********
     * 重新进行一键登录校验
     * @param oneKeyLoginManager 一键登录实例
     * @param needCheckServiceOneKeyLoginValidation 是否需要检查服务端校验
     */
    private void reCheckOneKeyLoginValidation(OneKeyLoginInterface oneKeyLoginManager,
                                              boolean needCheckServiceOneKeyLoginValidation) {
        // A null manager or a failed pre-info fetch falls back. On success, either the server
        // check runs without an SDK re-init, or the flag stored by an earlier server check
        // decides.
        BDebug.w(ONE_KEY_LOGIN_TAG, "reCheckOneKeyLoginValidation needCheckServiceOneKeyLoginValidation is:" + needCheckServiceOneKeyLoginValidation);
        if (oneKeyLoginManager != null) {
            oneKeyLoginManager.getPrePhoneInfo(new OneKeyLoginGetMobilePreInfoCallback() {
                @Override
                public void failed(String msg) {
                    handleFailedCheckOneKeyLoginResult();
                }

                @Override
                public void success(String msg) {
                    if (needCheckServiceOneKeyLoginValidation) {
                        // false here, so an allowed server result shows the page directly instead
                        // of re-initialising and fetching pre-info again.
                        checkServiceOneKeyLoginValidation(false);
                    } else {
                        if (LoginManager.serviceOneKeyLoginValidation) {
                            showOneKeyLoginPage();
                        } else {
                            handleFailedCheckOneKeyLoginResult();
                        }
                    }
                }
            });
        } else {
            handleFailedCheckOneKeyLoginResult();
        }
    }

    /*****
     * 一键登录流程处理后处理跳转
     * @param justShowToast 一键登陆账号信息异常或者其它说明原因时不跳转页面只提示原因
     */
    public void handleOneKeyLoginPage(boolean justShowToast) {
        // The failure mode is stored in the field before the check starts, because the callbacks
        // reach handleFailedCheckOneKeyLoginResult asynchronously and read it there.
        BDebug.w(ONE_KEY_LOGIN_TAG, "handleOneKeyLoginPage called justShowToast is " +justShowToast);
        LoginActivity.this.justShowToast = justShowToast;
        LoginManager.getLoginManager().handleChargeOneKeyLoginPage(this, new MobileOneKeyLoginHandle(), true);
    }

    /**
     * Builds a fragment reflectively through its no-argument constructor and attaches args only
     * when they are non-null. Any exception, such as a missing public constructor, is printed and
     * null is returned, so callers must allow for null.
     */
    public static <T extends Fragment> Fragment newInstance(Class<T> clazz, Bundle args) {
        T newInstance = null;
        try {
            newInstance = clazz.newInstance();
            if (args != null) {
                newInstance.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newInstance;
    }

    /****
     * 更改 TabViewPager 切换卡显示状态
     *
     * @param position
     */
    public void changeTabViewPager(int position) {
        // position uses the FIRST to FOURTH indexes, whose meaning depends on isQuickLogin.
        viewPager.setCurrentItem(position);
    }

    /**
     * Supplies the login pages and keeps the live instance of each in mFragments by position, so
     * the activity can call methods on them.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

    	private Fragment[] mFragments;

        private FragmentAdapter() {
            super(getSupportFragmentManager());
            // The array length is fixed here to match getCount. The quick-login flag must stay the
            // same while the adapter exists, or a position could fall outside the array.
            if(isQuickLogin()){
            	mFragments = new Fragment[4] ;
            }else{
            	mFragments = new Fragment[3] ;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment with no arguments. The two switch tables give the page
            // order listed at the FIRST to FOURTH constants, and a position outside them returns
            // null.
            Fragment fragment = null;

            if(isQuickLogin()){
          	  switch (position) {
          	    case 3:
          	    	fragment = Fragment.instantiate(LoginActivity.this, OneKeyLoginFragment.class.getName(), null);
          	      break;
                  case 2:
                      fragment = Fragment.instantiate(LoginActivity.this, DevicePhoneFragment.class.getName(), null);
                  break;
                  case 1:
                      fragment = Fragment.instantiate(LoginActivity.this, FastLoginFragment.class.getName(), null);
                  break;
                  case 0:
                      fragment = Fragment.instantiate(LoginActivity.this, LoginFragment.class.getName(), null);
                  break;
          	  }
            }else{
                switch (position) {
                case 2:
                    fragment = Fragment.instantiate(LoginActivity.this, OneKeyLoginFragment.class.getName(), null);
                    break;
                case 1:
                    fragment = Fragment.instantiate(LoginActivity.this, DevicePhoneFragment.class.getName(), null);
                    break;
                case 0:
                    fragment = Fragment.instantiate(LoginActivity.this, LoginFragment.class.getName(), null);
                    break;
                }
            }

            return fragment;

        }

        @Override
        public int getCount() {
        	if(isQuickLogin()){
        		return 4;
        	}
            return 3;
        }

		public Fragment[] getmFragments() {
			return mFragments;
		}

		/**
		 * super returns either a new fragment from getItem or one the FragmentManager already
		 * holds, for example after a configuration change. Recording it here rather than in
		 * getItem keeps mFragments pointing at the instance actually shown. Slots stay null until
		 * their page is instantiated.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			  Fragment fragment = (Fragment)super.instantiateItem(container, position);
		      mFragments[position] = fragment;
		      return fragment;
		    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before initView, which reads the saved login type through PreferenceUtils.
        PreferenceUtils.getSharePreferfence(this);
        setContentView(R.layout.mygome_login_activity);
        // An existing session is logged out before the screen is built.
        if (GlobalConfig.isLogin) {
            com.cyroza.ecmall.core.util.LoginUtils.loginOut(false);
        }
        // Must be read before initView, because initViewPager passes it on when choosing the start
        // page.
        needHandleOneKeyLoginPage = getIntent().getBooleanExtra("needHandleOneKeyLogin", false);
        BDebug.i(ONE_KEY_LOGIN_TAG, "needHandleOneKeyLoginPage is " + needHandleOneKeyLoginPage);
        initView();
        initLoginIcon();
    }

    /**
     * True only for "Y" in any case; a null flag gives false. It selects the four-page layout,
     * which shifts the device-phone and one-key pages up by one.
     */
    public boolean isQuickLogin() {
        return "Y".equalsIgnoreCase(GlobalApplication_.isQuickLogin);
    }

    public void setFastLoginPhoneCode(String phoneCode) {
    	Fragment fragment = null;
    	// Slot 1 is FastLoginFragment only in the quick-login layout, which is the only case in
    	// which loginFastLogin calls this. A slot not yet instantiated is skipped.
    	Fragment[] localFragments = fragmentPagerAdapter.getmFragments();
    	if(localFragments != null && localFragments.length > 1) {
    		fragment = localFragments[1];
    	}
    	if(fragment != null) {
    		((FastLoginFragment)fragment).setFastLoginPhoneCode(phoneCode);
    	}
    }

    /**
     * 关闭此界面并执行退出动画
     */
    public void finishWithAnim() {
        // overridePendingTransition has to follow finish directly to replace the closing
        // animation; the close listener is told afterwards.
        super.finish();
        overridePendingTransition(R.anim.login_no_anim, R.anim.from_bottom_out_only);
        LoginManager.getLoginManager().callLoginPageCloseListener(LoginActivity.this);
    }

    private void initView() {
        // Cached before the pager is built, since the start-page logic reads it.
        isOpenDeviceLogin = LoginManager.getLoginManager().isOpenPhoneLogin();
        llcloseBtn = (LinearLayout) findViewById(R.id.common_title_btn_back_layout);
        llcloseBtn.setOnClickListener(this);
        loginThridView = (LoginThridView) findViewById(R.id.loginthridView);
        loginIconIv = (ImageView) findViewById(R.id.login_icon_iv);
        tvGomeAccountLoginTips = (TextView) findViewById(R.id.tv_gome_account_login_tips);
        // LoginUtils decides the visibility of the tips text view here, and again in
        // onPageSelected.
        LoginUtils.isShowGomeAccountTips(tvGomeAccountLoginTips);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (LoginViewPager) findViewById(R.id.my_gome_viewpager);
        fragmentPagerAdapter = new FragmentAdapter();
        viewPager.setAdapter(fragmentPagerAdapter);
        // Adjusts the layout per page. On the device-phone page (index 2 with quick login, 1
        // without), the logo is pushed down by margin_96 and the third-party strip is hidden;
        // elsewhere the margin is cleared and the strip is shown. Index 2 also hides the account
        // tips; that index is the device-phone page with quick login and the one-key page without.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                BDebug.w(ONE_KEY_LOGIN_TAG,"viewPager onPageSelected i = " + i);
                if(isQuickLogin() && i == 2){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loginIconIv.getLayoutParams();
                    layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_96), 0, 0);
                    loginIconIv.setLayoutParams(layoutParams);
                    loginThridView.setVisibility(View.GONE);
                }else if(!isQuickLogin() && i == 1){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loginIconIv.getLayoutParams();
                    layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_96), 0, 0);
                    loginIconIv.setLayoutParams(layoutParams);
                    loginThridView.setVisibility(View.GONE);
                }else{
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loginIconIv.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    loginIconIv.setLayoutParams(layoutParams);
                    loginThridView.setVisibility(View.VISIBLE);
                }
                if(i == 2){
                    tvGomeAccountLoginTips.setVisibility(View.GONE);
                } else {
                    LoginUtils.isShowGomeAccountTips(tvGomeAccountLoginTips);
                }
                // The offscreen limit of 3 with at most four pages keeps every page in range of
                // the current one, so the slots fill once the pager lays out. A slot may still be
                // null; instanceof is false for null, so no call is made then.
                Fragment[] localFragments = fragmentPagerAdapter.getmFragments();
                Fragment localFragment = localFragments[i];
                if (localFragment instanceof OneKeyLoginFragment) {
                    // 切换到一键登录页时，调用handleMobilePreInfo判断能否使用一键登录
                    ((OneKeyLoginFragment)localFragment).handleMobilePreInfo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // 设置缓存页面，当前页面的相邻N各页面都会被缓存
        viewPager.setOffscreenPageLimit(3);

        // A saved type of 0 (nothing saved) goes through handleViewPagerInitPage. When all four
        // login methods are open, the saved type is mapped by lastLoginType. Otherwise 201 or 101
        // go to page 0, and 103 or 102 go to page 1, if that method is open. Anything else lands
        // on page 0, page 1 or lastLoginType, depending on which methods and third-party login are
        // enabled. Example: saved 103 with message login open but third-party login off gives page
        // 1.
        int intValue = PreferenceUtils.getIntValue(LOGIN_TYPE_KEY, 0);// 为0时使用默认的登录页
        BDebug.w(ONE_KEY_LOGIN_TAG,"loginType is : "+intValue);
        if (intValue == 0) {
            handleViewPagerInitPage(needHandleOneKeyLoginPage);
        } else if (LoginManager.getLoginManager().isOpenUserNameLogin() && LoginManager.getLoginManager().isOpenPhoneMessageLogin() &&
                LoginManager.getLoginManager().isOpenMobileOneKeyLogin() && LoginManager.getLoginManager().isEnableThirdLogin()) {
            lastLoginType(intValue);
        } else {
            if ((intValue == 201 || intValue == 101) && LoginManager.getLoginManager().isOpenUserNameLogin()) {
                // 上次的登录方式对应账号登录页且账号登录已开放，就显示账号登录
                viewPager.setCurrentItem(FIRST);
            } else if ((intValue == 103 || intValue == 102) && LoginManager.getLoginManager().isOpenPhoneMessageLogin()) {
                // 上次的登录方式对应短信登录页且短信登录已开放，就显示第二页
                viewPager.setCurrentItem(SECOND);
            } else {
                if (!LoginManager.getLoginManager().isEnableThirdLogin()) {
                    if (LoginManager.getLoginManager().isOpenUserNameLogin()) {
                        viewPager.setCurrentItem(FIRST);
                    } else if (LoginManager.getLoginManager().isOpenPhoneMessageLogin()) {
                        viewPager.setCurrentItem(SECOND);
                    } else {
                        viewPager.setCurrentItem(SECOND);
                    }
                } else {
                    lastLoginType(intValue);
                }
            }
        }
    }

    /**
     * With chargeOneKeyLogin true, the start page is left to the asynchronous one-key check. That
     * check may end on the one-key page, or on failure come back here with false through
     * switchToOriginLoginPage. Otherwise page 1 is preferred when phone-message login is open,
     * then page 0 for user-name login, then initPageType.
     */
    private void handleViewPagerInitPage(boolean chargeOneKeyLogin) {
        BDebug.w(ONE_KEY_LOGIN_TAG, "handleViewPagerInitPage chargeOneKeyLogin is:" + chargeOneKeyLogin);
        if (chargeOneKeyLogin) {
            handleOneKeyLoginPage(false);
        } else {
            if (LoginManager.getLoginManager().isOpenPhoneMessageLogin()) {
                viewPager.setCurrentItem(SECOND);
            } else if (LoginManager.getLoginManager().isOpenUserNameLogin()) {
                viewPager.setCurrentItem(FIRST);
            } else {
                initPageType();
            }
        }
    }

    /**
     * Maps a saved login type code to a page. Example with quick login: 208 with device login open
     * goes to THIRD, the device-phone page; 201 goes to FIRST; 103 or 102 go to SECOND, the
     * fast-login page. Without quick login, 103 and 102 fall to the last branch and land on
     * SECOND, which is the device-phone page there. 210 re-runs the one-key check when the launch
     * asked for it.
     */
    private void lastLoginType(int intValue) {
        BDebug.w(ONE_KEY_LOGIN_TAG,"lastLoginType is " + intValue);
        if(intValue == 208) {
            if (isOpenDeviceLogin) {
                if(isQuickLogin()){
                    viewPager.setCurrentItem(THIRD);
                }else{
                    viewPager.setCurrentItem(SECOND);
                }
            } else {
                viewPager.setCurrentItem(FIRST);
            }
        } else if(((intValue == 103)
                || (intValue == 102)
                || (intValue == 201))
                && isQuickLogin()){
            if(intValue == 201) {
                viewPager.setCurrentItem(FIRST);
            }else{
                viewPager.setCurrentItem(SECOND);
            }
        } else if (intValue == 101) {
            viewPager.setCurrentItem(FIRST);
        } else if (intValue == 210) {
            if(needHandleOneKeyLoginPage){
                handleOneKeyLoginPage(false);
            }else{
                viewPager.setCurrentItem(SECOND);
            }
        } else {
            if(isQuickLogin()){
                viewPager.setCurrentItem(THIRD);
            }else{
                viewPager.setCurrentItem(SECOND);
            }
        }

    }

    private void reInitOneKeyLoginSDK() {
        // Only reached from the server check after it found one-key login allowed and stored the
        // appid. A successful init is followed by a pre-info fetch, and the page is shown only if
        // the stored server flag is still true. A null manager returns without any callback.
        final OneKeyLoginInterface oneKeyLoginManager = LoginManager.getLoginManager().getOneKeyLoginManager();
        if (oneKeyLoginManager != null) {
            // The pre-login timeout is set on the SDK singleton before init, ahead of the pre-info
            // fetch below.
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6);
            oneKeyLoginManager.init(this, LoginManager.getLoginManager().oneKeyLoginAppId, new OneKeyLoginInitCallback() {
                @Override
                public void initFailed(String errMsg) {
                    handleFailedCheckOneKeyLoginResult();
                }

                @Override
                public void initSuccess() {
                    oneKeyLoginManager.getPrePhoneInfo(new OneKeyLoginGetMobilePreInfoCallback() {
                        @Override
                        public void failed(String msg) {
                            handleFailedCheckOneKeyLoginResult();
                        }

                        @Override
                        public void success(String msg) {
                            if (LoginManager.serviceOneKeyLoginValidation) {
                                showOneKeyLoginPage();
                            } else {
                                handleFailedCheckOneKeyLoginResult();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * When justShowToast is true, the user stays on the current page and a toast asks them to use
     * another login method. Otherwise the default page layout is restored.
     */
    private void handleFailedCheckOneKeyLoginResult() {
        if (justShowToast) {
            LoginManager.dismissLoading();
            hideSoft();
            ToastUtils.showToast(this, "请使用其他登录方式");
        } else {
            switchToOriginLoginPage();
        }
    }

    /**
     * Shows the message in a dialog and switches to the default page only after the user confirms.
     */
    public void showTipOneKeyLoginFailedDialog(String msg) {
        LoginTipDialog loginTipDialog = new LoginTipDialog(this, msg);
        loginTipDialog.setConfirmListener(new LoginTipDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                switchToOriginLoginPage();
            }
        });
        loginTipDialog.show();
    }

    public void switchToOriginLoginPage() {
        BDebug.w(ONE_KEY_LOGIN_TAG, "switchToOriginLoginPage");
        LoginManager.dismissLoading();
        // The third-party strip is made visible only once its layout has reloaded.
        loginThridView.reLoadThirdLayout(new LoginThridView.loadCompleteCallback() {
            @Override
            public void onLoadComplete() {
                loginThridView.setVisibility(View.VISIBLE);
            }
        });
        // false, so the fallback does not start another one-key check and cannot loop back into
        // it.
        handleViewPagerInitPage(false);
    }

    /**
     * 切换到一键登录页面
     */
    private void showOneKeyLoginPage() {
        BDebug.w(ONE_KEY_LOGIN_TAG, "showOneKeyLoginPage");
        hideSoft();
        LoginManager.dismissLoading();
        // The one-key page is the last page: index 2 in the three-page layout and 3 with quick
        // login.
        int index = THIRD;
        if (isQuickLogin()) {
            index = FOURTH;
        }
        viewPager.setCurrentItem(index);
        // Runs after setCurrentItem, so it overrides the VISIBLE state that onPageSelected gives
        // this page.
        loginThridView.setVisibility(View.GONE);
    }

    private void hideSoft() {
        // Any exception from hiding the keyboard is swallowed so the login flow carries on.
        try {
            KeyBoardUtils.hideSoftKeyboardNotClear(this, getCurrentFocus());
        } catch (Exception e) {
        }
    }

    /**
     * 设置登录界面图标
     */
    private void initLoginIcon() {
        // When offline, the bundled logo is set first. setDefaultLoginIcon and the icon task still
        // run either way, and the task's callback downloads the icon with a default image as
        // fallback.
        boolean netAvailable = NetUtils.isNetAvailable(this);
        if (!netAvailable) {
            loginIconIv.setImageResource(R.drawable.icon_login_logo);
        }

        LoginUtils.setDefaultLoginIcon(this, loginIconIv);
        new GetLoginIconV2Task(this, false) {
            @Override
            public void updateImgIcon(String defaultIconUrl) {
                LoginUtils.downloadLoginIconWithDefaultImage(LoginActivity.this, defaultIconUrl, loginIconIv);
            }
        }.exec();
    }

    private void initPageType() {
        BDebug.w(ONE_KEY_LOGIN_TAG,"initPageType");
        // Used when neither user-name nor phone-message login is open. With device login open it
        // picks the device-phone page (2 with quick login, 1 without). With quick login alone it
        // picks page 1, FastLoginFragment; otherwise page 0.
        if(isOpenDeviceLogin  && isQuickLogin()) {
            viewPager.setCurrentItem(2);
        }else if(!isQuickLogin() && isOpenDeviceLogin){
            viewPager.setCurrentItem(1);
        }else if(isQuickLogin() && !isOpenDeviceLogin){
            viewPager.setCurrentItem(1);
        }else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press sets result code 404 first. A back press then closes through onBackPressed
        // without replacing it, unless another path sets a result before the finish.
        setResult(404);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two request codes are handed to Tencent.onActivityResultData with
        // loginThridView.qqLoginListener, whether or not page 0 exists yet.
        if ((requestCode == 11101) || (requestCode == 10102)) {
            Fragment fragment = null;
            Fragment[] localFragments = fragmentPagerAdapter.getmFragments();
            if(localFragments != null && localFragments.length > 0) {
                fragment = localFragments[0];
            }
            if (fragment != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginThridView.qqLoginListener);
            } else {
                newInstance(LoginFragment.class, null);
                Tencent.onActivityResultData(requestCode, resultCode, data, loginThridView.qqLoginListener);
            }
        }else if(requestCode == 1001 && resultCode == 102){
			if(mResult != null){
				LoginManager.getLoginManager().callGlobalLoginListener(mResult,null,GlobalConfig.getInstance().cookieMap);
			}
			finishResult();
		}else if(requestCode == 1001 && resultCode == -102){
			if(mResult!=null){
				mResult.isSuccess=false;
				LoginManager.getLoginManager().callGlobalLoginListener(mResult,null,GlobalConfig.getInstance().cookieMap);
			}
			finishWithAnim();
		}else {
        	// Every other request goes to the third-party login view.
        	loginThridView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Close button: a plain finish without the slide-out animation, then the close listener is
        // notified as in finishWithAnim.
        if (v.getId() == R.id.common_title_btn_back_layout) {
            hideSoft();
            finish();
            LoginManager.getLoginManager().callLoginPageCloseListener(LoginActivity.this);
        }
    }

    public void obtainVerification() {
        // Delegates to the LoginFragment at page 0; if that slot is still empty, an instance from
        // newInstance that is not attached to the pager is used instead.
        Fragment[] localFragments = fragmentPagerAdapter.getmFragments();
        Fragment fragment = null;
        if(localFragments != null && localFragments.length > 0) {
            fragment = localFragments[0];
        }
        if(fragment != null) {
            ((LoginFragment) fragment).obtainVerification();
        } else {
            fragment = newInstance(LoginFragment.class, null);
            ((LoginFragment) fragment).obtainVerification();
        }
    }

    public void loginFastLogin(String phoneCode){
        BDebug.w(ONE_KEY_LOGIN_TAG,"loginFastLogin");
        // Only the quick-login layout has the fast-login page. The pager switches to it before the
        // code is passed on; without quick login the call does nothing.
        if(isQuickLogin()) {
            viewPager.setCurrentItem(SECOND);
            setFastLoginPhoneCode(phoneCode);
        }
    }

    public void dispatchLoginResult(LoginResult result){
        // With a bang-bang listener registered, the result is stored, that listener runs first,
        // and the activity stays open; the requestCode 1001 branches of onActivityResult use the
        // stored result. A null result on that path does nothing. Otherwise the result, if any,
        // goes to the global listener with the cookie map, and the screen closes with the success
        // result.
        if(LoginManager.getLoginManager().isBangBangListener()){
    		if(result!=null){
    			this.mResult=result;
    			LoginManager.getLoginManager().callBangBangLoginListener(LoginActivity.this); //触发帮帮先处理需要的操作
    		}
    	}else{
    		if(result!=null) {
    			LoginManager.getLoginManager().callGlobalLoginListener(result, null, GlobalConfig.getInstance().cookieMap);
    		}
    		finishResult();
    	}
     }

    public void lastTologinThrid(String loginCode, String loginName){
        // Builds the third-party login data from the given code and name and runs it as if its
        // entry were tapped.
        ThirdLogin data = new ThirdLogin();
        data.loginCode = loginCode;
        data.loginName = loginName;
        loginThridView.clickThirdView(data);
    }

    private void finishResult() {
        BDebug.w(ONE_KEY_LOGIN_TAG,"finishResult called");
		// Echoes the caller's "className" extra back with LOGIN_ACTION and result code 1 before
		// closing.
		String className = getIntent().getStringExtra("className");
		Intent data = new Intent();
		data.putExtra("className", className);
		data.setAction(LOGIN_ACTION);
		setResult(1,data);
		finishWithAnim();
	}

    /**
     * Closes with the success result without calling any login listener.
     */
    public void dispatchLoginResultWX(){
			finishResult();
		}

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on each start.
        setImmersionBarLightMode();
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    @Override
    public void onAttachedToWindow() { //把activity的布局顶到状态栏去
        // Makes the status bar transparent so the layout extends under it, and switches the bar to
        // light mode.
        AppUtils.transparencyBar(this.getWindow());
        AppUtils.StatusBarLightMode(this.getWindow());
    }

    private void setImmersionBarLightMode() {
        try {
            // A ClassCastException from the helper is printed and ignored.
            AppUtils.supportStatusBarLightMode(this);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-fetches the phone pre-info and lets the cached server flag decide, whatever
        // grantResults hold.
        if (requestCode == MY_READ_PHONE_STATE) {
            reCheckOneKeyLoginValidation(LoginManager.getLoginManager().getOneKeyLoginManager(), false);
        }
    }
}
