/*
 * Keeps a short list of recently played videos in a SQLite table and reads it back as Video
 * objects. Rows are keyed by an autoincrement id, and matching is done by video path. addRecent
 * first loads the whole table through getAllRecent. When the table already holds ten or more rows,
 * it removes the first returned row's path through deleteRecent before inserting, so the table
 * stays at about ten entries.
 */
package callername.hdvideoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import callername.hdvideoplayer.Video;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase db;
    public static String DATABASE_NAME="recent_db";
    private static final int DATABASE_VERSION=1;

    // Table name
    private static final String TABLE_RECENT="recent";

    // Table columns
    private static final String KEY_ID="id";

    private static final String VIDEO_TITLE="video_title";
    private static final String VIDEO_PATH="video_path";
    private static final String VIDEO_DURATION="video_duration";



    /**
     * The id column numbers rows in insertion order. Duration is stored as text, exactly as the
     * caller passes it.
     */
    private static final String CREATE_TABLE_RECENT  = "CREATE TABLE "
            + TABLE_RECENT+"(" +KEY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"

            +VIDEO_TITLE+ " TEXT, "
            +VIDEO_PATH+ " TEXT, "
            +VIDEO_DURATION+" TEXT );";

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        Log.d("table",CREATE_TABLE_RECENT);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_RECENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump discards every stored recent entry before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS '"+ TABLE_RECENT+"'");
        onCreate(db);
    }




    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 if the insert fails. Example:
     * with ten rows, the first row is deleted and one is inserted, leaving ten. If the first row's
     * path appears several times, deleteRecent removes all of those rows. With more than ten rows,
     * only that one path is removed.
     */
    public long addRecent(String path, String title, String duration ) {


            ArrayList<Video> videos = getAllRecent();

            if (videos.size()>=10)
            {
                Log.d("Size",String.valueOf(videos.size()));
                // The row evicted is the first one the unordered SELECT returns, which is normally
                // the oldest insertion.
                deleteRecent(videos.get(0).getPath());
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(VIDEO_TITLE, title);
                values.put(VIDEO_PATH, path);
                values.put(VIDEO_DURATION, duration);
                return db.insert(TABLE_RECENT, null, values);
            }
            else
            {
                // This branch stores the handle in the db field, while the other branch uses a
                // local variable.
                db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(VIDEO_TITLE,title);
                values.put(VIDEO_PATH,path);
                values.put(VIDEO_DURATION,duration);
                return db.insert(TABLE_RECENT, null, values);
            }
    }

    /**
     * Builds one Video per row, with title, path and duration only. Returns an empty list when the
     * table has no rows. The query has no ORDER BY, and the cursor is closed before returning.
     */
    public ArrayList<Video> getAllRecent() {
        ArrayList<Video> videos =new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECENT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {

                Video video =new Video();
                video.setTitle(c.getString(c.getColumnIndex(VIDEO_TITLE)));
                video.setPath(c.getString(c.getColumnIndex(VIDEO_PATH)));
                video.setDuration(c.getString(c.getColumnIndex(VIDEO_DURATION)));
                videos.add(video);
            } while (c.moveToNext());
        }
        c.close();
        return videos;
    }

    /**
     * Removes every row whose path equals the argument. Nothing happens if no row matches.
     */
    public void deleteRecent( String path) {


        SQLiteDatabase db = this.getWritableDatabase();
        String where = VIDEO_PATH + " = ?";
        db.delete(TABLE_RECENT, where, new String[]{path});

    }
}
