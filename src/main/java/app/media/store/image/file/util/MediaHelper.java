package app.media.store.image.file.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.common.base.util.DensityUtil;
import app.model.NamedValue;

import com.dorrilio.zoomcamera.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Permissions, new picture files and the list of recent pictures (ZOOM_TABLE, one row per path).
 */
public class MediaHelper {

    /**
     * Returns true when no permissions are given. A single missing one is enough for false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the rationale, then asks; the answer comes back to the activity's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        // The toast shows only while an activity is in front, but the request goes out either way.
        DensityUtil.showToast(rationale);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * A new, empty, uniquely named image file in the pictures folder.
     */
    public static File createOutputFile(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try {
            // createTempFile picks a free name: IMG_, then random digits, then .jpg. It creates
            // the file empty.
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            // Callers get an unchecked exception when the file can't be made.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records the path as the most recent picture; a path seen before keeps its createTime.
     */
    public static void addImagePath(String path) {
        SQLiteDatabase db = App.getHelper().getWritableDatabase();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("lastUpdateTime", now);
        // Update first. A path already recorded only has lastUpdateTime moved, so it stays one row
        // and keeps its createTime.
        if (db.update("ZOOM_TABLE", values, "id = ?", new String[] {path}) == 0) {
            // The path serves as both the row key and the stored path.
            values.put("id", path);
            values.put("path", path);
            values.put("createTime", now);
            db.insert("ZOOM_TABLE", null, values);
        }
    }

    /**
     * The newest count pictures, newest first; label is the path.
     */
    public static List<NamedValue> getRecentImages(int count) {
        List<NamedValue> list = new ArrayList<>();
        // Sorting on lastUpdateTime puts a re-saved path back at the top. SQL applies the limit.
        Cursor cursor = App.getHelper().getReadableDatabase().query("ZOOM_TABLE", new String[] {"path"},
                null, null, null, null, "lastUpdateTime desc", String.valueOf(count));
        try {
            while (cursor.moveToNext()) {
                NamedValue value = new NamedValue();
                value.label = cursor.getString(0);
                list.add(value);
            }
        } finally {
            // Closed even when reading throws.
            cursor.close();
        }
        return list;
    }
}
