/*
 * Base for the Robolectric tests. start points MediaStore's authority at Media, which answers
 * every query with the static rows, then builds HomeActivity from the package's launcher intent.
 * Helpers read a row's text, find which path a PlayerActivity intent plays, list the recent
 * database's paths, and click a view then run the main looper. Because rows is static, each start
 * replaces what earlier starts served.
 */
package callername.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import callername.hdvideoplayer.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts HomeActivity from its launcher intent, over a MediaStore that serves the test's rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Rows of MediaStore's video table: path, title, duration in ms, size in bytes. */
    static Object[][] rows = {};
    /**
     * MOVIE's 3725000 ms and 5500000 bytes show as "62:05" and "5.25 MB"; its folder is Movies.
     */
    static final Object[] MOVIE = {"/sdcard/Movies/movie.mp4", "movie.mp4", 3725000, 5500000};
    /**
     * 1048576 bytes is exactly 1024 * 1024, so it shows as "1.00 MB"; 59000 ms shows as "00:59".
     */
    static final Object[] CLIP = {"/sdcard/Camera/clip.mp4", "clip.mp4", 59000, 1048576};

    /**
     * Grants storage before each test so the screen's permission check passes; VideosTest denies
     * it again where it needs the request.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    HomeActivity start(Object[]... videos) {
        rows = videos;
        // The folder list loads in an AsyncTask: run it on this thread, in step with the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaStore.AUTHORITY covers EXTERNAL_CONTENT_URI, the URI SystemMediaQuery reads, so its
        // query reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("callername.hdvideoplayer");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs the lifecycle through resume and visible, so onCreate's first screen is in
        // place on return.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The path of the video that an intent for PlayerActivity asks to play. */
    static String played(Intent intent) {
        assertEquals("video_folder", intent.getAction());
        List<Video> videos = (List<Video>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // A default of -1 makes a missing position fail the lookup instead of passing as the first
        // video.
        return videos.get(intent.getIntExtra("position", -1)).getPath();
    }

    /** The paths of the recent database, oldest first. */
    static String paths(DatabaseHelper db) {
        ArrayList<String> paths = new ArrayList<>();
        for (Video video : db.getAllRecent()) {
            paths.add(video.getPath());
        }
        return paths.toString();
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the fragment transaction the click committed before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the projection, so each row must list path, name, duration and size
            // in SystemMediaQuery's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
