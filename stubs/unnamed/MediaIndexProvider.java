package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the device's media index (authority "media"), which Robolectric does not hold. It
 * answers content://media/external/images/media and .../video/media from the image and video
 * files found under external storage at the time of the query, skipping folders whose name starts
 * with a dot, through an in-memory SQLite table. The app does not declare it: the start example
 * and the tests register it.
 */
public class MediaIndexProvider extends ContentProvider {
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Fills a new in-memory table, queries it and hands back a copy of the rows, so that the
     * table can be closed at once.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        try {
            // Only four columns exist here, so a projection naming any other MediaStore column
            // fails in SQLite. _id is renumbered from 1 on every query, unlike the device index's
            // lasting ids.
            database.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT)");
            addFiles(database, Environment.getExternalStorageDirectory(), uri.getPathSegments().contains("video") ? VIDEO_TYPES : IMAGE_TYPES);
            Cursor rows = database.query("media", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++)
                    row[i] = rows.getString(i);
                copy.addRow(row);
            }
            rows.close();
            return copy;
        } finally {
            database.close();
        }
    }

    private void addFiles(SQLiteDatabase database, File folder, String[] types) {
        File[] children = folder.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith("."))
                    addFiles(database, child, types);
                continue;
            }
            for (String type : types) {
                if (child.getName().toLowerCase().endsWith(type)) {
                    ContentValues row = new ContentValues();
                    row.put("_data", child.getAbsolutePath());
                    row.put("bucket_id", String.valueOf(folder.getAbsolutePath().hashCode()));
                    row.put("bucket_display_name", folder.getName());
                    database.insert("media", null, row);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update change nothing here, whereas the device's media provider
        // stores and removes rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
