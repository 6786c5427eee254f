/*
 * Holds shared interpolator instances, a rounding integer interpolation helper, and an animation
 * listener whose three callbacks are empty, so a subclass only overrides the callbacks it needs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;


public class AnimationHelper {

    static final Interpolator linearInterpolator = new LinearInterpolator();
    static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInEasing();
    static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInEasing();
    static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInEasing();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Rounds the scaled difference to the nearest int. For example, 10 to 20 at fraction 0.25
     * gives 10 + round(2.5) = 13. Fractions outside 0..1 extrapolate past either end.
     */
    static int interpolate(int start, int end, float fraction) {
        return start + Math.round((end - start) * fraction);
    }


    static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
