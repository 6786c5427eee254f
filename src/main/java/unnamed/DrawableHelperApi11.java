/*
 * Forwards one call that snaps a stateful drawable to its current state, skipping the transition
 * animation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * API 11 adds jumping a stateful drawable to its current state without animation.
 */
public class DrawableHelperApi11 extends DrawableHelperBase
{
    public static void jumpToCurrentState(Drawable drawable)
    {
        drawable.jumpToCurrentState();
    }
}
