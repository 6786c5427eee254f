/*
 * Forwards a layout direction to the drawable and reports a fixed result.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * API 17 adds setting the layout direction.
 */
public class DrawableHelperApi17 extends DrawableHelperApi11
{
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection)
    {
        drawable.setLayoutDirection(layoutDirection);
        // Always answers true whatever the drawable did; DrawableHelperApi23 hides this with its
        // own version.
        return true;
    }
}
