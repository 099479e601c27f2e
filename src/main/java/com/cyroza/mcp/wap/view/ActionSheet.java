package com.cyroza.mcp.wap.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.mcp.wap.R;

/**
 * Menu sheet that slides up from the bottom of the screen: one row per menu item and a cancel
 * row. Picking a row or cancelling (the cancel row, back key or a touch outside) closes it and
 * tells the MenuListener.
 */
public class ActionSheet extends Dialog {

    private final LinearLayout mMenuItems;
    /**
     * Index among all rows added so far; -1 matches no row.
     */
    private int mCheckedItem = -1;
    private MenuListener mMenuListener;

    public interface MenuListener {
        void onItemSelected(int position, String title);

        void onCancel();
    }

    public ActionSheet(Activity activity) {
        super(activity, R.style.wap_dialog_style);
        View content = LayoutInflater.from(activity).inflate(R.layout.wap_sheetdialog_sheet_layout, null);
        mMenuItems = (LinearLayout) content.findViewById(R.id.menu_items);
        content.findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener below runs, the same as
                // for the back key and a touch outside.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
        setContentView(content);
        Window window = getWindow();
        // Pinned to the bottom at full width; the height follows the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /** The item shown as chosen; -1 for none. Set it before the items are added. */
    public void setCheckedItem(int position) {
        mCheckedItem = position;
    }

    public void setMenuListener(MenuListener listener) {
        mMenuListener = listener;
    }

    public void addMenuItem(String[] titles) {
        for (final String title : titles) {
            // The position counts across calls, so titles from a second call number on from the
            // first: two calls of 2 titles give 0, 1, 2, 3.
            final int position = mMenuItems.getChildCount();
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.wap_sheetdialog_sheet_item, mMenuItems, false).findViewById(R.id.tv);
            item.setText(title);
            // Compared only when the row is built; changing the checked item later leaves existing
            // rows as they are.
            item.setSelected(position == mCheckedItem);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss(), not cancel(), so picking a row never also reports onCancel.
                    dismiss();
                    if (mMenuListener != null) {
                        mMenuListener.onItemSelected(position, title);
                    }
                }
            });
            mMenuItems.addView(item);
        }
        // All backgrounds are redone after each call because the last row changes. One row gets
        // the single shape; with 3 rows, row 0 gets top, row 1 mid, row 2 bottom.
        int count = mMenuItems.getChildCount();
        for (int i = 0; i < count; i++) {
            int background = count == 1 ? R.drawable.wap_sheetdialog_single
                    : i == 0 ? R.drawable.wap_sheetdialog_top
                    : i == count - 1 ? R.drawable.wap_sheetdialog_bottom : R.drawable.wap_sheetdialog_mid;
            mMenuItems.getChildAt(i).setBackgroundResource(background);
        }
    }
}
