/*
 * Static Android helpers. compressBitmap shrinks an image file in two passes: first by resolution
 * through compressByResolution, then by lowering JPEG quality in steps chosen by setSubstractSize.
 * The other methods copy text, filter RightMenu lists, convert dp to px and map permission
 * keywords to manifest permissions. They also check connectivity and slide a TitleBar in or out by
 * animating its negative top margin. Calls share no state; the only field is the log tag.
 */
package com.cyroza.mcp.wap.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.mcp.wap.R;
import com.cyroza.mcp.wap.plugin.bean.title.RightMenu;
import com.cyroza.mcp.wap.view.GWapTitleControllerImpl;
import com.cyroza.mobile.widget.titlebar.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * 工具类
 */
public class GWapUtils {

  private static final String TAG = "GWapUtils";

  /**
   * Returns JPEG bytes for the image at srcPath, aiming at no more than size KB. The result can
   * still be larger when quality reaches its floor. Null means the scaled bitmap could not be
   * produced.
   */
  public static byte[] compressBitmap(final String srcPath, int size) {
    Log.i(TAG, "图片处理开始..");
    // 根据设置的大小压缩尺寸
    Bitmap bitmap = compressByResolution(srcPath, 1024, 720);
    // Rotates by the degree PictureUtils reads for the file, but only when that degree is
    // positive.
    int rotateString = PictureUtils.readPictureDegree(srcPath);
    if (rotateString > 0) {
      bitmap = PictureUtils.rotateBitmap(bitmap, rotateString);
    }
    if (null == bitmap) {
      Log.i(TAG, "bitmap 为空");
      return null;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Starts at full quality, so the first pass measures only the effect of resolution scaling.
    int options = 100;
    // 质量压缩到流中
    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
    Log.i(TAG, "图片分辨率压缩后：" + baos.toByteArray().length / 1024 + "KB");
    // 循环判断如果压缩后图片是否大于某值, 大于继续压缩
    while (baos.toByteArray().length > size * 1024) {
      // 每次都减下一定的大小看看
      int m = setSubstractSize(baos.toByteArray().length / 1024);
      // Trace with size 200: a first pass of 900 KB subtracts 40, giving quality 60. If the next
      // pass is 450 KB it subtracts 10, giving quality 50, and so on. Once quality would reach 5
      // or below, the loop stops without recompressing, so baos keeps the last output even if it
      // is still over the limit.
      options -= m;
      if (options <= 5) {
        break;
      }
      // 清空前一次的缓冲
      baos.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
      Log.i(TAG, "图片压缩后：" + baos.toByteArray().length / 1024 + "KB");
    }
    Log.i(TAG, "图片处理完成：" + baos.toByteArray().length / 1024 + "KB");
    // The bytes are taken out before the stream is closed and the bitmap recycled; a recycled
    // bitmap can no longer be compressed.
    byte[] tempByte = baos.toByteArray();
    try {
      baos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (null != bitmap) {
      bitmap.recycle();
    }
    return tempByte;
  }

  /**
   * 根据图片路径按比例压缩分辨率，读取效率高，不会内存溢出
   */
  private static Bitmap compressByResolution(String srcPath, int width, int height) {
    BitmapFactory.Options newOpts = new BitmapFactory.Options();
    // 开始读入图片，此时把options.inJustDecodeBounds 设回true，只读边,不读内容
    newOpts.inJustDecodeBounds = true;
    // With inJustDecodeBounds true, this decode returns no bitmap and only fills outWidth and
    // outHeight, so no pixel memory is spent.
    BitmapFactory.decodeFile(srcPath, newOpts);
    int w = newOpts.outWidth;
    int h = newOpts.outHeight;
    // 在开始解析图片
    int wRatio = w / width;
    int hRatio = h / height;
    int ratio = wRatio >= hRatio ? hRatio : wRatio;
    ratio = ratio < 1 ? 1 : ratio;
    Log.i(TAG, "图片分辨率压缩比例：" + ratio);
    newOpts.inSampleSize = ratio;
    // Must go back to false, or the second decode would again return no pixels.
    newOpts.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(srcPath, newOpts);
  }


  /**
   * Maps the current output size in KB to a quality step: above 1000 gives 60, above 750 gives 40,
   * above 500 gives 20, and anything else gives 10. For example, 800 KB gives 40.
   */
  private static int setSubstractSize(int size) {
    if (size > 1000) {
      return 60;
    } else if (size > 750) {
      return 40;
    } else if (size > 500) {
      return 20;
    }
    return 10;
  }

  /**
   * 复制字符串
   */
  public static void copyStringToClipboard(final Context context, final String text) {
    // Null or empty text returns early, leaving the clipboard's previous content in place.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // ClipData exists from Honeycomb on; older systems take the plain setText call. The clip label
    // is left null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ClipData clip = ClipData.newPlainText(null, text);
      clipboard.setPrimaryClip(clip);
    } else {
      clipboard.setText(text);
    }
  }

  /**
   * Removes, in place, every menu whose type appears in needRemoveType, so rightMenus must be a
   * list that supports Iterator.remove.
   */
  public static void deleteRightMenu(final List<RightMenu> rightMenus,
      final List<String> needRemoveType) {
    // 使用迭代器删除，避免ConcurrentModificationException异常
    for (Iterator<RightMenu> iterator = rightMenus.iterator(); iterator.hasNext();) {
      RightMenu rm = iterator.next();
      if (needRemoveType.contains(rm.type)) {
        iterator.remove();
      }
    }
  }

  public static int dip2px(final Context context, final float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, 10
    // dp at density 2.75 is 27.5, which gives 28.
    return (int) (dpValue * scale + 0.5f);
  }

  public static String getPermissionItem(final String type) {
    if (type == null) {
      return null;
    }
    // The input is trimmed and lowercased before the comparisons. "photo" and "storage" both map
    // to WRITE_EXTERNAL_STORAGE, "location" asks only for the coarse permission, and any other
    // keyword returns null.
    String itemType = type.trim().toLowerCase();
    String item = null;
    if ("contact".equalsIgnoreCase(itemType)) {
      item = android.Manifest.permission.READ_CONTACTS;
    } else if ("camera".equalsIgnoreCase(itemType)) {
      item = android.Manifest.permission.CAMERA;
    } else if ("photo".equalsIgnoreCase(itemType) || "storage".equalsIgnoreCase(itemType)) {
      item = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    } else if ("location".equalsIgnoreCase(itemType)) {
      item = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    } else if ("calendar".equalsIgnoreCase(itemType)) {
      item = android.Manifest.permission.WRITE_CALENDAR;
    }
    return item;
  }

  /**
   * 获取图片的域名，为了区分从网络还是还是本地
   */
  public static String getResIconHost(String resIcon) {
    String host = null;
    try {
      URL url = new URL(resIcon);
      String protocol = url.getProtocol();
      if (!protocol.startsWith("http")) {
        host = url.getHost();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return host;
  }

  /**
   * 去除首尾空格并转为小写
   */
  public static String stringToLower(final String string) {
    // Null passes through unchanged instead of throwing.
    if (string == null) {
      return string;
    } else {
      return string.trim().toLowerCase();
    }
  }

  public static void transparentViewBg(final View view, final Resources res) {
    view.setBackgroundColor(res.getColor(android.R.color.transparent));
  }

  /**
   * 
   * 获取动画时间，若传入的时间不大于0，则使用默认时间
   * 
   */
  public static int getTime(final int time, final int defaultTime) {
    // getTime(0, 300) and getTime(-1, 300) both return 300, while getTime(200, 300) returns 200.
    if (time > 0) {
      return time;
    } else {
      return defaultTime;
    }
  }

  /**
   * Slides the bar down into place. The animated value runs from the bar height to 0 and is
   * applied as a negative top margin, so the bar starts fully above its slot. Nothing happens if
   * the bar is already VISIBLE. The bar's layout params must be MarginLayoutParams, or the cast in
   * the listener fails.
   */
  public static void showTitleBar(final int duration, final TitleBar titleBar,
      final GWapTitleControllerImpl.TitleBarStatusInter statusInter) {
    if (titleBar.getVisibility() == View.VISIBLE) {
      return;
    }
    final int titleBarHeight =
        titleBar.getResources().getDimensionPixelSize(R.dimen.wap_title_bar_title_height);
    final ValueAnimator showAnimator = ValueAnimator.ofInt(titleBarHeight, 0);
    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int value = (Integer) valueAnimator.getAnimatedValue();
        final ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        layoutParams.setMargins(0, -value, 0, 0);
        // Setting the params again is what makes the view lay out with the changed margin on every
        // frame.
        titleBar.setLayoutParams(layoutParams);

        if (statusInter != null) {
          // When statusInter is given, it receives each animated value as the margin changes.
          statusInter.onAnimatedValueUpdate(value);
        }
      }
    });
    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        // Visibility switches at the start rather than the end, so the slide-in itself is seen.
        titleBar.setVisibility(View.VISIBLE);
        if (statusInter != null) {
          statusInter.onAnimationEnd();
        }
      }
    });
    showAnimator.setDuration(duration);
    showAnimator.start();
  }

  /**
   * Mirror of showTitleBar: the value runs from 0 up to the bar height, pushing the bar up by its
   * own height. The early return checks only GONE, so an INVISIBLE bar still runs the animation.
   */
  public static void hideTitleBar(final int duration, final TitleBar titleBar,
      final GWapTitleControllerImpl.TitleBarStatusInter statusInter) {
    if (titleBar.getVisibility() == View.GONE) {
      return;
    }
    final int titleBarHeight =
        titleBar.getResources().getDimensionPixelSize(R.dimen.wap_title_bar_title_height);
    final ValueAnimator hideAnimator = ValueAnimator.ofInt(0, titleBarHeight);
    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int value = (Integer) valueAnimator.getAnimatedValue();
        final ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        layoutParams.setMargins(0, -value, 0, 0);
        titleBar.setLayoutParams(layoutParams);

        if (statusInter != null) {
          statusInter.onAnimatedValueUpdate(value);
        }
      }
    });
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // The bar becomes GONE only after it has fully slid out, so it stays drawn during the
        // motion; statusInter is told afterwards.
        titleBar.setVisibility(View.GONE);
        if (statusInter != null) {
          statusInter.onAnimationEnd();
        }
      }
    });
    hideAnimator.setDuration(duration);
    hideAnimator.start();
  }

  /**
   * Gives a title menu view horizontal padding and a minimum width from the title bar dimensions.
   * Vertical padding is set to 0, replacing any earlier value.
   */
  public static void initTitleMenu(final View menu) {
    final int padding =
        (int) menu.getResources().getDimension(R.dimen.wap_title_bar_btn_padding);
    menu.setPadding(padding, 0, padding, 0);

    final int minWidth = (int) menu.getResources().getDimension(R.dimen.wap_title_bar_width);
    menu.setMinimumWidth(minWidth);
  }

  /**
   * 判断网络是否可用
   * 
   */
  public static boolean isNetAvailable(final Context context) {
    // Returns true only when a context is given, the connectivity service exists, an active
    // network is reported and it says it is available. Any exception is logged and yields false.
    if (context == null) {
      return false;
    }
    try {
      ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = null;
      if (cm != null) {
        info = cm.getActiveNetworkInfo();
      }
      if (info == null) {
        return false;
      }
      return info.isAvailable();
    } catch (Exception e) {
      Log.e("NetUtils", e.toString());
    }
    return false;
  }

}
