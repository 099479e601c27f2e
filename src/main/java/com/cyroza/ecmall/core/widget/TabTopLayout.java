/*
 * Shows a horizontal row of up to five equal-width tabs, each inflated from an item layout that
 * holds a text and an indicator. setTabItems builds the tabs and stores each view, tagged with a
 * ViewHolder, in viewItems. A click goes through ClickListener, which tells the outside listener
 * first and then calls setChecked. setChecked moves the checked text color and the visible
 * indicator from the previous tab to the new one. No tab is checked until setChecked runs or a tab
 * is clicked.
 */
package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

public class TabTopLayout extends LinearLayout {


    /**
     * Keeps the tab index fixed when the tab is built; the listener is called even when that tab
     * is already checked, because only setChecked skips that case.
     */
    class ClickListener implements OnClickListener {
        int position;
        onTabCheckedListener listener;

        public ClickListener(int position, onTabCheckedListener listener) {
            this.position = position;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.checked(position);
            }
            setChecked(position);
        }
    }
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private Context context;
    /**
     * Slots for at most five tabs; entries past the title count stay null, which setChecked treats
     * as no tab.
     */
    private View[] viewItems = new View[5];
    /**
     * Compared by reference, so checking the tab that is already checked changes nothing.
     */
    private View checkedView;

    public TabTopLayout(Context context) {
        super(context);
        init(context);
    }

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setChecked(final int index) {
        // Ignores indexes of 5 or more, empty slots and the current tab; with three titles,
        // setChecked(3) finds a null slot and returns unchanged.
        if (index < 5 && viewItems[index] != null && checkedView != viewItems[index]) {
            if (checkedView != null) {
                // Every stored tab view gets a ViewHolder tag in setTabItems, so this cast holds.
                ViewHolder rv = ((ViewHolder) (checkedView.getTag()));
                rv.textView.setTextColor(Color.parseColor("#666666"));
                rv.indicator.setVisibility(View.INVISIBLE);
            }
            checkedView = viewItems[index];
            ViewHolder cv = ((ViewHolder) (checkedView.getTag()));
            cv.textView.setTextColor(Color.parseColor("#B20FD3"));
            cv.indicator.setVisibility(View.VISIBLE);
        }
    }


    public interface onTabCheckedListener {
        public void checked(int position);
    }

    static class ViewHolder {
        TextView textView;
        View indicator;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.text);
            indicator = view.findViewById(R.id.indicator);
        }
    }

    public void setTabItems(onTabCheckedListener listener, String... titles) {
        // Zero width with weight 1, shared by all tabs, splits the row width equally among them.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        if (titles != null && titles.length != 0) {
            // More than five titles would not fit viewItems, so the call returns and leaves the
            // current tabs as they are; null or empty titles do the same.
            if (titles.length > 5) {
                return;
            }
            // New titles replace the tabs of an earlier call.
            removeAllViews();
            viewItems = new View[5];
            checkedView = null;
            for (int i = 0; i < titles.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.tab_top_item_select, null);
                viewItems[i] = view;
                ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
                addView(view);
                view.setLayoutParams(params);
                holder.textView.setText(titles[i]);
                // New tabs start unchecked; because checkedView was reset above, setChecked can
                // check any of them.
                holder.indicator.setVisibility(INVISIBLE);
                view.setOnClickListener(new ClickListener(i, listener));
            }
        }
    }

}
