/*
 * Activity that holds a KeyValueMap keyed by class objects.
 */
package unnamed;

import android.app.Activity;

public class ComponentMapActivity extends Activity {
    private KeyValueMap<Class<? extends Object>, Object> componentMap = new KeyValueMap<>();
}
