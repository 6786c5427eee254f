/*
 * Sits at the bottom of a chain of static forwarders: tint calls pass straight to the drawable,
 * wrap adds at most one WrappingDrawable layer, and inflate parses XML while ignoring its theme.
 * Newer helpers redeclare the same static names, so callers choose behaviour by naming a helper
 * class.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Drawable calls for the oldest devices: tint, wrap and inflate without a theme. Each newer helper
 * extends the one below it and adds what its API level brings.
 */
public class DrawableHelperBase
{
    public static void setTint(Drawable drawable, int tint)
    {
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint)
    {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode)
    {
        drawable.setTintMode(tintMode);
    }

    /**
     * Wraps the drawable once, so DrawableCompatHelper.unwrap gives the original back.
     */
    public static Drawable wrap(Drawable drawable)
    {
        // A drawable that is already a WrappingDrawable comes back as it is, so repeated wraps
        // never nest wrappers.
        return drawable instanceof WrappingDrawable ? drawable : new WrappingDrawable(drawable);
    }

    /**
     * The theme parameter is accepted only so the signature matches DrawableHelperApi21.inflate;
     * it is never used here.
     */
    public static void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException
    {
        // Themes are not applied below API 21.
        drawable.inflate(res, parser, attrs);
    }
}
