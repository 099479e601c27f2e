/*
 * A WebView subclass whose public entry points hand their work to x_2.v or x_2.l. Those entry
 * points take a token or config map, begin loading with a listener, receive the script-loaded
 * notice, measure, and tear down. Each call passes a fixed selector, the object itself and the
 * method's arguments. Work is split between two handlers: mUIHandler runs on the main looper, and
 * CoreHandler runs on a dedicated HandlerThread started in the constructor. The handlers read and
 * write the view's fields through static access$ helpers. Scrolling is pinned at the origin and
 * overscroll is disabled.
 */
package com.obrevo.mobile.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.obrevo.mobile.annotation.JXC_CAPTCHA;
import com.security.inner.c2a77fa.x_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class: 人机识别控件。
 **/
public class DXCaptchaView  extends WebView {

    ///////////////////////////////////////////////////////////////////////////
    // Initial function
    ///////////////////////////////////////////////////////////////////////////
    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run after super returns, so mCoreThread and mUIHandler
        // exist here, but CoreHandler does not yet.
        innerDXCaptchaView();
        // The thread must be started before getLooper is called; getLooper blocks until the
        // thread's looper is ready, so CoreHandler always gets a live looper.
        mCoreThread.start();
        mCoreHandler = new CoreHandler(mCoreThread.getLooper());
    }

    // Static accessors for the inner handlers
    static HashMap access$100(DXCaptchaView view) {
        // These static helpers give the handlers access to private fields: config, width, style,
        // destroyed flag and language.
        return view.mCustomConfig;
    }

    static HashMap access$102(DXCaptchaView view, HashMap config) {
        // Stores the map and returns it, so a caller can use it like an assignment expression.
        view.mCustomConfig = config;
        return config;
    }

    static int access$200(DXCaptchaView view) {
        return view.mWidth;
    }

    static String access$300(DXCaptchaView view) {
        return view.mStyle;
    }

    /**
     * Lets handler code check whether teardown has already happened before doing more work.
     */
    static boolean access$400(DXCaptchaView view) {
        return view.mIsDestroyed;
    }

    static String access$500(DXCaptchaView view) {
        return view.mLanguage;
    }

    @JXC_CAPTCHA
    public void init(String token) {
        x_2.v(10, this, token);
    }

    @JXC_CAPTCHA
    public void initTokenConfig(HashMap<String, String> config) {
        x_2.v(13, this, config);
    }

    @JXC_CAPTCHA
    public void initConfig(HashMap<String, Object> config) {
        x_2.v(11, this, config);
    }

    // 结束token加载,释放线程资源,释放接口资源
    @JXC_CAPTCHA
    private void destoryCaptcha() {
        x_2.v(6, this);
    }

    private DXCaptchaListener mListener;


    public DXCaptchaListener getDXCapthchaListener() {
        return mListener;
    }

    // 开始重新加载人机识别接口
    @JXC_CAPTCHA
    public void startToLoad(DXCaptchaListener listener) {
        x_2.v(16, this, listener);
    }



    ////////////////// 内部变量 Inner Viriables //////////////////////////////
    public static final String TAG = "DXCaptcha";
    //////////////// view size //////////////////////////////
    private int mWidth = 300;
    /**
     * Both remembered measure modes start as UNSPECIFIED until the first measure pass.
     */
    private int mLastWidthMode = MeasureSpec.UNSPECIFIED;
    private int mLastHeightMode = MeasureSpec.UNSPECIFIED;

    // customer
    String mAppId = null;
    /**
     * Defaults used when no config sets them: language "cn", style "embed", project "dx-captcha".
     */
    private String mLanguage = "cn";

    private String mStyle = "embed";
    private HashMap<String, Object> mCustomConfig = null;
    private String mApiServer = null;
    private String mApiProject = "dx-captcha";

    HashMap<String, String> mTokenConfig = null;
    // dynamic
    String mToken;

    ///////////////// webjs 加载js 相关 //////////////////////
    boolean mIsJsLoaded;
    private static final double ORI_SCALE = 1.5;
    private static final int ORI_WIDTH = 3;
    private static final int ORI_HEIGHT = 2;
    private static final int ORI_MULTIPLE = 100;
    ////////////////////// 线程管理 /////////////////////////////////////
    private HandlerThread mCoreThread = new HandlerThread("DXCaptchaThread");
    private CoreHandler mCoreHandler;
    /**
     * Starts false for a new view.
     */
    private boolean mIsDestroyed = false;
    ////////////////////////////////////////////////////////////////
    //////////// 界面操作  //////////////////////////////////////////

    // 与Web界面通讯用

    public Handler mUIHandler = new Handler(Looper.getMainLooper()) {

        @JXC_CAPTCHA
        private void innerHandleMessage(Message msg) {
            x_2.v(1, this, msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread because the handler was built on the main looper, then
            // forwards the message to innerHandleMessage.
            innerHandleMessage(msg);
        }
    };

    @JXC_CAPTCHA
    private void innerDXCaptchaView() {
        x_2.v(8, this);

    }

    @JXC_CAPTCHA
    public void initDXCaptchaData() {
        x_2.v(12, this);
    }

    @JXC_CAPTCHA
    private void initToken() {
        x_2.v(7, this);
    }

    @JXC_CAPTCHA
    public void onCaptchaJsLoaded() {
        x_2.v(14, this);
    }

    @JXC_CAPTCHA
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        x_2.v(15, this, widthMeasureSpec, heightMeasureSpec);
    }

    @JXC_CAPTCHA
    private void innerOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        x_2.v(9, this, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void destroy() {
        // Teardown runs first, while the WebView is still alive, and only then is the WebView
        // itself destroyed.
        destoryCaptcha();
        super.destroy();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Any scroll request ignores x and y; for example, scrollTo(0, 120) still leaves the
        // content at 0,0.
        super.scrollTo(0, 0);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false without calling super means no over-scroll is ever applied.
        return false;
    }

    class CoreHandler extends Handler {

        CoreHandler(Looper looper) {

            // Messages sent to this handler are processed on the looper passed in, which is the
            // background thread's looper in the constructor.
            super(looper);
        }

        @JXC_CAPTCHA
        @Override
        public void handleMessage(Message msg) {
            x_2.v(5, this, msg);
        }

        @JXC_CAPTCHA
        private JSONObject getJSONObjectWithMap(Map<String, Object> param) {
            // The result is cast to JSONObject, so any other type would throw a ClassCastException
            // here.
            return (JSONObject) x_2.l(2, this, param);
        }

        @JXC_CAPTCHA
        private void initDXCaptchaData() {
            x_2.v(3, this);
        }

        @JXC_CAPTCHA
        private void sendFailedMsgToUI() {
            x_2.v(4, this);
        }
    }
}
