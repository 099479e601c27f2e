/*
 * Contract for placing one EnFloatingView into an activity or a given FrameLayout container,
 * adding or removing it, and setting its listener and layout params.
 */
package com.cyroza.ecmall.core.widget.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {

    FloatingView attach(Activity activity);

    FloatingView attach(FrameLayout container);

    FloatingView detach(Activity activity);

    FloatingView detach(FrameLayout container);

    FloatingView add();

    FloatingView remove();

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    EnFloatingView getView();

}
