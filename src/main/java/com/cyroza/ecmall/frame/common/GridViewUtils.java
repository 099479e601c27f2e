/*
 * Resizes a GridView so its width fits its columns exactly. The column count is the lesser of the
 * item count and the given maximum, and the width is the sum of the measured widths of that many
 * leading item views. Widths are cached per column count in one static map shared by every
 * GridView passed in.
 */
package com.cyroza.ecmall.frame.common;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class GridViewUtils {

    /** 对应的GridView的宽度 key:列数 ; value:宽度   */
    static SparseIntArray mGvWidth = new SparseIntArray();

    /**
     * 用于更新GridView的列数和宽度
     *
     * @param gv
     * @param columnWidth 最大列数
     */
    public static void updateGridViewLayoutParams(GridView gv, int columnWidth) {

        //真实显示的Item数
        int adapterCount = gv.getAdapter().getCount();

        if (adapterCount > 0) {
            //真实的列数
            int col = 0;
            // For example, 3 items with a maximum of 5 give 3 columns, and 7 items give 5.
            if (adapterCount < columnWidth) {
                col = adapterCount % columnWidth;
            } else {
                col = columnWidth;
            }
            //设置列数
            gv.setNumColumns(col);

            //计算宽度
            int mGridWidth = mGvWidth.get(col);
            // A cached width for this column count skips measuring, even if it was computed for a
            // different grid.
            if (mGridWidth == 0){
                mGridWidth = 0;
                //真实循环的列数
                if (adapterCount < columnWidth) {
                    columnWidth = adapterCount;
                }

                for (int i = 0; i < columnWidth; i++) {
                    View temp = gv.getAdapter().getView(i, null, gv);
                    // Both specs are 0, meaning unspecified, so each item reports its natural
                    // size.
                    temp.measure(0, 0);
                    mGridWidth += temp.getMeasuredWidth();
                }
            }
            //设置宽度
            ViewGroup.LayoutParams params = gv.getLayoutParams();
            params.width = mGridWidth;
            gv.setLayoutParams(params);
            //按列数缓存对应的宽度
            if (mGvWidth.get(col) == 0) {
                mGvWidth.append(col, mGridWidth);
            }
        }
    }

}
