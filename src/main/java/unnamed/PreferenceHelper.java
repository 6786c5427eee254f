/*
 * Reads and writes string preferences in the private file named by AppConstants.prefsName; a
 * missing key reads as the empty string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private SharedPreferences preferences;
    private Context context;

    public PreferenceHelper(Context context) {



        this.context = context;
        preferences = context.getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);

    }

    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

}
