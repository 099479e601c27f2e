/*
 * Base for view animations built on one AnimatorSet per instance. A subclass fills the set in
 * prepare. Callers call setTarget, which first resets the view's transform and then prepares, and
 * then call start or animate to play it. Listener, interpolator and delay go straight to the set,
 * while the duration is kept in a field and applied only when start runs.
 */
package com.cyroza.ecmall.frame.common.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.cyroza.ecmall.frame.common.anima.viewanima.ViewHelper;

public abstract class BaseViewAnimator {

    /**
     * Applied to the whole set at start time, so setDuration works before or after setTarget; it
     * defaults to 1000 ms.
     */
    private long mDuration = DURATION;
    private AnimatorSet mAnimatorSet;
    public static final long DURATION = 1000;
    public static final String alpha = "alpha";
    public static final String scaleX = "scaleX";
    public static final String scaleY = "scaleY";
    public static final String pivotX = "pivotX";
    public static final String pivotY = "pivotY";
    public static final String translationX = "translationX";
    public static final String translationY = "translationY";
    public static final String rotation = "rotation";
    public static final String rotationX = "rotationX";
    public static final String rotationY = "rotationY";


    {
        // Each instance owns the single set created here, so every method below acts on the same
        // animations.
        mAnimatorSet = new AnimatorSet();
    }

    public BaseViewAnimator addAnimatorListener(
            Animator.AnimatorListener l) {
        mAnimatorSet.addListener(l);
        return this;
    }

    public void animate() {
        start();
    }

    public void cancel() {
        mAnimatorSet.cancel();
    }

    protected abstract void prepare(AnimatorSet animatorSet, View view);

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getStartDelay() {
        return mAnimatorSet.getStartDelay();
    }

    public boolean isRunning() {
        return mAnimatorSet.isRunning();
    }

    public boolean isStarted() {
        return mAnimatorSet.isStarted();
    }

    public void removeAllListener() {
        mAnimatorSet.removeAllListeners();
    }

    public void removeAnimatorListener(Animator.AnimatorListener l) {
        mAnimatorSet.removeListener(l);
    }

    public void reset(View view) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotationX(view, 0);

        //旋转/缩放中心重置为View中心
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
    }

    //动画时间
    public BaseViewAnimator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        mAnimatorSet.setInterpolator(interpolator);
        return this;
    }

    //开始延时
    public BaseViewAnimator setStartDelay(long delay) {
        getAnimatorAgent().setStartDelay(delay);
        return this;
    }

    //设置动画目标View
    public BaseViewAnimator setTarget(View target) {
        // Order matters: reset runs first so prepare starts from a neutral transform.
        reset(target);
        prepare(getAnimatorAgent(), target);
        return this;
    }

    //开始
    public void start() {
        // AnimatorSet.setDuration overrides the children's own durations, so durations set in
        // prepare are replaced.
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }
}
