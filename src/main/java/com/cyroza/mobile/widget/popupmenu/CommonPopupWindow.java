package com.cyroza.mobile.widget.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

import java.util.List;

/**
 * A drop-down list of {@link PopupModel} titles shown under an anchor view.
 */
public class CommonPopupWindow {

    /** setWidth: as wide as the anchor. */
    public static final int WIDTH_ANCHOR = 1;
    /** setWidth: as wide as the longest title. */
    public static final int WIDTH_WRAP_CONTENT = 2;
    /** setBackground: plain white rows. */
    public static final int BACKGROUND_PLAIN = 0;
    /** setBackground: rows with pressed states joined into one rounded panel. */
    public static final int BACKGROUND_PANEL = 1;

    private final Context mContext;
    private final List<PopupModel> mList;
    private final PopupWindow mPopupWindow;
    private final ListView mListView;
    private int mOffX;
    private int mOffY;
    private int mWidthMode = WIDTH_ANCHOR;
    private int mBackground = BACKGROUND_PLAIN;

    public CommonPopupWindow(Context context, List<PopupModel> list) {
        mContext = context;
        mList = list;
        mListView = new ListView(context);
        // No divider, so BACKGROUND_PANEL rows join into one panel.
        mListView.setDivider(null);
        mListView.setAdapter(new PopupAdapter());
        // Focusable, so the popup takes touches and a back press closes it.
        mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // On older Android versions an outside touch closes the popup only when it has a
        // background; transparent leaves the rows' own look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /**
     * Offset of the popup from the anchor's bottom left corner, in pixels.
     */
    public void setOff(int x, int y) {
        mOffX = x;
        mOffY = y;
    }

    /**
     * WIDTH_ANCHOR or WIDTH_WRAP_CONTENT.
     */
    public void setWidth(int widthMode) {
        mWidthMode = widthMode;
    }

    /**
     * BACKGROUND_PLAIN or BACKGROUND_PANEL.
     */
    public void setBackground(int background) {
        mBackground = background;
    }

    public void setSoftInputMode(int mode) {
        mPopupWindow.setSoftInputMode(mode);
    }

    public void show(View anchor) {
        // The width is read at show time because the anchor has no width before layout; showing
        // against an anchor not yet laid out gives width 0.
        mPopupWindow.setWidth(mWidthMode == WIDTH_ANCHOR ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(anchor, mOffX, mOffY);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private class PopupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only TextViews are ever created here, so a recycled view is always one.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                // 10dp of padding; on a screen of density 3 this is 30 px.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        mContext.getResources().getDisplayMetrics());
                tv.setPadding(padding, padding, padding, padding);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tv.setText(mList.get(position).title);
            // Set on every bind, as a recycled row may still carry another position's background.
            tv.setBackgroundResource(rowBackground(position));
            return tv;
        }

        private int rowBackground(int position) {
            if (mBackground != BACKGROUND_PANEL) {
                return R.drawable.selector_gomeplus_searchar_popupmiddle;
            }
            // A single row needs both rounded ends; otherwise the first and last rows each get one
            // end.
            if (getCount() == 1) {
                return R.drawable.selector_gomeplus_searchar_popup;
            } else if (position == 0) {
                return R.drawable.selector_gomeplus_searchar_popupheader;
            } else if (position == getCount() - 1) {
                return R.drawable.selector_gomeplus_searchar_popupfooter;
            }
            return R.drawable.selector_gomeplus_searchar_popupmiddle;
        }
    }
}
