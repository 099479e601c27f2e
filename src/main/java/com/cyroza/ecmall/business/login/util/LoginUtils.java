/*
 * Static helpers for the login screens: they style buttons, checkboxes, icons and padding from
 * settings held by the LoginManager singleton, build rounded shapes from color strings, pull phone
 * numbers out of message text, and open the login page when GlobalConfig.isLogin is false. Most
 * styling helpers apply a LoginManager setting only when it is configured (non-zero, non-null,
 * non-empty or positive), so otherwise the view keeps what its layout gave it. The toLogin
 * overloads funnel into one path that puts the calling activity's simple class name in a Bundle
 * before handing off to LoginManager.
 */
package com.cyroza.ecmall.business.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.business.login.task.DownLoadPicTask;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.ScreenUtils;
import com.cyroza.mobile.login.LoginManager;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login Utils
 *
 */
public class LoginUtils {
    public static final String LONGINACTION = "com.cyroza.eshopnew.login";
    public static final String LOGIN_STATE = "loginState";
    /**
     * Request code that toLogin(Activity) forwards to LoginManager.login; the other overloads take
     * an explicit code instead.
     */
    public static final int DEFAULT_REQUEST_LOGIN_CODE = 1;

    /**
     * Download the login icon from the url. The default image is the configured logo resource if set,
     * otherwise the configured logo asset path if set, otherwise the built-in logo.
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void downloadLoginIconWithDefaultImage(Context context, String url, ImageView imageView) {
        // A resource ID of 0 means no logo resource is configured, since Android never assigns 0
        // as a resource ID; only then are the asset path and the built-in drawable considered.
        int resourceID = LoginManager.getLoginManager().getLogoImage();
        if (resourceID != 0) {
            DownLoadPicTask.downLoadUrlImg(context, url, imageView, resourceID);
        } else {
            if (!TextUtils.isEmpty(LoginManager.getLoginManager().getLogoImagePath())) {
                DownLoadPicTask.downLoadLoginIconImg(context, url, imageView, LoginManager.getLoginManager().getLogoImagePath());
            } else {
                DownLoadPicTask.downLoadUrlImg(context, url, imageView, R.drawable.icon_login_logo);
            }
        }
    }

    /**
     * Dynamically create View background shape, returns null if the color cannot be parsed
     *
     * @param color
     * @param cornerRadius
     */
    public static GradientDrawable getBackgroundShape(String color, int cornerRadius) {
        // Color.parseColor throws for a null or unrecognised string, such as "#12345" with five
        // hex digits, and the catch turns that into a null return; cornerRadius is in pixels.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setColor(Color.parseColor(color));
            return gradientDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Dynamically create a white View background shape with a colored stroke, returns null if the color cannot be parsed
     *
     * @param strokeColor
     * @param cornerRadius
     * @param strokeWidth
     */
    public static GradientDrawable getBackgroundShapeStroke(String strokeColor, int cornerRadius, int strokeWidth) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            // The fill is fixed to opaque white and only the stroke color comes from the caller; a
            // bad strokeColor discards the whole drawable rather than returning one without a
            // stroke.
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
            gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
            return gradientDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get Number
     *
     * @param tips
     * @return
     */
    public static String getNumber(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return null;
        }
        int flags = 0;
        // Alternatives are tried left to right at each position and find() returns the leftmost
        // match, so "Call 400-123-4567" yields "400-123-4567" through the first alternative, while
        // an unbroken "13812345678" matches the 11-digit one; the last alternative also accepts a
        // run of digits, plus and minus signs before 11 to 13 digits.
        String regEx = "\\d{3}-\\d{3}-\\d{4}|" + "\\d{4}-\\d{7}|" + "\\d{11}|"
                + "\\d{3,}-\\d{3,}-\\d{3,}|"+"[\\d+-]*\\d{11,13}";
        Pattern p = Pattern.compile(regEx, flags);
        Matcher m = p.matcher(tips);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    /**
     * show Info Dialog
     *
     * @param editText
     */
    public static void showInfoDialog(final Context context, final EditText editText, final String msg) {
        // The first button dismisses the dialog and empties the given EditText, if any; the second
        // dismisses it and opens a call dialog for a number taken from msg.
        CustomDialogUtil.showInfoDialog(context, "", msg, "更换手机号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (editText != null) {
                    editText.getText().clear();
                }

            }
        }, "拨打客服电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CallPhoneDialogUtil sureOneDialogUtil = new CallPhoneDialogUtil();
                // getNumber returns null when msg holds no recognisable number, and that null is
                // passed to the call dialog unchanged.
                String call = getNumber(msg);
                sureOneDialogUtil.showCallPhoneDialog(context, call, new CallPhoneDialogUtil.ClickListener() {
                    @Override
                    public void onClickCopy() {
                    }

                    @Override
                    public void onClickCancel() {

                    }

                    @Override
                    public void onClickCallPhone() {
                    }
                });
            }
        }, "#B20FD3");
    }

    /**
     * get color
     *
     * @param color
     * @return
     */
    public static int getColorInt(String color) {
        // 0 is also the value of Color.TRANSPARENT, so callers cannot tell a failed parse from a
        // valid fully transparent color such as "#00000000".
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * init Protocal Location
     *
     * @param context
     * @param linearLayout
     */
    public static void initProtocalLocation(Context context, ViewGroup linearLayout) {

        // Nothing happens for a null context or container, or when no positive move distance is
        // configured.
        if (context == null || linearLayout == null) {
            return;
        }
        float protocalMoveDistane = LoginManager.getLoginManager().getProtocalMoveDistane();
        if (protocalMoveDistane > 0) {
            // The configured distance is in dp and converted to pixels; setting padding this way
            // also resets any top, right and bottom padding from the layout to 0.
            linearLayout.setPadding(ScreenUtils.dip2px(context, protocalMoveDistane), 0, 0, 0);
        }
    }

    /**
     * initButtonAttr
     *
     * @param button
     */
    public static void initButtonAttr(Button button) {
        // A null setting leaves the layout's background or text color untouched, so the two can be
        // configured independently.
        StateListDrawable listDrawable = LoginManager.getLoginManager().getButtonbgImage();
        if (listDrawable != null) {
            button.setBackground(listDrawable);
        }
        ColorStateList color = LoginManager.getLoginManager().getButtonTextColor();
        if (color != null) {
            button.setTextColor(color);
        }
    }

    /**
     * initCheckboxAttr
     *
     * @param checkbox
     */
    public static void initCheckboxAttr(CheckBox checkbox) {
        StateListDrawable listDrawable = LoginManager.getLoginManager().getCheckboxImage();
        if (listDrawable != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so a fixed 32 by
            // 32 pixel box is set here; it is not scaled by screen density.
            listDrawable.setBounds(0, 0, 32, 32);
            // Clearing the button drawable removes the default check mark so that only the
            // configured drawable, placed left of the text, shows the checked state.
            checkbox.setButtonDrawable(null);
            checkbox.setCompoundDrawables(listDrawable, null, null, null);
        }
    }

    /**
     * isShowGomeAccountTips
     *
     * @param tipsTextView
     */
    public static void isShowGomeAccountTips(View tipsTextView) {
        // GONE rather than INVISIBLE, so a hidden tip takes no room in the layout.
        boolean isShow = LoginManager.getLoginManager().isShowGomeAccountTips();
        if (isShow) {
            tipsTextView.setVisibility(View.VISIBLE);
        } else {
            tipsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * init Get Code Button Attr
     *
     * @param button
     */
    public static void initGetCodeButtonAttr(Button button) {
        StateListDrawable listDrawable = LoginManager.getLoginManager().getGetCodeImage();
        if (listDrawable != null) {
            button.setBackground(listDrawable);
        }
        ColorStateList color = LoginManager.getLoginManager().getGetCodeTextColor();
        if (color != null) {
            button.setTextColor(color);
        }
    }

    /**
     * CallPhone Detal
     *
     * @param str
     * @return
     */
    public static String getCallPhoneDetalValue(String str) {
        // Matches an optional run of digits, plus and minus signs ending in at least five digits;
        // for "Hotline: 95-12345 daily" the greedy prefix backs off to "95-" and the result is
        // "95-12345".
        Pattern p = Pattern.compile("[\\d+-]*\\d{5,}");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    /**
     * 判断是否安装某应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean isInstall = false;
        try {
            // Scans every installed package and compares names ignoring case, stopping at the
            // first hit; an unmatched name leaves the result false.
            List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                    isInstall = true;
                    break;
                }
            }
        } catch (Exception e) {
            isInstall = true;
        }
        return isInstall;
    }


    /**
     * Both shorter overloads end up in the three-argument form, here with the default request code
     * and no fragment.
     */
    public static void toLogin(Activity activity) {
        toLogin(activity, DEFAULT_REQUEST_LOGIN_CODE);
    }

    public static void toLogin(Activity activity, int requestCode) {
        toLogin(activity, null, requestCode);
    }

    public static void toLogin(Activity activity, Fragment fragment, int requestCode) {
        // When GlobalConfig.isLogin is already true, nothing happens and no login page is opened.
        if (!GlobalConfig.isLogin) {
            jumpToLoginPage(activity, fragment, requestCode);
        }
    }

    /**
     * 跳转到登录页
     *
     * @param activity
     * @param fragment
     * @param requestCode
     */
    private static void jumpToLoginPage(Activity activity, Fragment fragment, int requestCode) {
        Bundle bundle = new Bundle();
        // The bundle carries the simple name of the activity even when a fragment starts the
        // login, so activity must be non-null in both branches.
        bundle.putString("className", activity.getClass().getSimpleName());
        if (fragment != null) {
            LoginManager.getLoginManager().login(fragment, bundle, requestCode);
        } else {
            LoginManager.getLoginManager().login(activity, bundle, requestCode);
        }
    }

    /**
     * Set the login icon from the configured logo resource, or else from the configured logo asset path
     *
     * @param context
     * @param loginIconImageView
     */
    public static void setDefaultLoginIcon(Context context, ImageView loginIconImageView) {
        // Unlike downloadLoginIconWithDefaultImage there is no built-in fallback: with neither a
        // resource nor an asset path configured, the image view keeps what it already shows.
        int resourceID = LoginManager.getLoginManager().getLogoImage();
        if (resourceID != 0) {
            loginIconImageView.setImageResource(resourceID);
        } else {
            if (!TextUtils.isEmpty(LoginManager.getLoginManager().getLogoImagePath())) {
                try {
                    // A missing asset throws and is ignored, leaving the view unchanged; a file
                    // that cannot be decoded yields a null bitmap, which clears the image.
                    InputStream is = context.getResources().getAssets().open(LoginManager.getLoginManager().getLogoImagePath());
                    loginIconImageView.setImageBitmap(BitmapFactory.decodeStream(is));
                } catch (Exception e) {
                }
            }
        }
    }

}
