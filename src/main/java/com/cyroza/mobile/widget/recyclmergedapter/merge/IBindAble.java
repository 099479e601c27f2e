/*
 * Contract for objects that accept one data item to display.
 */
package com.cyroza.mobile.widget.recyclmergedapter.merge;

public interface IBindAble<T> {
    void onBindData(T t);
}
