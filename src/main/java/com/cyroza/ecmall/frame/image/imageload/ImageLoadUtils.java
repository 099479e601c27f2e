/*
 * Rewrites image URLs to request a size-specific variant, and strips such size suffixes back off.
 * getUrl scales the screen width from GImageUrlUtils by the ImageWidth value and snaps it to a
 * standard width. It removes any existing numeric suffix with getOriginalUrl, then appends either
 * "-c<width>-<height>" or "-<width>", followed by the extension. displayResizeUrl passes that
 * result to GImageLoader for display.
 */
package com.cyroza.ecmall.frame.image.imageload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoadUtils {
    /**
     * Matches one or more "_" or "-" digit runs, then any single character and an image extension,
     * e.g. "_200-300.jpg".
     */
    private static final String compileString = "((_|-)(\\d+))+.(jpg|jpeg|png|gif|bmp|webp)";
    private static Pattern pattern = Pattern.compile(compileString);

    public static void displayResizeUrl(Context context , SimpleDraweeView draweeView,String url,ImageWidth imageWidth,AspectRatio aspectRatio) {
        GImageLoader.displayUrl(context,draweeView, getUrl(context, url, imageWidth, aspectRatio, null));
    }

    /**
     * endsWith is case-sensitive, so "a.JPG" or "a.bmp" gives "".
     */
    private static String getExtension(String url) {
        String extension;
        if (url.endsWith(".png")){
            extension = ".png";
        } else if (url.endsWith(".jpg")){
            extension = ".jpg";
        } else if (url.endsWith(".gif")) {
			extension = ".gif";
		}else if (url.endsWith(".jpeg")) {
			extension = ".jpeg";
		}else if (url.endsWith(".webp")) {
			extension = ".webp";
		}else {
            extension = "";
        }
        return extension;
    }

    public static String getOriginalUrl(String url){
        if(!TextUtils.isEmpty(url)){
            Matcher matcher = pattern.matcher(url);
            if(matcher.find()){
                // "p_200-300.jpg" becomes "p.jpg". For "p_200.bmp" getExtension returns "", so the
                // suffix and the extension are both removed, leaving "p".
                url = url.replace(matcher.group(),getExtension(url));
            }
        }
        // A null input comes back as "", never null.
        return url != null ? url : "";
    }

    public static String getUrl(Context context, String url, ImageWidth imageWidth, AspectRatio aspectRatio, GImageUrlUtils.Extension defaultExtension) {
        //根据给定的尺寸和比例得到图片的url
        if(TextUtils.isEmpty(url))
            return null;
        // With no dot there is nowhere to insert a size, so the URL is returned unchanged.
        if(url.indexOf(".")==-1)
            return url;

        int densityWidth = GImageUrlUtils.getInstance(context).getScreenWidth();
        // A screen width of 0 gives no basis for scaling, so the URL is returned unchanged.
        if (densityWidth == 0){
            return url;
        }
        StringBuilder sb = new StringBuilder();
        String originalUrl = getOriginalUrl(url);
        // Truncated to int before snapping. For example, a scaled width of 540 snaps to 400.
        int width = (int) (densityWidth * imageWidth.getValue());
        width = getStandardWidthAndExtension(width);

        String extension = getExtension(url);

        // The default extension is appended so that lastIndexOf(".") below finds a dot at the end.
        if ("".equals(extension)){
            if (defaultExtension == null){
                extension = GImageUrlUtils.Extension.JPG.getValue();
            }else {
                extension = defaultExtension.getValue();
            }
            originalUrl += extension;
        }

        // Keeps everything before the last dot, dropping the extension, which is appended again at
        // the end.
        sb.append(originalUrl.substring(0,originalUrl.lastIndexOf(".")));
        int height;
        // The three marker ratios ignore the snapped width and use fixed sizes.
        if (aspectRatio != AspectRatio.UNSPECIFIED) {
            if (aspectRatio == AspectRatio.RATIO_78_244) {
                width = 78;
                height = 244;
            } else if (aspectRatio == AspectRatio.RATIO_78_78) {
                width = 78;
                height = 78;
            } else if (aspectRatio == AspectRatio.RATIO_244_78) {
                width = 244;
                height = 78;
            } else {
                // Width 400 with RATIO_5_2 gives 400 / 2.5 = 160, so the suffix is "-c400-160".
                height = (int) (width / aspectRatio.getValue());
            }
            sb.append("-c").append(width).append("-").append(height);

        } else {

            // Without a parseable host, for example a relative path, the result is null rather
            // than the input.
            String host = Uri.parse(url).getHost();

            if (TextUtils.isEmpty(host))
                return null;

            if (host.contains("http://gfs")) {
                // A width of 800 becomes 801 only when the host text contains that string.
                if (width == 800) {
                    width += 1;
                }
            }

            sb.append("-").append(width);
        }
        sb.append(extension);
        return sb.toString();

    }
    /**
     *
     * @param originalUrl 图片原始url
     * @param suffix 替换的后缀
     */
    public static String replaceSuffix(String originalUrl,String suffix){
    	// Replaces the text from the last "_" up to, but not including, the last "." with suffix.
    	// For example, "a_100.jpg" with "_200" gives "a_200.jpg". String.replace changes every
    	// occurrence of that text. The input is returned unchanged if it is null, empty, lacks
    	// either character, or has its last "_" after its last ".".
    	String url = originalUrl;
        if (originalUrl == null || (originalUrl != null && originalUrl.length() == 0)) {
            return url;
        }
        int min = originalUrl.lastIndexOf("_");
        int max = originalUrl.lastIndexOf(".");
        if (min < 0 || max < 0) {
            return url;
        }
        if (min > max) {
            return url;
        }
        String content = originalUrl.substring(min, max);
        url = originalUrl.replace(content, suffix);
        return url;
    }

    /**
     * Buckets: up to 60 gives 60, 61–90 gives 100, 91–120 gives 120, 121–180 gives 160, 181–240
     * gives 260, 241–360 gives 360, 361–720 gives 400, and above 720 gives 800.
     */
    private static int getStandardWidthAndExtension(int width) {
        int retW;

        if (width <= GImageSize.SIZE_60) {
            retW = GImageSize.SIZE_60;
        } else if (width > GImageSize.SIZE_60 && width <= GImageSize.SIZE_60 + GImageSize.SIZE_60/2) {
            // Integer arithmetic: 60 / 3 * 2 = 40, so the result is 100.
            retW = GImageSize.SIZE_60 + GImageSize.SIZE_60 / 3 * 2;
        } else if (width > GImageSize.SIZE_60 + GImageSize.SIZE_60/2 && width <= GImageSize.SIZE_60 * 2) {
            retW = GImageSize.SIZE_60 * 2;
        } else if (width > GImageSize.SIZE_60 * 2 && width <= GImageSize.SIZE_60 * 3) {
            retW = 160;
        } else if (width > GImageSize.SIZE_60 * 3 && width <= GImageSize.SIZE_60 * 4) {
            retW = GImageSize.SIZE_260;
        } else if (width > GImageSize.SIZE_60 * 4 && width <= GImageSize.SIZE_60 * 6 ) {
            retW = GImageSize.SIZE_360;
        } else if (width > GImageSize.SIZE_60 * 6 && width <= GImageSize.SIZE_60 * 8 ||
                (width > GImageSize.SIZE_60 * 8 && width <= GImageSize.SIZE_60 * 9) ||
                (width > GImageSize.SIZE_60 * 9 && width <= GImageSize.SIZE_60 * 12)) {
            retW = 400;
        } else {
            retW = 800;
        }
        return retW;
    }
}
