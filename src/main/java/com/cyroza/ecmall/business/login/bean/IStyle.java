package com.cyroza.ecmall.business.login.bean;

/**
 * A bean that carries a display style (BaseStyle).
 */
public interface IStyle {
    int getStyle();

    IStyle setStyle(int style);
}
