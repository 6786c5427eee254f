/*
 * Passes fixed control points to the platform path interpolator, which does all timing.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Starts at full speed and settles slowly: the cubic curve with control points (0, 0, 0.2, 1).
 */
public class LinearOutSlowInEasing extends PathInterpolator {
    public LinearOutSlowInEasing() {
        super(0f, 0f, 0.2f, 1f);
    }
}
