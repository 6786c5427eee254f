/*
 * Adds direct forwards for the touch hotspot point and bounds, applying a theme and reading the
 * color filter, plus a themed inflate. Every method is static and hides any same-named one lower
 * in the chain, so the version that runs is picked by the helper class named at the call, not by
 * the drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * API 21 adds hotspots, themes, inflating with a theme and reading the color filter.
 */
public class DrawableHelperApi21 extends DrawableHelperApi19
{
    public static void setHotspot(Drawable drawable, float x, float y)
    {
        drawable.setHotspot(x, y);
    }

    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom)
    {
        drawable.setHotspotBounds(left, top, right, bottom);
    }

    public static void applyTheme(Drawable drawable, Resources.Theme theme)
    {
        drawable.applyTheme(theme);
    }

    /**
     * True for a drawable wrapped by this helper, whose tint goes through the wrapper.
     */
    public static boolean isCompatTintable(Drawable drawable)
    {
        // Tests only the wrapper type: a drawable that tints itself without the wrapper answers
        // false.
        return drawable instanceof WrappingDrawable;
    }

    public static ColorFilter getColorFilter(Drawable drawable)
    {
        return drawable.getColorFilter();
    }

    public static void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException
    {
        // Hides DrawableHelperBase.inflate, which drops the theme; here the theme reaches the
        // drawable's own four-argument inflate.
        drawable.inflate(res, parser, attrs, theme);
    }
}
