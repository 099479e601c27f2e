/*
 * ListView adapter for third-party login options, each shown as a ThirdLoginView with an icon and
 * a name. On each bind it clears the icon container and builds a fresh icon view. The icon comes
 * from the icon adapter registered with LoginManager when one exists and returns a view; otherwise
 * it is an ImageView loaded by DownLoadPicTask with a placeholder. Row clicks are passed by
 * position to a listener set through onItemClickListener.
 */
package com.cyroza.ecmall.business.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.bean.ThirdLogin;
import com.cyroza.ecmall.business.login.layout.ThirdLoginView;
import com.cyroza.ecmall.business.login.task.DownLoadPicTask;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginManager;

import java.util.List;

public class ThirdLoginAdapter extends BaseAdapter {

    private ThirdLoginItemOnClickListener itemListener;

    private Context context;
    private List<ThirdLogin> beanList;
    /**
     * Reassigned on every getView, so it only refers to the row being bound at that moment.
     */
    private ViewHolder viewHolder;

    public ThirdLoginAdapter(Context context, List<ThirdLogin> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ThirdLogin bean = beanList.get(position);
        if (view == null) {
            // New rows are built in code rather than inflated; the holder only keeps references to
            // the view's own icon container and name field.
            viewHolder = new ViewHolder();
            ThirdLoginView thirdLoginView = new ThirdLoginView(context);
            view = thirdLoginView;
            viewHolder.iconViewLayout = thirdLoginView.iconViewLayout;
            viewHolder.nameView = thirdLoginView.nameView;

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //绑定图标之前移除之前的所有view
        viewHolder.iconViewLayout.removeAllViews();

        View iconView = null;
        // Both branches end with an icon view; a missing adapter and an adapter that returns null
        // both fall back to downloading imgPath into a plain ImageView with the placeholder icon.
        if (LoginManager.getLoginManager().getThirdLoginIconAdapter() == null) {  //没有适配器  默认加载
            iconView = new ImageView(context);
            DownLoadPicTask.downLoadUrlImg(context, bean.imgPath, (ImageView) iconView, R.drawable.third_login_load_icon);
        } else {
            iconView = LoginManager.getLoginManager().getThirdLoginIconAdapter().buildImageView(context, bean.imgPath, R.drawable.third_login_load_icon);
            if (iconView == null) {        //三方登录的适配器创建失败  默认加载
                iconView = new ImageView(context);
                DownLoadPicTask.downLoadUrlImg(context, bean.imgPath, (ImageView) iconView, R.drawable.third_login_load_icon);
            }
        }
        // The icon fills the whole container in both directions.
        FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        viewHolder.iconViewLayout.addView(iconView, imgLayoutParams);

        viewHolder.nameView.setText(bean.loginName);

        // The listener is attached only if one is registered at bind time, so registering after
        // rows are shown leaves those rows without click handling until they are bound again.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured on each bind, so a recycled row reports the position it
                    // was last bound to.
                    itemListener.onItemClick(position);
                }
            });
        }
        return view;
    }

    /**
     * 注册监听器
     */
    public void onItemClickListener(ThirdLoginItemOnClickListener listener) {
        // Replaces any earlier listener; it takes effect only for rows bound afterwards.
        this.itemListener = listener;
    }

    /**
     * 事件监听
     */
    public interface ThirdLoginItemOnClickListener {
        /**
         * Receives an index into the list passed to the constructor.
         */
        void onItemClick(int position);
    }


    /**
     * ViewHolder
     */
    class ViewHolder {
        private FrameLayout iconViewLayout;
        private TextView nameView;

    }
}
