package com.cyroza.mobile.widget.recyclmergedapter.merge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every added child adapter in insertion order plus a lazily rebuilt list of the active
 * ones.
 */
public class SubclassRosterPiece{

    /**
     * 子适配器对象列表
     */
    private ArrayList<SubclassRoster> pieces = new ArrayList<SubclassRoster>();

    /**
     * 获取有效的适配器列表
     */
    private ArrayList<RecyclerView.Adapter> actives = new ArrayList<RecyclerView.Adapter>();

    /**
     * 添加一个Piece
     *
     * @param piece
     */
    void add(RecyclerView.Adapter piece) {
        add(piece, true);
    }

    /**
     * @return 返回有效的Piece Array，如果缓存中有，直接返回缓存中的Array，不重新遍历<br/>
     * Return a List of active pieces.
     */
    public List<RecyclerView.Adapter> getPieces() {
        // An empty cache is rebuilt from the roster; if no piece is active it stays empty and is
        // rebuilt on every call.
        if (actives.size() == 0) {
            for (SubclassRoster pieceState : pieces) {
                if (pieceState.isActive) {
                    actives.add(pieceState.adapter);
                }
            }
        }
        // The cached list itself is returned, so callers see later rebuilds and must not modify
        // it.
        return actives;
    }

    public List<SubclassRoster> getRawPieces() {
        return pieces;
    }


    /**
     * 设置Piece的有效性
     * Set the validity of a Piece
     *
     * @param piece
     * @param active
     */
    void setActive(RecyclerView.Adapter piece, boolean active) {
        // 遍历找出这个Piece对应的Piece状态
        // Iterate through to find the Piece state corresponding to this Piece
        for (SubclassRoster pieceState : pieces) {
            // Matches by identity, not equals; only the first matching entry changes.
            if (pieceState.adapter == piece) {
                pieceState.isActive = active;
                // Any change in activity invalidates the active cache so the next getPieces
                // rebuilds it.
                actives.clear();
                break;
            }
        }
    }

    /**
     * 添加一个Piece--列表
     * Add a Piece
     *
     * @param piece
     * @param active
     */
    void add(RecyclerView.Adapter piece, boolean active) {
        // The new entry's position equals its index because entries are only ever appended.
        int position = pieces.size();
        SubclassRoster pieceState = new SubclassRoster(piece, position, active);
        pieces.add(position, pieceState);
        // Clearing forces the next getPieces to include the new piece if active.
        actives.clear();
    }

    /**
     * 设置Piece的有效性 -- SackViewsAdapter中的View对象
     * Set the validity of the Piece
     * under SackViewsAdapter’s View object
     *
     * @param view
     * @param active
     */
    void setActive(View view, boolean active) {
        // 遍历找出这个Piece对应的Piece状态
        // Iterate through to find the Piece state corresponding to this Piece
        for (SubclassRoster pieceState : pieces) {
            // Only SackViewsAdapter pieces can hold views; the first one containing the view is
            // toggled.
            if (pieceState.adapter instanceof SackViewsAdapter) {
                SackViewsAdapter adapter = (SackViewsAdapter) pieceState.adapter;
                if (adapter.hasView(view)) {
                    pieceState.isActive = active;
                    actives.clear();
                    break;
                }
            }
        }
    }
}
