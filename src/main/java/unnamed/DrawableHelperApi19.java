/*
 * Three direct forwards for auto-mirroring and layout direction, added on top of the calls
 * inherited from the older helpers.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * API 19 adds auto-mirroring and reading the layout direction.
 */
public class DrawableHelperApi19 extends DrawableHelperApi17
{
    public static void setAutoMirrored(Drawable drawable, boolean mirrored)
    {
        drawable.setAutoMirrored(mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable)
    {
        return drawable.isAutoMirrored();
    }

    public static int getLayoutDirection(Drawable drawable)
    {
        return drawable.getLayoutDirection();
    }
}
