/*
 * Passes fixed control points to the platform path interpolator, which does all timing.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Accelerates quickly and settles slowly: the cubic curve with control points (0.4, 0, 0.2, 1).
 */
public class FastOutSlowInEasing extends PathInterpolator {
    public FastOutSlowInEasing() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
