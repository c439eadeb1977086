/*
 * Tests the Recent screen over videos played from Videos, and DatabaseHelper's rules directly: it
 * keeps ten rows, drops the oldest past that, and deletes every row of a path. The last test hands
 * the helper an in-memory database whose cursor factory records each cursor, to check that
 * getAllRecent closes what it opens.
 */
package callername.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import callername.hdvideoplayer.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Recent screen, and the rules of the recent database. */
public class RecentTest extends AppTest {

    @Test
    public void listsPlayedVideosNewestFirstAndPlays() {
        HomeActivity home = start(MOVIE, CLIP);
        ListView videos = home.findViewById(R.id.listview_video);
        shadowOf(videos).performItemClick(0);
        shadowOf(videos).performItemClick(1);
        // Empties the started-activity queue so the later check sees only the player started from
        // Recent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the players started from Videos
        }

        click(home.findViewById(R.id.btn_recent));
        ListView recent = home.findViewById(R.id.listview_recent);
        // CLIP, played last, heads the list, and MOVIE's 3725000 ms arrives as 62:05.
        assertEquals("clip.mp4", text(recent.getAdapter().getView(0, null, recent), R.id.title));
        assertEquals("62:05", text(recent.getAdapter().getView(1, null, recent), R.id.duration));
        int shown = HomeActivity.interstitialAd.shownCount;
        shadowOf(recent).performItemClick(1);
        assertEquals(MOVIE[0], played(shadowOf(home).getNextStartedActivity()));
        // A Recent tap shows exactly one interstitial.
        assertEquals(shown + 1, HomeActivity.interstitialAd.shownCount);
    }

    @Test
    public void keepsTenRowsAndDeletesEveryRowOfAPath() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getAllRecent().isEmpty());
        // Eleven adds, /v/0 to /v/10; the oldest, /v/0, is dropped, leaving ten.
        for (int i = 0; i <= 10; i++) {
            db.addRecent("/v/" + i, "v" + i, "00:01");
        }
        assertEquals("[/v/1, /v/2, /v/3, /v/4, /v/5, /v/6, /v/7, /v/8, /v/9, /v/10]", paths(db));

        // The re-add makes eleven rows again and drops /v/1; the delete then removes both /v/5
        // rows, leaving eight.
        db.addRecent("/v/5", "v5", "00:01");
        db.deleteRecent("/v/5");
        assertEquals("[/v/2, /v/3, /v/4, /v/6, /v/7, /v/8, /v/9, /v/10]", paths(db));
    }

    @Test
    public void closesTheCursorOfEachRead() {
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase memory = SQLiteDatabase.create((d, driver, table, query) -> {
            cursors.add(new SQLiteCursor(driver, table, query));
            return cursors.get(cursors.size() - 1);
        });
        // Overriding getReadableDatabase routes reads to the in-memory database.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication()) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return memory;
            }
        };
        // onCreate is called by hand to make the table, since memory is handed out as is.
        db.onCreate(memory);
        db.getAllRecent();
        // Cursor 0 is the one made by getAllRecent's query.
        assertTrue(cursors.get(0).isClosed());
    }
}
