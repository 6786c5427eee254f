/*
 * Reports where a launch lands: the class name of the screen that start() opens, then every
 * non-empty text of a visible view under its window, in depth-first order.
 */
package telrevik.hidephotovideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric, the Android host here, as a launcher does, outside the default
 * test run: mvn -q test -Dtest=StartApp. It prints the screen that the app opens and its visible
 * texts.
 */
public class StartApp extends AppTest {

    @Test
    public void launch() {
        Activity screen = start();
        System.out.println(screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is also false when any ancestor is hidden or the view is detached, so a hidden
        // group's whole subtree is skipped.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
