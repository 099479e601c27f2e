/*
 * Pre-fetches a masked phone number and an access code from the SIM's carrier ahead of login, and
 * caches the result in preferences so that repeat requests within a validity window can be
 * answered locally. getPhoneInfo2 runs a task on the executor given to init; the task checks
 * permissions, starts a timeout, and then calls startPreFetch or takes the disabled-account or
 * fallback path. startPreFetch, or resolveChannel when no operator is given, turns the operator
 * and its switch preferences into a channel code. checkPreFetchCache then either serves the cached
 * number or calls dispatchPreFetch, which picks the OauthManager, UniAccountHelper, CtAuth or
 * AuthnHelper path. Each path writes the number, the "timeend" expiry and the access code to
 * preferences, fills the shared LoginConstants2 fields and reports through the callback that
 * getPhoneInfo2 creates, so init and getPhoneInfo2 must run first.
 */
package auth.prefetch;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.PreferenceUtils;
import com.chuanglan.shanyan_sdk.utils.SimUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.utils.TimeoutUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import java.util.concurrent.ExecutorService;

import auth.login.core.LoginConstants2;
import auth.login.core.listener.PreFetchCallback;
import auth.login.core.manager.CacheCleaner;
import auth.login.core.manager.ReportingCallback;
import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import org.json.JSONException;
import org.json.JSONObject;

public class PreFetchManager {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile PreFetchManager instance;
    /**
     * Set only by init; while it or the executor is null, getPhoneInfo2 reports failure 1004
     * instead of running.
     */
    private Context context;
    private ExecutorService executor;
    /**
     * Replaced by a new ReportingCallback on every getPhoneInfo2 call; every other method reports
     * through it and relies on it being set.
     */
    private PreFetchCallback callback;
    private AuthnHelper cmccHelper;
    /**
     * Created on the first default-operator dispatch and reused afterwards; it carries no
     * per-request data, so it reads the request fields below.
     */
    private CmccTokenListener cmccListener;
    /**
     * These five fields are written by dispatchPreFetch before the AuthnHelper request starts, so
     * CmccTokenListener can report with that request's values; each later dispatch overwrites
     * them.
     */
    private int requestCode;
    private long elapsedTime;
    private long startTime;
    private long deadline;
    private String operator;

    private PreFetchManager() {
    }

    /**
     * Lazy singleton: the unsynchronized null check keeps later calls cheap, and the second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static PreFetchManager getInstance() {
        if (instance == null) {
            synchronized (PreFetchManager.class) {
                if (instance == null) {
                    instance = new PreFetchManager();
                }
            }
        }
        return instance;
    }

    // 运营商通道切换处理
    private void resolveChannel(final String operator, final int type, final long elapsedTime, final long startTime, final long deadline) {
        // Same channel mapping as startPreFetch, applied to the operator read from the SIM; a
        // disabled channel reports 1001 and stops before any cache check or network call.
        String stringInfo = "";
        // Only "CUCC" and "CTCC" have their own cases; every other operator string uses the
        // cmccSwitch preference in the default branch.
        switch (operator) {
            case "CUCC": {
                int cuccSwitch = PreferenceUtils.getInt(context, "cuccSwitch", 1);
                int woSwitch = PreferenceUtils.getInt(context, "woSwitch", 1);
                // woSwitch is tested before cuccSwitch, so with both at their default of 1 the
                // code is "4"; cuccSwitch only counts when woSwitch is neither 1 nor 2, e.g.
                // woSwitch 0 with cuccSwitch 2 gives "6".
                if (woSwitch == 1) {

                    stringInfo = "4";
                } else if (woSwitch == 2) {
                    stringInfo = "8";
                } else if (cuccSwitch == 1) {
                    stringInfo = "2";
                } else if (cuccSwitch == 2) {
                    stringInfo = "6";
                } else {
                    callback.onFailure(1001, 1001, "联通运营商通道未开启", "联通运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                    return;
                }
            }
            break;
            case "CTCC": {
                int ctcc = PreferenceUtils.getInt(context, "ctccSwitch", 1);
                if (ctcc == 1) {
                    stringInfo = "3";
                } else if (ctcc == 2) {
                    stringInfo = "7";
                } else {
                    callback.onFailure(1001, 1001, "电信运营商通道未开启", "电信运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                    return;
                }
            }
            break;
            default: {
                int cmcc = PreferenceUtils.getInt(context, "cmccSwitch", 1);
                if (cmcc == 1) {
                    stringInfo = "1";
                } else if (cmcc == 2) {
                    stringInfo = "5";
                } else {
                    callback.onFailure(1001, 1001, "移动运营商通道未开启", "移动运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                    return;
                }
            }
            break;
        }
        // The channel code travels on as the name argument: dispatchPreFetch uses it to choose a
        // path, and the fetch methods store it as the prefix of the access code.
        checkPreFetchCache(operator, type, elapsedTime, startTime, deadline, stringInfo);
    }

    public void getPhoneInfo2(final int type, final String operator, final long elapsedTime, final long startTime, final long deadline) {
        // A fresh callback is made before any check, so even the 1004 failure below has something
        // to report through.
        callback = new ReportingCallback(context);
        Runnable phoneInfoMethod = new Runnable() {
            @Override
            public void run() {
                try {
                    String[] permissionInfo = new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE"};
                    // Checks the network, Wi-Fi and phone-state permissions before any carrier
                    // call; an exception thrown here goes to the catch below as 1014.
                    DeviceUtils.checkPermissions(context, permissionInfo);
                    /**
                     *
                     * 后台超时处理；获取运营商信息
                     *
                     */

