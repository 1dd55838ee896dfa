// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator): the stop callback.
package com.github.florent37.viewanimator;

public class AnimationListener {
    public interface Stop {
        void onStop();
    }
}
