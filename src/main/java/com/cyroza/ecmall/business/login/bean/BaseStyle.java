/*
 * Holds a single int style, which is -1 until setStyle is called; setStyle returns this so that
 * calls can be chained.
 */
package com.cyroza.ecmall.business.login.bean;

public class BaseStyle implements IStyle {

    private int paInt = -1;

    @Override
    public int getStyle() {
        return paInt;
    }

    @Override
    public IStyle setStyle(int paInt) {
        this.paInt = paInt;
        return this;
    }
}
