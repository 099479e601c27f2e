/*
 * Callback for a tap on a third-party login item, identified by its index.
 */
package com.cyroza.ecmall.business.login.listener;

public interface ThirdLoginItemListener {
    void onClickItemView(int index);
}
