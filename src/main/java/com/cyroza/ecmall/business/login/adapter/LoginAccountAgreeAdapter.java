/*
 * Tag adapter that renders each agreement entry as a TextView in a TagFlowLayout, showing the
 * entry's content text. It keeps its own list reference alongside the base class's copy, and
 * upadateAdapter swaps both and asks the layout to rebuild its tags.
 */
package com.cyroza.ecmall.business.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagAdapter;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;

import java.util.List;

public class LoginAccountAgreeAdapter extends TagAdapter<MyGomeQuickAccountBean> {
    private Context context;
    private TagFlowLayout tagFlowView;
    private List<MyGomeQuickAccountBean> catList;

    public LoginAccountAgreeAdapter(Context context, TagFlowLayout tagFlowView, List<MyGomeQuickAccountBean> catList) {
        super(catList);
        this.context = context;
        this.tagFlowView = tagFlowView;
        this.catList = catList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tags.
        return catList != null ? catList.size() : 0;
    }

    public void upadateAdapter(List<MyGomeQuickAccountBean> custList) {
        // Both this field and the base adapter's list are replaced before the layout rebuilds, so
        // getView reads the new entries.
        this.catList = custList;
        notifyAdapter(custList);
        tagFlowView.changeAdapter();
    }

    @Override
    public View getView(FlowLayout parent, final int position, MyGomeQuickAccountBean bean) {
        // Inflated against tagFlowView without attaching, so the layout's params apply while
        // TagFlowLayout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.login_account_aggree,tagFlowView,false);
        // The text comes from catList by position rather than from the passed bean, so the two
        // lists must stay in step.
        tv.setText(catList.get(position).content);
        return tv;
    }

    @Override
    public boolean setSelected(int position, MyGomeQuickAccountBean bean) {
        return super.setSelected(position, bean);
    }
}
