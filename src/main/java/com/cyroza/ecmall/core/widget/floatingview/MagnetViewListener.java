package com.cyroza.ecmall.core.widget.floatingview;

/**
 * Callback that receives the floating magnet view when it is clicked.
 */
public interface MagnetViewListener {

    void onClick(FloatingMagnetView magnetView);

}
