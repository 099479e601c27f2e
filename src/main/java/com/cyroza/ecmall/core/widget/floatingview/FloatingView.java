package com.cyroza.ecmall.core.widget.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The one floating view of the app, moved from screen to screen: {@link #add()} asks for it,
 * {@link #attach(Activity)} puts it into that activity's content frame, {@link #detach(Activity)}
 * takes it out again, {@link #remove()} drops it.
 */
public class FloatingView implements IFloatingView {

    /**
     * volatile makes the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile FloatingView mInstance;

    private EnFloatingView mEnFloatingView;
    /**
     * Held weakly so the singleton does not keep a finished activity's view tree alive.
     */
    private WeakReference<FrameLayout> mContainer;
    /**
     * Records that add() was asked for. The view is built only while this is true.
     */
    private boolean mAdded;
    private MagnetViewListener mMagnetViewListener;
    private ViewGroup.LayoutParams mLayoutParams = getParams();

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public FloatingView remove() {
        // After remove, attach builds no view until add() is called again.
        mAdded = false;
        FrameLayout container = getContainer();
        if (mEnFloatingView != null && container != null) {
            // The view is taken only out of the current container. If that container was
            // collected, the reference is dropped anyway.
            container.removeView(mEnFloatingView);
        }
        mEnFloatingView = null;
        return this;
    }

    /**
     * The view is built in the current container; without one, at the next attach.
     */
    @Override
    public FloatingView add() {
        mAdded = true;
        ensureFloatingView();
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        if (container == null) {
            return this;
        }
        // The container is remembered even when no view gets built, so a later add() can use it.
        mContainer = new WeakReference<>(container);
        if (mEnFloatingView == null) {
            ensureFloatingView();
            return this;
        }
        // The view is already here. Adding it again to the same parent would throw.
        if (mEnFloatingView.getParent() == container) {
            return this;
        }
        // A view may have only one parent, so it leaves the previous activity's frame first.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        container.addView(mEnFloatingView);
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        // The view is removed only when it sits in this container, so detaching an old activity
        // after the next one attached leaves it in place.
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    private void ensureFloatingView() {
        FrameLayout container = getContainer();
        // No-op unless add() was called, no view exists yet and the container is still alive, so
        // repeated calls build only one view.
        if (!mAdded || mEnFloatingView != null || container == null) {
            return;
        }
        mEnFloatingView = new EnFloatingView(container.getContext());
        mEnFloatingView.setLayoutParams(mLayoutParams);
        mEnFloatingView.setMagnetViewListener(mMagnetViewListener);
        container.addView(mEnFloatingView);
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private static FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        // In a standard window the android.R.id.content view is a FrameLayout.
        return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Bottom left, above the lower part of the screen.
     */
    private static FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // The left margin matches MARGIN_EDGE. The bottom margin is 500 raw pixels, not dp.
        params.setMargins(FloatingMagnetView.MARGIN_EDGE, params.topMargin, params.rightMargin, 500);
        return params;
    }
}
