package com.cyroza.mobile.widget.textview;

/**
 * One label chip of {@link LabelTextView}: its text, text colour and background (a colour string
 * such as "#8c2d99", else a drawable resource id).
 */
public class TextLabelBean {
    public String labelTitle;
    public String txColor;
    public String labelBackgroundColor;
    /**
     * Defaults to 0, no resource, when not set.
     */
    public int labelBackgroudResource;
}
