// Stand-in for ViewAnimator (com.github.florent37.viewanimator): animate(view) builds the animation, start()
// runs it through an Android AnimatorSet and onStop(...) is told when it ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.List;

public class ViewAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    /**
     * Unlike ViewAnimator's public no-argument start(), this takes the builder's animators and
     * duration and is reachable only through AnimationBuilder.
     */
    ViewAnimator start(List<Animator> animators, long duration) {
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }
}
