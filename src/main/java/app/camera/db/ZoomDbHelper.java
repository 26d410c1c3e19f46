/*
 * Opens the database file "zoom.db" at version 1 and, when it is first created, makes ZOOM_TABLE,
 * keyed by a text id, with creation and update times and a path.
 */
package app.camera.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ZoomDbHelper extends SQLiteOpenHelper {

    public ZoomDbHelper(Context context) {
        super(context, "zoom.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // "if not exists" keeps a repeated create from failing on an existing table.
            String sqlCreate = "create table if not exists ZOOM_TABLE (id text primary key,createTime integer,lastUpdateTime integer,path text)";
            db.execSQL(sqlCreate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
