/*
 * Process-wide mutable statics shared between screens: screen size, fixed strings and addresses,
 * folder paths built from the external storage root, preference file and key names, and the
 * current multi-selection.
 */
package unnamed;

import android.os.Environment;

import java.util.ArrayList;

public class AppConstants {
    /**
     * Zero until assigned. The adapters size each cell to screenWidth / 3, so a zero width gives
     * zero-height cells.
     */
    public static int screenWidth, screenHeight;
    public static String appName = "Hide & Lock Photo & Video Gallery";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=telrevik.hidephotovideo&hl=en";
    public static String serviceUrl = "http://push-registry.example/service/storeGCM/sample_studio";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
    public static String blogUrl = "http://samplestudio.example/";
    public static int passcodeRequestCode = 84;
    /**
     * Evaluated once when the class loads. The folder name starts with a dot and sits directly
     * under the external storage root.
     */
    public static String hiddenFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/." + appName;
    public static String currentFolder;

    public static String
            prefsName = "MY_PREF",
            lockEnabledKey = "blnIsLockEnabled",
            patternLockEnabledKey = "blnIsPatternLockEnabled",
            numericPasswordKey = "NUMERIC_PASSWORD",
            patternPasswordKey = "PATTERN_PASSWORD";

    /**
     * MainFolderListAdapter reads this list on every bind to decide whether a cell shows its tick
     * icon.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList();
    public static ArrayList<String> selectedPaths = new ArrayList();
    public static String unhidePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Unhide/";
    public static int viewerStartPosition;
}
