/*
 * Passes fixed control points to the platform path interpolator, which does all timing.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Accelerates from rest and ends at full speed: the cubic curve with control points (0.4, 0, 1, 1).
 */
public class FastOutLinearInEasing extends PathInterpolator {
    public FastOutLinearInEasing() {
        super(0.4f, 0f, 1f, 1f);
    }
}
