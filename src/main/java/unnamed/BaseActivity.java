/*
 * Records the display's pixel size into shared static fields whenever any subclass screen is
 * created, after the superclass has set itself up.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Base of every screen. It fills AppConstants.screenWidth and screenHeight from the display
 * before a screen builds its views, since grids and rows divide screenWidth.
 */
public class BaseActivity extends ComponentMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Overwritten on every screen creation, so readers always see the size taken by the most
        // recently created screen.
        AppConstants.screenWidth = metrics.widthPixels;
        AppConstants.screenHeight = metrics.heightPixels;
    }
}
