/*
 * Builds the rows of a payment-method list from PayItem entries, with two row layouts chosen by
 * itemType. Type 0 rows are bound through a ViewHolder to show the bank icon, name, a selected or
 * unselected check icon and an optional recommendation label. Other types inflate a fixed layout
 * and are not bound. Remote images go through ImageLoader, with local mipmaps as fallbacks.
 */
package cashier.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ebc.gome.ghttp.common.GBaseLvAdapter;
import com.elvitec.business.cashiersdk.R;
import com.elvitec.business.cashiersdk.entity.PayItem;

public class PayItemAdapter extends GBaseLvAdapter<PayItem> {

    /**
     * When non-empty, this image is loaded as the check icon of the chosen row; otherwise the
     * local select mipmap is used.
     */
    public String selectedIconUrl;

    private class ViewHolder{
        public ImageView checkIcon;//选中图标
        public ImageView bankIcon;//银行图标
        public TextView nameView;//银行名字
        public TextView recommendView;//推荐
    }

    /**
     * 标准支付替换样式
     */
    private String replaceVersion(String imageUrl){
        // Every occurrence is replaced, e.g. "a/VERSION/b.png" becomes "a/Android_3/b.png". The
        // argument must not be null; the only caller passes a non-empty bankIma.
        if(imageUrl.contains("VERSION")){
            imageUrl = imageUrl.replace("VERSION", "Android_3");
        }
        return imageUrl;
    }

    public PayItemAdapter(Context context) {
        super(context);
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getExView(final int position, View convertView, ViewGroup parent) {
        PayItem payItem = mList.get(position);
        int itemType = payItem.itemType;
        ViewHolder holder = null;
        // The list recycles views by view type, so a reused convertView has the same layout as
        // this item, and its tag holds a holder whose fields were filled for that type.
        if (convertView == null) {
            holder = new ViewHolder();

            // Only type 0 rows look up child views; for other types the holder's fields stay null
            // and are never read.
            if (itemType == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.g_stand_pay_item, parent, false);
                //确认选择的支付方式控件
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.i_checkbox);
                //选择的支付方式控件，银行卡
                holder.bankIcon = (ImageView) convertView.findViewById(R.id.img_pay_way);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_pay_way);
                //推荐
                holder.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend_tip);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.g_select_more_item, parent, false);
            }
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (itemType == 0) {
            //选择银行卡
            if (!TextUtils.isEmpty(payItem.bankIma)) {
                //银行卡
                ImageLoader.loadInto(this.mContext, replaceVersion(payItem.bankIma),holder.bankIcon,R.mipmap.g_cashier_sdk_icon_payitem_default, R.mipmap.g_cashier_sdk_icon_payitem_default);
            }
            // An empty name clears the previous text on a reused row.
            if(!TextUtils.isEmpty(payItem.bankName)){
                holder.nameView.setText(payItem.bankName);
            }else{
                holder.nameView.setText("");
            }

            // Both branches set the check icon, so a recycled row never keeps the previous item's
            // selection mark.
            if (payItem.isChoose) {//选择
                if(!TextUtils.isEmpty(selectedIconUrl)){
                    // 当前被选择的支付方式
                    ImageLoader.loadInto(this.mContext, selectedIconUrl,holder.checkIcon,R.mipmap.g_cashier_sdk_icon_select, R.mipmap.g_cashier_sdk_icon_select);
                }else{
                    // 当前被选择的支付方式
                    holder.checkIcon.setImageResource(R.mipmap.g_cashier_sdk_icon_select);
                }
            } else {//未选择
                holder.checkIcon.setImageResource(R.mipmap.g_cashier_sdk_icon_unselect);
            }

            //推荐标签
            if(TextUtils.isEmpty(payItem.bankRecommendContent)){
                // The label is hidden when there is no recommendation text; otherwise it is shown
                // with either the local label image or a remote logo as its background.
                holder.recommendView.setVisibility(View.GONE);
            }else{
                holder.recommendView.setText(payItem.bankRecommendContent);
                holder.recommendView.setVisibility(View.VISIBLE);
                //标签图
                if(TextUtils.isEmpty(payItem.bankRecommendLogo)){
                    //标签样式
                    holder.recommendView.setBackgroundResource(R.mipmap.g_cashier_sdk_icon_recommend);
                }else{
                    // loadBackground sets the local label image at once and swaps in the remote
                    // bitmap once it arrives.
                    ImageLoader.loadBackground(this.mContext,payItem.bankRecommendLogo,holder.recommendView,R.mipmap.g_cashier_sdk_icon_recommend);
                }
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType is used directly as the view type, so with two view types it must be 0 or 1.
        return mList.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
