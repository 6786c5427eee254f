/*
 * Routes drawable operations to one implementation picked by platform version when the class
 * loads. The implementations form a chain from Base through Api11, Api17, Api19 and Api21 to
 * Api23. Each extends the previous one and overrides only what its level adds, mostly by
 * delegating to the DrawableHelperApi class for that level. Anything a level does not override is
 * inherited, so Base supplies empty bodies or false, 0 and null, and it hands tint, wrap and
 * inflate to DrawableHelperBase. Every static method except unwrap forwards straight to IMPL.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableCompatHelper {
    /**
     * Assigned once by the static block at the end of the class. Class initialization finishes
     * before any static method here runs, so callers never see it null.
     */
    static DrawableImpl IMPL;

    /**
     * Does nothing below API 11, where only Base applies.
     */
    public static void jumpToCurrentState(Drawable drawable)
    {
        IMPL.jumpToCurrentState(drawable);
    }

    /**
     * Has no effect below API 19.
     */
    public static void setAutoMirrored(Drawable drawable, boolean mirrored)
    {
        IMPL.setAutoMirrored(drawable, mirrored);
    }

    /**
     * Returns false below API 19, whatever the drawable.
     */
    public static boolean isAutoMirrored(Drawable drawable)
    {
        return IMPL.isAutoMirrored(drawable);
    }

    /**
     * Ignored below API 21. Only Api21DrawableImpl overrides it, and Api23DrawableImpl inherits
     * that override.
     */
    public static void setHotspot(Drawable drawable, float x, float y)
    {
        IMPL.setHotspot(drawable, x, y);
    }

    /**
     * Follows the same version rule as setHotspot: nothing happens below API 21.
     */
    public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom)
    {
        IMPL.setHotspotBounds(drawable, left, top, right, bottom);
    }

    /**
     * Below API 21 this goes to DrawableHelperBase; from API 21 it goes to DrawableHelperApi21.
     * Tint lists and tint modes follow the same split.
     */
    public static void setTint(Drawable drawable, int tint)
    {
        IMPL.setTint(drawable, tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint)
    {
        IMPL.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode)
    {
        IMPL.setTintMode(drawable, tintMode);
    }

    /**
     * Returns 0 below API 19.
     */
    public static int getLayoutDirection(Drawable drawable)
    {
        return IMPL.getLayoutDirection(drawable);
    }

    /**
     * Does nothing below API 21.
     */
    public static void applyTheme(Drawable drawable, Resources.Theme theme)
    {
        IMPL.applyTheme(drawable, theme);
    }

    /**
     * Returns false below API 21.
     */
    public static boolean isCompatTintable(Drawable drawable)
    {
        return IMPL.isCompatTintable(drawable);
    }

    /**
     * Always null below API 21.
     */
    public static ColorFilter getColorFilter(Drawable drawable)
    {
        return IMPL.getColorFilter(drawable);
    }

    /**
     * Below API 21 parsing is handed to DrawableHelperBase. Either path can throw the parser and
     * IO exceptions.
     */
    public static void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException
    {
        IMPL.inflate(drawable, res, parser, attrs, theme);
    }

    /**
     * Below API 23 the result comes from the active level's helper and may be a different object;
     * from API 23 the same drawable comes back. Later calls belong on the returned reference,
     * since it may differ from the argument.
     */
    public static Drawable wrap(Drawable drawable)
    {
        return IMPL.wrap(drawable);
    }

    // Returns the inner drawable when the given one is a wrapper, otherwise the drawable itself.
    public static <T extends Drawable> T unwrap(Drawable drawable)
    {
        // The cast is unchecked, so asking for the wrong subtype fails with ClassCastException at
        // the caller's assignment, not here.
        return drawable instanceof WrappingDrawable ? (T) ((WrappingDrawable) drawable).getWrappedDrawable() : (T) drawable;
    }

    /**
     * Returns false below API 17. API 17 to 22 use DrawableHelperApi17, and API 23 and up use
     * DrawableHelperApi23.
     */
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection)
    {
        return IMPL.setLayoutDirection(drawable, layoutDirection);
    }


    /**
     * Checks run from newest to oldest, so the first match is the highest level. For example, SDK
     * 22 fails the M test and gets Api21DrawableImpl, which still inherits auto-mirroring from
     * Api19 and setLayoutDirection from Api17. Testing in ascending order would stop at HONEYCOMB
     * on every newer device.
     */
    static
    {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            IMPL = new Api23DrawableImpl();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new Api21DrawableImpl();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            IMPL = new Api19DrawableImpl();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IMPL = new Api17DrawableImpl();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new Api11DrawableImpl();
        } else {
            IMPL = new BaseDrawableImpl();
        }
    }
    /**
     * API 11 to 16: adds state jumping and wrap through DrawableHelperApi11; everything else comes
     * from Base.
     */
    static class Api11DrawableImpl extends BaseDrawableImpl
    {
        @Override
        public void jumpToCurrentState(Drawable drawable)
        {
            DrawableHelperApi11.jumpToCurrentState(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable)
        {
            return DrawableHelperApi11.wrap(drawable);
        }
    }
    /**
     * Chosen for API 21 and 22 and is the parent of Api23DrawableImpl. Hotspots, tint, theme,
     * colour filter, the tintable check, inflate and wrap go to DrawableHelperApi21.
     */
    static class Api21DrawableImpl extends Api19DrawableImpl
    {
        @Override
        public void setHotspot(Drawable drawable, float x, float y)
        {
            DrawableHelperApi21.setHotspot(drawable, x, y);
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom)
        {
            DrawableHelperApi21.setHotspotBounds(drawable, left, top, right, bottom);
        }

        @Override
        public void setTint(Drawable drawable, int tint)
        {
            DrawableHelperApi21.setTint(drawable, tint);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint)
        {
            DrawableHelperApi21.setTintList(drawable, tint);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode)
        {
            DrawableHelperApi21.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable wrap(Drawable drawable)
        {
            return DrawableHelperApi21.wrap(drawable);
        }

        @Override
        public void applyTheme(Drawable drawable, Resources.Theme theme)
        {
            DrawableHelperApi21.applyTheme(drawable, theme);
        }

        @Override
        public boolean isCompatTintable(Drawable drawable)
        {
            return DrawableHelperApi21.isCompatTintable(drawable);
        }

        @Override
        public ColorFilter getColorFilter(Drawable drawable)
        {
            return DrawableHelperApi21.getColorFilter(drawable);
        }

        @Override
        public void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
                throws XmlPullParserException, IOException
        {
            DrawableHelperApi21.inflate(drawable, res, parser, attrs, theme);
        }
    }
    /**
     * API 23 and up: wrap hands back the argument itself, and layout direction is set through
     * DrawableHelperApi23. Everything else is inherited from Api21DrawableImpl.
     */
    static class Api23DrawableImpl extends Api21DrawableImpl
    {
        @Override
        public boolean setLayoutDirection(Drawable drawable, int layoutDirection)
        {
            return DrawableHelperApi23.setLayoutDirection(drawable, layoutDirection);
        }

        @Override
        public Drawable wrap(Drawable drawable)
        {
            return drawable;
        }
    }
    /**
     * API 19 and 20: adds auto-mirroring, reading layout direction and its own wrap, all through
     * DrawableHelperApi19.
     */
    static class Api19DrawableImpl extends Api17DrawableImpl
    {
        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored)
        {
            DrawableHelperApi19.setAutoMirrored(drawable, mirrored);
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable)
        {
            return DrawableHelperApi19.isAutoMirrored(drawable);
        }

        @Override
        public Drawable wrap(Drawable drawable)
        {
            return DrawableHelperApi19.wrap(drawable);
        }

        @Override
        public int getLayoutDirection(Drawable drawable)
        {
            return DrawableHelperApi19.getLayoutDirection(drawable);
        }
    }
    /**
     * API 17 and 18: the only change is setting layout direction, through DrawableHelperApi17.
     */
    static class Api17DrawableImpl extends Api11DrawableImpl
    {
        @Override
        public boolean setLayoutDirection(Drawable drawable, int layoutDirection)
        {
            return DrawableHelperApi17.setLayoutDirection(drawable, layoutDirection);
        }
    }
    /**
     * Root of the chain and the choice below API 11. Mirroring, hotspot, theme and state jump have
     * empty bodies here.
     */
    static class BaseDrawableImpl
            implements DrawableImpl
    {
        @Override
        public void jumpToCurrentState(Drawable drawable)
        {
        }

        @Override
        public void setAutoMirrored(Drawable drawable, boolean mirrored)
        {
        }

        @Override
        public boolean isAutoMirrored(Drawable drawable)
        {
            return false;
        }

        @Override
        public void setHotspot(Drawable drawable, float x, float y)
        {
        }

        @Override
        public void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom)
        {
        }

        @Override
        public void setTint(Drawable drawable, int tint)
        {
            DrawableHelperBase.setTint(drawable, tint);
        }

        @Override
        public void setTintList(Drawable drawable, ColorStateList tint)
        {
            DrawableHelperBase.setTintList(drawable, tint);
        }

        @Override
        public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode)
        {
            DrawableHelperBase.setTintMode(drawable, tintMode);
        }

        @Override
        public Drawable wrap(Drawable drawable)
        {
            return DrawableHelperBase.wrap(drawable);
        }

        @Override
        public boolean setLayoutDirection(Drawable drawable, int layoutDirection)
        {
            return false;
        }

        @Override
        public int getLayoutDirection(Drawable drawable)
        {
            return 0;
        }

        @Override
        public void applyTheme(Drawable drawable, Resources.Theme theme)
        {
        }

        @Override
        public boolean isCompatTintable(Drawable drawable)
        {
            return false;
        }

        @Override
        public ColorFilter getColorFilter(Drawable drawable)
        {
            return null;
        }

        @Override
        public void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
                throws IOException, XmlPullParserException
        {
            DrawableHelperBase.inflate(drawable, res, parser, attrs, theme);
        }
    }
    /**
     * Each method matches one static method of the outer class, which forwards to it.
     */
    static interface DrawableImpl
    {
        void applyTheme(Drawable drawable, Resources.Theme theme);

        ColorFilter getColorFilter(Drawable drawable);

        void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
                throws IOException, XmlPullParserException;

        boolean isAutoMirrored(Drawable drawable);

        boolean isCompatTintable(Drawable drawable);

        void jumpToCurrentState(Drawable drawable);

        void setAutoMirrored(Drawable drawable, boolean mirrored);

        void setHotspot(Drawable drawable, float x, float y);

        void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom);

        boolean setLayoutDirection(Drawable drawable, int layoutDirection);

        void setTint(Drawable drawable, int tint);

        void setTintList(Drawable drawable, ColorStateList tint);

        void setTintMode(Drawable drawable, PorterDuff.Mode tintMode);

        Drawable wrap(Drawable drawable);

        int getLayoutDirection(Drawable drawable);
    }
}
