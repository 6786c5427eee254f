/*
 * Lazily created singleton that reads and writes string values in a private shared-preferences
 * file named after the app_name string resource.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import telrevik.hidephotovideo.R;

public class AppPreferences {
    private static AppPreferences instance;
    private static Context context;
    public static String appName;

    /**
     * Each call replaces the stored context and re-reads the name, so later reads and writes use
     * the context from the most recent call.
     */
    public static AppPreferences getInstance(Context context) {

        AppPreferences.context = context;
        appName = context.getString(R.string.app_name);

        if (instance == null)
            instance = new AppPreferences();
        return instance;
    }

    public AppPreferences() {
    }

    public String getPreference(String key) {
        // A missing key, or a read before any context is set, yields the empty string.
        return context != null ? context.getSharedPreferences(appName, Context.MODE_PRIVATE).getString(key, "") : "";
    }

    public void setPreference(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(appName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

}
