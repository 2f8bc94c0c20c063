package com.mivorio.dev297169.app289094;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Base class for building slide-in panels. The panel inflates its layout and adds it
 * to the given container. When animation is allowed, the panel is animated out toward
 * the given direction after a delay.
 */
public abstract class SlideInPanel {

    PanelHost host;
    boolean isShown = false;

    /* Slide-in panel lifecycle methods */

    /**
     * Provide the layout resource id for this panel
     */
    protected abstract int getLayoutResId();

    /**
     * Called after the view for the panel has been inflated to allow initialization
     */
    protected abstract boolean onViewInflated(View v);

    /**
     * Whether the panel may be shown; checked before its layout is inflated
     */
    protected abstract boolean canShow();

    /**
     * These lifecycle hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onActivityResumed(Activity a) {
	}

    protected void onActivityPaused(Activity a) {
	}

    protected void onActivityAttached(Activity a) {
	}

    /**
     * From the given layout inflater for the Activity, inflate the new layout and initialize
     * the new view.
     *
     * @return the inflated view
     */
    public View inflateView(LayoutInflater inflater) {
        // Returns null when canShow() is false, the inflater is null, or inflation yields nothing.
        View panel = null;
        int layoutResId = getLayoutResId();

        if (canShow() && inflater != null) {
            // With a null root, layout_ attributes on the panel's XML root are not turned into
            // layout params.
            panel = inflater.inflate(layoutResId, null);
            if (panel != null) {
                onViewInflated(panel);
            }
        }
        return panel;
    }

    /**
     * Returns true whenever a view was added, whether or not an exit animation was scheduled.
     * Returns false for a null activity or container, or when nothing was inflated.
     */
    public boolean show(Activity activity, final ViewGroup container, final SlideDirection direction) {
        boolean result = false;

        if (activity != null && container != null) {
            View v = inflateView(activity.getLayoutInflater());
            if (v != null) {
                container.addView(v);

                // direction must not be null; switching on a null enum throws
                // NullPointerException.
                switch (direction) {
                    case DOWN:
                        if (PanelUtils.shouldAnimate(activity)) {
                            // The Handler binds to the calling thread's Looper, so show() must run
                            // on a thread that has one.
                            Handler handler = new Handler();
                            // Moves from the view's own position to one full view height below it
                            // (RELATIVE_TO_SELF 1.0).
                            TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                                    , TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                            slide.setDuration(500);
                            slide.setInterpolator(new AccelerateInterpolator(1.0f));
                            slide.setAnimationListener(new SlideAnimationListener(v));
                            // The animation starts 20000 ms (20 s) after the panel is added and
                            // lasts 500 ms, accelerating as it goes.
                            handler.postDelayed(new DelayedAnimationStart(v, slide), 20000);
                            result = true;
                        }
                        break;

                    case UP:
                        if (PanelUtils.shouldAnimate(activity)) {
                            Handler handler = new Handler();
                            TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                                    , TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                            slide.setDuration(500);
                            slide.setInterpolator(new AccelerateInterpolator(1.0f));
                            slide.setAnimationListener(new SlideAnimationListener(v));
                            handler.postDelayed(new DelayedAnimationStart(v, slide), 20000);
                        }
                        break;
                }
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }
}
