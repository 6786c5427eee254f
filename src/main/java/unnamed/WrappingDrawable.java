/*
 * Holds the given drawable inside an inset wrapper with zero inset on every side, so it draws at
 * the wrapper's full bounds, and hands it back through the inherited getDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Wrapper that DrawableCompatHelper.wrap hands out below API 23. It draws the drawable it holds,
 * and unwrap gives that drawable back.
 */
public class WrappingDrawable extends InsetDrawable
{
    public WrappingDrawable(Drawable drawable)
    {
        super(drawable, 0);
    }

    public Drawable getWrappedDrawable()
    {
        return getDrawable();
    }
}