                    int phoneinfoTimeOut = PreferenceUtils.getInt(context, "getPhoneInfoTimeOut", 4);
                    // The timeout preference is in seconds and defaults to 4, so it becomes 4000
                    // ms; the timeout starts before the pre-fetch that it bounds.
                    TimeoutUtils.startTimeout(DeviceUtils.getNetworkOperator(context), phoneinfoTimeOut * 1000, type, callback, elapsedTime, startTime, elapsedTime);
                    LogUtils.logProcess("ProcessShanYanLogger", "getPhoneInfoMethod delay", phoneinfoTimeOut, "INIT_STATUS", LoginConstants2.initStatus.get());
                    // A non-zero init status means the carrier path is ready; a zero status sends
                    // the request to the account-disabled check or to FallbackPreFetcher instead.
                    if (LoginConstants2.initStatus.get() != 0) {
                        startPreFetch(type, operator, elapsedTime, startTime, deadline);
                    } else {
                        // An accOff value of 1 marks the account as disabled in LoginConstants2
                        // and reports 1032 without contacting any carrier.
                        if (1 == PreferenceUtils.getInt(context, "accOff", 0)) {
                            LoginConstants2.accountEnabled = false;
                            callback.onFailure(1032, 1032, "用户被禁用", "check_error", type, DeviceUtils.getNetworkOperator(context), elapsedTime, startTime, deadline);
                        } else {
                            FallbackPreFetcher.getInstance().start(type, elapsedTime, startTime);
                        }
                    }
                } catch (Exception e) {
                    // Any exception inside the task is reported as 1014, with the exception text
                    // as the message and its simple class name as the description.
                    e.printStackTrace();
                    LogUtils.logError("ExceptionShanYanTask", "getPhoneInfoMethod Exception", e);
                    callback.onFailure(1014, 1014, "getPhoneInfoMethod--Exception_e=" + e.toString(),
                            e.getClass().getSimpleName(), type, DeviceUtils.getNetworkOperator(context), elapsedTime, startTime, deadline);
                }
            }
        };
        if (context != null && executor != null) {
            // getAndSet marks the state as running and returns the earlier value in one atomic
            // step, so of several concurrent callers only one sees a different value and submits
            // the task; the rest go to the else branch.
            if (!(LoginConstants2.runningState == LoginConstants2.phoneInfoState.getAndSet(LoginConstants2.runningState))) {
                /**
                 *
                 * 将拉取号码的方法放到线程池中待执行
                 *
                 */
                executor.execute(phoneInfoMethod);
            } else {
                // While a fetch is running, a type-4 request is recorded in pendingRequest; any
                // other type is only logged and gets no callback.
                if (type == 4) {
                    LoginConstants2.pendingRequest.set(true);
                } else {
                    LogUtils.logError("ExceptionShanYanTask", "phoneInfoMethod is in progress");
                }
            }
        } else {
            // Reached when init has not supplied a context or executor; the operator is reported
            // as "Unknown_Operator" because none can be read yet.
            callback.onFailure(1004, 1004, "getPhoneInfoMethod()未初始化", "未初始化", type, "Unknown_Operator", elapsedTime, startTime, deadline);
        }
    }

    /**
     * Must run before getPhoneInfo2; it also creates the AuthnHelper that the default-operator
     * dispatch uses.
     */
    public void init(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
        this.cmccHelper = AuthnHelper.getInstance(context);
    }

    /**
     * Called by the getPhoneInfo2 task, and public for direct use; it assumes getPhoneInfo2 has
     * already set the callback.
     */
    public void startPreFetch(final int type, final String operator, final long elapsedTime, final long startTime, final long deadline) {
        LogUtils.logProcess("ProcessShanYanLogger", "startGetPhoneInfo processName", type, "operator", operator);
        // A non-null operator is mapped here; a null one is replaced with the SIM operator and
        // mapped by resolveChannel.
        if (operator != null) {
            String stringInfo = "";
            // Same mapping as resolveChannel: "CUCC" gives 4, 8, 2 or 6, "CTCC" gives 3 or 7, any
            // other string gives 1 or 5, and a switch value outside 1 and 2 reports 1001.
            switch (operator) {
                case "CUCC":
                    int cuccSwitch = PreferenceUtils.getInt(context, "cuccSwitch", 1);
                    int woSwitch = PreferenceUtils.getInt(context, "woSwitch", 1);
                    if (woSwitch == 1) {
                        stringInfo = "4";
                    } else if (woSwitch == 2) {
                        stringInfo = "8";
                    } else if (cuccSwitch == 1) {
                        stringInfo = "2";
                    } else if (cuccSwitch == 2) {
                        stringInfo = "6";
                    } else {
                        callback.onFailure(1001, 1001, "联通运营商通道未开启", "联通运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                        return;
                    }
                    break;
                case "CTCC":
                    int ctcc = PreferenceUtils.getInt(context, "ctccSwitch", 1);
                    if (ctcc == 1) {
                        stringInfo = "3";
                    } else if (ctcc == 2) {
                        stringInfo = "7";
                    } else {
                        callback.onFailure(1001, 1001, "电信运营商通道未开启", "电信运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                        return;
                    }
                    break;
                default:
                    int cmcc = PreferenceUtils.getInt(context, "cmccSwitch", 1);
                    if (cmcc == 1) {
                        stringInfo = "1";
                    } else if (cmcc == 2) {
                        stringInfo = "5";
                    } else {
                        callback.onFailure(1001, 1001, "移动运营商通道未开启", "移动运营商通道未开启", type, operator, elapsedTime, startTime, deadline);
                        return;
                    }
                    break;
            }
            // Every enabled channel passes through the cache check before any network request.
            checkPreFetchCache(operator, type, elapsedTime, startTime, deadline, stringInfo);
        } else {
            resolveChannel(DeviceUtils.getSimOperator(context), type, elapsedTime, startTime, deadline);
        }
    }


    /**
     * Decides between a cached answer and a new carrier request; any exception here, including one
     * from the preference reads, is reported as 1014.
     */
    private void checkPreFetchCache(String operator, int type, long elapsedTime, long startTime, long deadline, String name) {
        try {

            /**
             * 判断当前时间是否早于计算出的时间
             */
            String gate_name = "CUCC";
            //当前号码取号时接口运营商
            String SIMOperator = PreferenceUtils.getString(context, "SIMOperator", "");
            // Chooses between the two outcomes of a still-valid cache: true serves the cached
            // number, false treats the call as too frequent.
            boolean preInitStatus = PreferenceUtils.getBoolean(context, "preInitStatus", false);
            //号码
            String number = PreferenceUtils.getString(context, "number", "");
            //SIM数据变化-用户上次获取号码时手机SIM卡的ID
            int SIMDATAID = PreferenceUtils.getInt(context, "SIMDATAID", 0);
            // Compared with the SIM id stored as SIMDATAID to detect a changed SIM card since the
            // last fetch.
            int simId = SimUtils.getSimId(context);
            // The cache is considered for every non-CUCC, non-CTCC operator, but for CUCC and CTCC
            // only when a number is stored; a CUCC or CTCC call with no stored number skips
            // straight to dispatch.
            if (!("CUCC".equals(operator) || "CTCC".equals(operator)) || !StringUtils.isEmpty(number)) {
                /**
                 *
                 * 开发者当前运营商和上一次有过取号不是同一个；
                 *
                 *
                 */
                if (simId != SIMDATAID || !StringUtils.isNotEmpty(DeviceUtils.getSimOperator(context)) || !DeviceUtils.getSimOperator(context).equals(SIMOperator)) {
                    /**
                     *
                     * 网络切换——清掉预取号情况下的所有相关缓存，走网络逻辑
                     *
                     */
                    CacheCleaner.getInstance().clear(context);
                    // A changed SIM id, an empty SIM operator, or a SIM operator that differs from
                    // the stored one makes the cache stale, so it is cleared and a fresh fetch
                    // runs.
                    dispatchPreFetch(operator, type, elapsedTime, startTime, deadline, name);
                    return;
                }
                /**
                 *
                 * 预取号本地判断
                 *
                 */
                long timeEnd = PreferenceUtils.getLong(context, "timeend", (long) 1);
                // timeend defaults to 1 ms, so when no expiry has been stored the current time is
                // always later and the code falls through to a fresh fetch.
                if (System.currentTimeMillis() <= timeEnd) {
                    if (preInitStatus) {

                        /**
                         * 提前生成uuid
                         */
                        String uuid = PreferenceUtils.getString(context, "uuid", "");
                        // The uuid is written only when none exists, whereas dispatchPreFetch
                        // always overwrites it.
                        if (StringUtils.isEmpty(uuid)) {
                            PreferenceUtils.putString(context, "uuid", System.currentTimeMillis() + "");
                        }
                        if ("CUCC".equals(operator)) {
                            LoginConstants2.securityPhone = number;
                            LoginConstants2.protocolName = "中国联通认证服务协议";
                            LoginConstants2.protocolUrl = "https://auth.wosms.cn/html/oauth/protocol2.html";
                            gate_name = "CUCC";
                            LoginConstants2.operatorType = gate_name;
                        } else if ("CTCC".equals(operator)) {
                            LoginConstants2.securityPhone = number;
                            LoginConstants2.protocolName = "天翼服务及隐私协议";
                            LoginConstants2.protocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                            gate_name = "CTCC";
                            LoginConstants2.operatorType = gate_name;
                        } else {
                            // The default-operator path keeps no "number" preference; its masked
                            // number comes from the PhoneSettings "securityphone" entry that
                            // CmccTokenListener writes.
                            LoginConstants2.securityPhone = PhoneSettings.get("securityphone", "null");
                            LoginConstants2.protocolName = "中国移动认证服务条款";
                            LoginConstants2.protocolUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                            gate_name = "CMCC";
                            LoginConstants2.operatorType = gate_name;
                        }
                        // A cache hit reports 1022 with "cache" as its description, without any
                        // network call.
                        callback.onSuccess(1022, 1022, "预取号成功", "cache", type, elapsedTime, startTime, deadline);
                        return;
                    } else {
                        /**
                         *
                         * 请求过于频繁时的处理
                         *
                         */
                        checkFailFlag();
                        // checkFailFlag has just shortened or cleared the expiry, so the next
                        // check can fetch again.
                        String uuid = PreferenceUtils.getString(context, "uuid", "");
                        if (StringUtils.isEmpty(uuid)) {
                            PreferenceUtils.putString(context, "uuid", System.currentTimeMillis() + "");
                        }
                        // A valid cache with preInitStatus false is reported as failure 1023
                        // "frequent operation", and no request is sent.
                        callback.onFailure(1023, 1023, "frequent operation", "cache", type, operator, elapsedTime, startTime, deadline);
                        return;
                    }
                }
            }
            // Reached when the expiry has passed, or when a CUCC or CTCC call has no stored
            // number.
            dispatchPreFetch(operator, type, elapsedTime, startTime, deadline, name);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "preTimeCheck Exception", e);
            callback.onFailure(1014, 1014, "preTimeCheck--Exception_e=" + e.toString(), e.getClass().getSimpleName(), type, operator, elapsedTime, startTime, deadline);
        }
    }

    // 预取号失败后缩短缓存有效期
    private void checkFailFlag() {
        // When more than preFailFlag seconds (default 3) of validity remain, the expiry is reset
        // to 0 so the next check refetches; e.g. timeend at now + 600000 ms is more than 3000 ms
        // away, so it becomes 0, while 2000 ms left is kept as it is.
        try {
            long preFailFlag = PreferenceUtils.getLong(context, "preFailFlag", 3L);
            if (PreferenceUtils.getLong(context, "timeend", 1L) - System.currentTimeMillis() > preFailFlag * 1000L) {
                PreferenceUtils.putLong(context, "timeend", 0L);
            }
        } catch (Exception e) {
            LogUtils.logError("ExceptionShanYanTask", "checkFailFlag Exception", e);
            // Any preference error also resets the expiry to 0, which sends the next request to
            // the network.
            PreferenceUtils.putLong(context, "timeend", 0L);
        }
    }

    /**
     * Stores the request in fields for CmccTokenListener, then hands the two time values on to the
     * fetch methods in the order it received them.
     */
    private void dispatchPreFetch(String operator, int type, long startTime, long elapsedTime, long deadline, String name) {
        this.requestCode = type;
        this.elapsedTime = elapsedTime;
        this.deadline = deadline;
        this.startTime = startTime;
        this.operator = operator;
        // 记录发起取号时的时间戳
        String uuid = System.currentTimeMillis() + "";
        PreferenceUtils.putString(context, "uuid", uuid);
        // 取号超时时长（秒）
        int pauseTime = PreferenceUtils.getInt(context, "getPhoneInfoTimeOut", 4);
        switch (operator) {
            case "CUCC":
                // Codes "4" and "8" (woSwitch enabled) use UniAccountHelper; "2" and "6" use the
                // OauthManager path.
                if (!"4".equals(name) && !"8".equals(name)) {
                    fetchUnicomNumber(operator, type, startTime, elapsedTime, deadline, pauseTime, name);
                } else {
                    fetchWoNumber(operator, type, startTime, elapsedTime, deadline, pauseTime, name);
                }
                break;
            case "CTCC":
                fetchTelecomNumber(operator, type, startTime, elapsedTime, deadline, pauseTime, name);
                break;
            default:
                // AuthnHelper takes milliseconds, so the default of 4 becomes 4000.
                cmccHelper.setOverTime(pauseTime * 1000);
                if (cmccListener == null) {
                    cmccListener = new CmccTokenListener();
                }
                // The AuthnHelper credentials come from preferences, with an empty string as the
                // default.
                String appid = PreferenceUtils.getString(context, "cmccAppid", new String());
                String appkey = PreferenceUtils.getString(context, "cmccAppkey", new String());
                // The result arrives asynchronously in CmccTokenListener, which reads the fields
                // set above.
                cmccHelper.getPhoneInfo(appid, appkey, cmccListener);
                break;
        }
    }

    /**
     * Initializes SDKManager with the key and id from preferences, then passes the timeout through
     * as the seconds value it received; success needs code 0 and both a non-empty fakeMobile and a
     * non-empty accessCode.
     */
    private void fetchUnicomNumber(final String operator, final int type, final long elapsedTime, final long startTime, final long deadline, int pauseTime, final String name) {
        String APP_ID = PreferenceUtils.getString(context, "cuccAppid", "");
        String APP_KEY = PreferenceUtils.getString(context, "cuccAppkey", "");
        SDKManager.init(context, APP_KEY, APP_ID);
        OauthManager.getInstance(context).getAuthoriseCode(pauseTime, new CallBack<Object>() {
            @Override
            public void onSuccess(int code, String result, int status, Object resultData, String seq) {
                try {
                    if (code == 0) {
                        // 成功
                        JSONObject jsonObj = new JSONObject(resultData.toString());
                        String fakeMobile = jsonObj.optString("fakeMobile");
                        String accessCode = jsonObj.optString("accessCode");
                        if (StringUtils.isNotEmpty(fakeMobile) && StringUtils.isNotEmpty(accessCode)) {
                            // 存储手机号码信息
                            PreferenceUtils.putString(context, "number", fakeMobile);
                            // 存储有效时间
                            long cuccPreFlag = PreferenceUtils.getLong(context, "cuccPreFlag", 1800L);
                            // cuccPreFlag is in seconds with a default of 1800, so the cache stays
                            // valid until now + 1,800,000 ms.
                            PreferenceUtils.putLong(context, "timeend", System.currentTimeMillis() + cuccPreFlag * 1000);
                            // 存储accessCode
                            PreferenceUtils.putString(context, "last_accessCode", name + accessCode);
                            // 协议信息
                            LoginConstants2.securityPhone = fakeMobile;
                            LoginConstants2.protocolName = "中国联通认证服务协议";
                            LoginConstants2.protocolUrl = "https://auth.wosms.cn/html/oauth/protocol2.html";
                            String gate_name = "CUCC";
                            LoginConstants2.operatorType = gate_name;
                            callback.onSuccess(1022, 1022, "预取号成功", "预取号成功", type, elapsedTime, startTime, deadline);
                        } else {
                            // Failures carry the carrier's status as their result code and a
                            // message made of code, msg, status, response and seq for diagnosis.
                            callback.onFailure(1023, status, "_code=" + code + "_msg=" + result + "_status=" + status + "_response=" + resultData + "_seq=" + seq, result, type, operator, elapsedTime, startTime, deadline);
                        }
                    } else {
                        callback.onFailure(1023, status, "_code=" + code + "_msg=" + result + "_status=" + status + "_response=" + resultData + "_seq=" + seq, result, type, operator, elapsedTime, startTime, deadline);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("ExceptionShanYanTask", "cuPreInfo Exception", e);
                    callback.onFailure(1014, 1014, "mOperatePreCUCC--Exception_e=" + e.toString(), e.getClass().getSimpleName(), type, operator, elapsedTime, startTime, deadline);
                }
            }

            @Override
            public void onFailed(int code, int status, String response, String seq) {
                // An SDK-level failure is reported like a bad result, as 1023 with the carrier's
                // status.
                callback.onFailure(1023, status, "_code=" + code + "_msg=" + response + "_status=" + status + "_seq=" + seq, response, type, operator, elapsedTime, startTime, deadline);
            }
        });
    }

    private void fetchTelecomNumber(final String operator, final int type, long elapsedTime, long startTime, long deadline, int pauseTime, final String name) {
        // With the default of 4 s, time is 4000 ms and the CtSetting is built as (2000, 2000,
        // 4000).
        int time = pauseTime * 1000;
        CtSetting dispatcherConfig = new CtSetting(time / 2, time / 2, time);
        CtAuth.getInstance().requestPreLogin(dispatcherConfig, new ResultListener() {
            @Override
            public void onResult(String result) {
                // The local requestCode hides the field of the same name; both codes start at
                // 1023, and resultCode is then replaced by the parsed "result" value.
                int requestCode = 1023;
                int resultCode = 1023;
                try {
                    if (StringUtils.isNotEmpty(result)) {
                        JSONObject jsonObj = new JSONObject(result);
                        resultCode = jsonObj.optInt("result");
                        if (resultCode == 0) {
                            // 成功
                            JSONObject dataObj = jsonObj.optJSONObject("data");
                            if (dataObj != null) {
                                String number = dataObj.optString("number");
                                String accessCode = dataObj.optString("accessCode");
                                String gwAuth = dataObj.optString("gwAuth");
                                // All three of number, accessCode and gwAuth must be non-empty;
                                // otherwise the full response is reported as 1023.
                                if (StringUtils.isNotEmpty(number) && StringUtils.isNotEmpty(accessCode) && StringUtils.isNotEmpty(gwAuth)) {
                                    //number
                                    PreferenceUtils.putString(context, "number", number);
                                    //timeend
                                    long ctccPreFlag = PreferenceUtils.getLong(context, "ctccPreFlag", 600L);
                                    // ctccPreFlag defaults to 600 seconds, so the cache stays
                                    // valid for ten minutes.
                                    PreferenceUtils.putLong(context, "timeend", System.currentTimeMillis() + ctccPreFlag * 1000);
                                    //last_accessCode
                                    PreferenceUtils.putString(context, "last_accessCode", name + accessCode);
                                    //ctcc_gwAuth
                                    PreferenceUtils.putString(context, "ctcc_gwAuth", gwAuth);
                                    // 协议信息
                                    LoginConstants2.securityPhone = number;
                                    LoginConstants2.protocolName = "天翼服务及隐私协议";
                                    LoginConstants2.protocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                                    String gate_name = "CTCC";
                                    LoginConstants2.operatorType = gate_name;
                                    callback.onSuccess(1022, 1022, "预取号成功", "预取号成功", type, elapsedTime, startTime, deadline);
                                    return;
                                } else {
                                    callback.onFailure(requestCode, resultCode, result, StringUtils.getResultMessage(result), type, operator, elapsedTime, startTime, deadline);
                                }
                            } else {
                                callback.onFailure(requestCode, resultCode, result, StringUtils.getResultMessage(result), type, operator, elapsedTime, startTime, deadline);
                            }
                        } else {
                            callback.onFailure(requestCode, resultCode, result, StringUtils.getResultMessage(result), type, operator, elapsedTime, startTime, deadline);
                        }
                    } else {
                        // A null or empty response is reported as 1023, with "response isEmpty" as
                        // both message and description.
                        callback.onFailure(requestCode, resultCode, "response isEmpty", "response isEmpty", type, operator, elapsedTime, startTime, deadline);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; the parse steps above are the calls that
                    // can throw it.
                    e.printStackTrace();
                    LogUtils.logError("ExceptionShanYanTask", "CtAuth Exception", e);
                    callback.onFailure(1014, 1014, "mOperatePreCUCC--Exception_e=" + e.toString(), e.getClass().getSimpleName(), type, operator, elapsedTime, startTime, deadline);
                }
            }
        });
    }

    private void fetchWoNumber(final String operator, final int type, final long elapsedTime, final long startTime, final long deadline, int pauseTime, final String name) {
        String woAppId = PreferenceUtils.getString(context, "woClientId", new String());
        String woAppKey = PreferenceUtils.getString(context, "woClientSecret", new String());
        // Initializes UniAccountHelper with the Wo client id and secret from preferences, then
        // logs in with the timeout in milliseconds (4 s becomes 4000).
        UniAccountHelper.getInstance().init(context, woAppId, woAppKey);
        UniAccountHelper.getInstance().login(pauseTime * 1000, new com.unicom.xiaowo.account.shield.ResultListener() {
            @Override
            public void onResult(final String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int resultCode = jsonObject.optInt("resultCode");
                    String resultData = jsonObject.optString("resultData");
                    String resultMsg = jsonObject.optString("resultMsg");
                    if (resultCode == 0) {
                        // Unlike the other paths, success here only needs a non-empty resultData;
                        // the accessCode and mobile values are stored as parsed, even when empty.
                        if (StringUtils.isNotEmpty(resultData)) {
                            JSONObject resultJson = new JSONObject(resultData);
                            String accessCode = resultJson.optString("accessCode");
                            String number = resultJson.optString("mobile");
                            // 存储手机号码信息
                            PreferenceUtils.putString(context, "number", number);
                            // 存储有效时间
                            long cuccPreFlag = PreferenceUtils.getLong(context, "cuccPreFlag", 1800L);
                            // Shares cuccPreFlag (default 1800 s) with the OauthManager path.
                            PreferenceUtils.putLong(context, "timeend", System.currentTimeMillis() + cuccPreFlag * 1000);
                            // 存储accessCode
                            PreferenceUtils.putString(context, "last_accessCode", name + accessCode);
                            // 协议信息
                            LoginConstants2.securityPhone = number;
                            LoginConstants2.protocolName = "中国联通认证服务协议";
                            LoginConstants2.protocolUrl = "https://auth.wosms.cn/html/oauth/protocol2.html";
                            String gate_name = "CUCC";
                            LoginConstants2.operatorType = gate_name;
                            // The carrier's resultMsg becomes the success description, where the
                            // other paths use a fixed text.
                            callback.onSuccess(1022, 1022, "预取号成功", resultMsg, type, elapsedTime, startTime, deadline);
                        } else {
                            callback.onFailure(1023, resultCode, jsonData, resultMsg, type, operator, elapsedTime, startTime, deadline);
                        }
                    } else {
                        callback.onFailure(1023, resultCode, jsonData, resultMsg, type, operator, elapsedTime, startTime, deadline);
                    }
                } catch (Exception e) {
                    // Covers JSON errors in either parse, including invalid resultData, and
                    // reports them as 1014.
                    e.printStackTrace();
                    LogUtils.logError("ExceptionShanYanTask", "woPreInfo Exception", e);
                    callback.onFailure(1014, 1014, "mOperatePreCUCC--Exception_e=" + e.toString(), e.getClass().getSimpleName(), type, operator, elapsedTime, startTime, deadline);
                }
            }
        });
    }


    // 移动取号回调
    private class CmccTokenListener implements TokenListener {

        /**
         * Handles the AuthnHelper result using the request fields set by dispatchPreFetch, and
         * treats a resultCode of 103000 as success. On success it stores securityphone in
         * PhoneSettings for later cache hits, fills the shared fields, reports 1022, and only then
         * writes timeend from cmccPreFlag (default 3600 s), so the callback runs before the new
         * expiry is saved.
         */
        @Override
        public void onGetTokenComplete(int cmccCode, JSONObject cmccResult) {
            try {
                // A null result or one without resultCode is reported as 1023 "jsonObject
                // isEmpty".
                if (cmccResult != null && cmccResult.has("resultCode")) {
                    int resultCode = cmccResult.optInt("resultCode");
                    if (resultCode == 103000) {
                        String gate_name = "CMCC";
                        PhoneSettings.put("securityphone", cmccResult.optString("securityphone", null));
                        LoginConstants2.securityPhone = PhoneSettings.get("securityphone", "null");
                        LoginConstants2.protocolName = "中国移动认证服务条款";
                        LoginConstants2.protocolUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                        LoginConstants2.operatorType = gate_name;
                        callback.onSuccess(1022, 1022, "预取号成功", "预取号成功", requestCode, startTime, elapsedTime, deadline);
                        long cmccFlag = PreferenceUtils.getLong(context, "cmccPreFlag", 3600L);
                        // 3600 s becomes 3,600,000 ms past the current time; checkPreFetchCache
                        // compares against this.
                        PreferenceUtils.putLong(context, "timeend", System.currentTimeMillis() + cmccFlag * 1000);
                    } else {
                        // Any other resultCode is passed on as the result code, with the whole
                        // JSON in the message.
                        callback.onFailure(1023, resultCode, "getPhoneInfo()" + cmccResult.toString(), StringUtils.getResultDescription(cmccResult), requestCode, operator, startTime, elapsedTime, deadline);
                    }
                } else {
                    callback.onFailure(1023, 1023, "getPhoneInfo() jsonObject isEmpty", "jsonObject isEmpty", requestCode, operator, startTime, elapsedTime, deadline);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("ExceptionShanYanTask", "mOperatePreCMCC onGetTokenComplete Exception", e);
                // Any exception while handling the result is reported as 1014, the same as the
                // other paths.
                callback.onFailure(1014, 1014, "mOperatePreCMCC onGetTokenComplete Exception_e=" + e.toString(), e.getClass().getSimpleName(), requestCode, operator, startTime, elapsedTime, deadline);
            }
        }
    }

}
