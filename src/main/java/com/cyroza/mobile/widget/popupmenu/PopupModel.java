package com.cyroza.mobile.widget.popupmenu;

/**
 * One row of a {@link CommonPopupWindow}.
 */
public class PopupModel {
    public String title;
}
