/*
 * Builds and shows a toast from a custom layout with an optional icon, placed at the bottom centre
 * and raised by an offset scaled to the screen height. Shorter overloads fill in no icon and a
 * short duration, and one of them looks up a string resource first.
 */
package com.cyroza.ecmall.core.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.ecmall.widget.R;

public class GCommonToast {

    public static void show(Context context, String str, boolean isShowIcon, Drawable drawable, int duration) {
        // A null context returns silently and shows nothing.
        if (context == null)
            return;
        Toast toastStart = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.layout_comm_toast, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageview_toast);
        if (!isShowIcon)
            imageView.setVisibility(View.GONE);
        else
            imageView.setVisibility(View.VISIBLE);
        // The drawable is applied only when the icon is shown. With isShowIcon true and a null
        // drawable, the icon keeps whatever background the layout gives it.
        if (isShowIcon && drawable != null) {
            imageView.setBackgroundDrawable(drawable);
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        TextView tv = (TextView) v.findViewById(R.id.textview_toast);
        // Concatenating with an empty string turns a null str into the text "null".
        tv.setText("" + str);
        // Integer arithmetic places the toast about 26.7% of the screen height above the bottom.
        // For example, a height of 1900 gives 1900*254/950 = 508 px.
        int top = display.getHeight() * 254 / 950;
        toastStart.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, top);
        toastStart.setDuration(duration);
        toastStart.setView(v);
        toastStart.show();
    }

    public static void show(Context context, String str) {
        show(context, str, false, null, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String str, int duration) {
        show(context, str, false, null, duration);
    }

    public static void show(Context context, int msgId) {
        if (context == null)
            return;
        // A null context has already returned, and an unknown id makes getString throw
        // Resources.NotFoundException.
        String msg = context.getResources().getString(msgId);
        show(context, msg, false, null, Toast.LENGTH_SHORT);
    }

}
