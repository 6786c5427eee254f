/*
 * Replaces the API 17 version, which always answers true, with one that returns the drawable's own
 * answer.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * API 23 reports whether a new layout direction changed the drawable.
 */
public class DrawableHelperApi23 extends DrawableHelperApi21
{
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection)
    {
        return drawable.setLayoutDirection(layoutDirection);
    }
}
