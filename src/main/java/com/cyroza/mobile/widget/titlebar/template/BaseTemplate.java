/*
 * Defines initView, which each template class here calls from its constructors.
 */
package com.cyroza.mobile.widget.titlebar.template;

    public interface BaseTemplate {
        void initView();
    }
