/*
 * Record that pairs a RecyclerView adapter with its active flag and its index in the owning list.
 */
package com.cyroza.mobile.widget.recyclmergedapter.merge;

import androidx.recyclerview.widget.RecyclerView;

public class SubclassRoster {

    /**
     * Piece
     */
    RecyclerView.Adapter adapter;

    /**
     * 是否有效
     */
    boolean isActive = true;

    /**
     * 在名单中的位置
     */
    int position = -1;

    public SubclassRoster(RecyclerView.Adapter adapter,int position,boolean isActive) {
        this.adapter = adapter;
        this.isActive = isActive;
        this.position = position;
    }

    /**
     * @return 返回该Piece在父类中的位置
     */
    public int getPosition() {
        // A position of -1 means no index was assigned, so reading it fails at once instead of
        // returning an invalid index.
        if (position == -1) {
            throw new IllegalStateException("该Piece在父类中的位置异常，是否是手动创建的PieceState对象?");
        }
        return position;
    }
}
