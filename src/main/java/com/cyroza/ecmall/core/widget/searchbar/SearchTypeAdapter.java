/*
 * Feeds SearchType rows, each a description plus an icon resource id, to an AdapterView and picks
 * each row's background from its place in the list, so the first and last rows get their own
 * drawables. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.cyroza.ecmall.core.widget.searchbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

import java.util.List;

public class SearchTypeAdapter extends BaseAdapter {

    private List<SearchType> list;
    private Context context;

    public SearchTypeAdapter(Context context, List<SearchType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private ImageView mSearchTypeIcon;
        private TextView mSearchTypeDes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A fresh row is inflated and its views are looked up once; recycled rows reuse the holder
        // from their tag, skipping findViewById.
        if (null == convertView) {
            convertView = View.inflate(context,
                    R.layout.gomeplus_searchar_typeitem, null);
            vh = new ViewHolder();
            vh.mSearchTypeDes = (TextView) convertView
                    .findViewById(R.id.iv_search_type_data);
            vh.mSearchTypeIcon = (ImageView) convertView
                    .findViewById(R.id.iv_search_type_icon);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();

        }
        SearchType itemdata = list.get(position);
        vh.mSearchTypeDes.setText(itemdata.typeDes);
        // typeIcon is passed to setImageResource, so it must be a drawable resource id.
        vh.mSearchTypeIcon.setImageResource(itemdata.typeIcon);
        //分情况给popupwindow背景
        if (getCount() == 1) {
            // A lone row gets the single-row drawable. With two rows, position 0 gets the header
            // and 1 the footer; with four rows, positions 0 to 3 get header, middle, middle,
            // footer.
            convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popup);
        } else if (getCount() == 2) {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popupheader);
            } else {
                convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popupfooter);
            }

        } else {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popupheader);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popupfooter);
            } else {
                convertView.setBackgroundResource(R.drawable.selector_gomeplus_searchar_popupmiddle);
            }
        }


        return convertView;
    }

}
