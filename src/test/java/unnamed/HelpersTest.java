/*
 * Exercises the app's small helpers under Robolectric, with the application as context. It covers
 * the two preference stores, the drawable compatibility calls, and the animation blending and
 * easing curves. Results are checked against platform objects themselves, such as the
 * SharedPreferences files and a ColorDrawable whose tint setters record what reaches them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.LayoutDirection;
import android.util.Xml;
import android.view.animation.Interpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import telrevik.hidephotovideo.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreStoredInTheirOwnFiles() {
        PreferenceHelper prefs = new PreferenceHelper(context);
        // A missing key reads as the empty string, not null.
        assertEquals("", prefs.getPreference("key"));
        prefs.setPreference("key", "one");
        assertEquals("one", prefs.getPreference("key"));
        // PreferenceHelper writes to the MY_PREF file. AppPreferences writes to a file named after
        // app_name, so the same key keeps separate values in each.
        assertEquals("one", context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString("key", null));

        AppPreferences appPrefs = AppPreferences.getInstance(context);
        assertEquals("", appPrefs.getPreference("key"));
        appPrefs.setPreference("key", "two");
        // A second getInstance call reads the value back through the same named file.
        assertEquals("two", AppPreferences.getInstance(context).getPreference("key"));
        assertEquals("two", context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getString("key", null));
        assertEquals("one", prefs.getPreference("key"));
    }

    @Test
    public void drawableCallsReachTheDrawable() throws Exception {
        // One-element arrays let the anonymous drawable record what arrives, since captured locals
        // must be final.
        final ColorStateList[] tint = new ColorStateList[1];
        final PorterDuff.Mode[] mode = new PorterDuff.Mode[1];
        Drawable drawable = new ColorDrawable(Color.BLUE) {
            @Override
            public void setTintList(ColorStateList tintList) {
                tint[0] = tintList;
            }

            @Override
            public void setTintMode(PorterDuff.Mode tintMode) {
                mode[0] = tintMode;
            }
        };
        DrawableCompatHelper.setTint(drawable, Color.RED);
        // Drawable.setTint forwards a single-colour list to setTintList, so the recorded list's
        // default colour is red.
        assertEquals(Color.RED, tint[0].getDefaultColor());
        DrawableCompatHelper.setTintList(drawable, ColorStateList.valueOf(Color.GREEN));
        assertEquals(Color.GREEN, tint[0].getDefaultColor());
        DrawableCompatHelper.setTintMode(drawable, PorterDuff.Mode.MULTIPLY);
        assertEquals(PorterDuff.Mode.MULTIPLY, mode[0]);

        DrawableCompatHelper.setLayoutDirection(drawable, LayoutDirection.RTL);
        // ColorDrawable keeps a layout direction, so RTL set through the helper reads back
        // unchanged.
        assertEquals(LayoutDirection.RTL, DrawableCompatHelper.getLayoutDirection(drawable));

        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        drawable.setColorFilter(filter);
        // assertSame shows the helper hands back the drawable's own filter object.
        assertSame(filter, DrawableCompatHelper.getColorFilter(drawable));

        assertSame(drawable, DrawableCompatHelper.wrap(drawable));
        assertSame(drawable, DrawableCompatHelper.unwrap(drawable));
        // A plain drawable wraps to itself, and unwrap returns the drawable a WrappingDrawable
        // holds.
        assertSame(drawable, DrawableCompatHelper.unwrap(new WrappingDrawable(drawable)));

        XmlResourceParser parser = context.getResources().getXml(R.drawable.ic_selected);
        // Advances from the document start to the root element, whose attributes inflate then
        // reads.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        GradientDrawable inflated = new GradientDrawable();
        DrawableCompatHelper.inflate(inflated, context.getResources(), parser, Xml.asAttributeSet(parser), context.getTheme());
        // A new GradientDrawable is a rectangle, so OVAL shows the resource's attributes were
        // applied.
        assertEquals(GradientDrawable.OVAL, inflated.getShape());
    }

    @Test
    public void interpolationBlendsAndEases() {
        // 10 + (20 - 10) * 0.25 gives 12.5, which comes back as 13.
        assertEquals(13, AnimationHelper.interpolate(10, 20, 0.25f));
        // Fractions above 1 are not clamped: 10 + 10 * 1.5 gives 25.
        assertEquals(25, AnimationHelper.interpolate(10, 20, 1.5f));
        // Fraction 0 gives the start value even when the start exceeds the end.
        assertEquals(20, AnimationHelper.interpolate(20, 10, 0f));
        for (Interpolator easing : new Interpolator[]{AnimationHelper.fastOutLinearInInterpolator,
                AnimationHelper.fastOutSlowInInterpolator, AnimationHelper.linearOutSlowInInterpolator}) {
            // Every curve must begin at 0 and end at 1, within 0.01.
            assertEquals(0f, easing.getInterpolation(0f), 0.01f);
            assertEquals(1f, easing.getInterpolation(1f), 0.01f);
        }
        // Fast-out-linear-in runs below the straight line at the midpoint, and linear-out-slow-in
        // runs above it. Fast-out-slow-in is below at a quarter and above at three quarters.
        assertTrue(AnimationHelper.fastOutLinearInInterpolator.getInterpolation(0.5f) < 0.5f);
        assertTrue(AnimationHelper.linearOutSlowInInterpolator.getInterpolation(0.5f) > 0.5f);
        assertTrue(AnimationHelper.fastOutSlowInInterpolator.getInterpolation(0.25f) < 0.25f);
        assertTrue(AnimationHelper.fastOutSlowInInterpolator.getInterpolation(0.75f) > 0.75f);
    }
}
