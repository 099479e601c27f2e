/*
 * ListView adapter that shows question-and-answer tips from a list of CheckReason items, reusing
 * row views through a tagged ViewHolder. While binding each row, it also extracts a phone number
 * from the answer text into a field that the clickable span dials. The static helper sets a
 * ListView's height to the total height of all its rows, so the list can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.cyroza.ecmall.business.login.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.bean.CheckReason;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.PhoneUtils;

import java.util.List;

public class BindAccountAdapter extends BaseAdapter {

    private Context context;
    private List<CheckReason> beanList;
    private LayoutInflater inflater;
    /**
     * Shared across calls and reassigned on every getView, so it only ever refers to the row
     * currently being bound.
     */
    private ViewHolder viewHolder;

    /**
     * Overwritten each time a row is bound, so it holds the number from the most recently bound
     * row rather than from any particular row.
     */
    private String number;

    public BindAccountAdapter(Context context, List<CheckReason> beanList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beanList = beanList;
    }

    /**
     * Dials the stored number when tapped and draws the linked text without an underline.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            PhoneUtils.callPhone(context,number);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated fresh with no convert view, so the cost grows with the item count.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural height
            // regardless of the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; three rows of 40 px with a 2 px divider give
        // 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        if (beanList == null) {
            return 0;
        } else {
            return beanList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CheckReason bean = beanList.get(i);
        // A recycled row already carries its holder in its tag; only a new row is inflated and
        // tagged.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.tips_item_view, viewGroup, false);

            viewHolder.question = (TextView) view.findViewById(R.id.tv_ask);
            viewHolder.solution = (TextView) view.findViewById(R.id.tv_answer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.question.setText(bean.question);

        number =  LoginUtils.getNumber(bean.solution);


        viewHolder.solution.setText(bean.solution);
        return view;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        TextView question;
        TextView solution;


    }
}
