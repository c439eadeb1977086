/*
 * Drives the Folders screen through HomeActivity over four videos in two folders, Movies and
 * Camera. The tests check the folder list's order and counts, and that tapping a folder swaps in
 * ListFragment for it. They also check that its search hides the title, narrows the rows and
 * restores them, and that tapping a filtered row plays that row's video.
 */
package callername.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import callername.hdvideoplayer.fragments.FolderFragment;
import callername.hdvideoplayer.fragments.ListFragment;

import org.junit.Test;

/** The Folders screen: videos grouped by folder, a folder's list, its search, and playing from it. */
public class FoldersTest extends AppTest {
    /**
     * The capital T means "trip" matches only through AdapterList.filter's lowercase compare.
     */
    static final Object[] TRIP = {"/sdcard/Camera/trip.mp4", "Trip.mp4", 1000, 1000};
    static final Object[] SHOW = {"/sdcard/Movies/show.mp4", "show.mp4", 1000, 1000};

    HomeActivity home;

    ListView openFolders() {
        home = start(MOVIE, CLIP, SHOW, TRIP);
        click(home.findViewById(R.id.btn_folders));
        return home.findViewById(R.id.listview_folders);
    }

    @Test
    public void listsFoldersInOrderOfFirstVideoWithCounts() {
        ListView folders = openFolders();
        // Four videos but two folders: MOVIE and SHOW share /sdcard/Movies, and CLIP and TRIP
        // share /sdcard/Camera.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Movies", text(folders.getAdapter().getView(0, null, folders), android.R.id.text1));
        View camera = folders.getAdapter().getView(1, null, folders);
        assertEquals("Camera", text(camera, android.R.id.text1));
        assertEquals("2 videos", text(camera, android.R.id.text2));
    }

    @Test
    public void tapShowsTheFolderAfterItsInterstitial() {
        // Position 1 is Camera, the folder of CLIP and TRIP.
        shadowOf(openFolders()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeActivityTest.shown(home) instanceof ListFragment);
        assertFalse(FolderFragment.fb_folder_show);
        assertEquals("Camera", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    @Test
    public void searchNarrowsAndCloseRestoresThenTapPlays() {
        shadowOf(openFolders()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = home.findViewById(R.id.title);
        RecyclerView list = home.findViewById(R.id.rvList);
        SearchView search = home.findViewById(R.id.search);

        click(search.findViewById(R.id.search_button));
        assertEquals(View.GONE, title.getVisibility());
        search.setQuery("trip", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first call clears the query and the second collapses the view, as SearchView handles
        // close.
        search.setIconified(true);
        search.setIconified(true);
        assertEquals(View.VISIBLE, title.getVisibility());
        // Clearing the query filters by "", which brings both Camera videos back.
        assertEquals(2, list.getAdapter().getItemCount());

        search.setQuery("trip", false);
        // Measuring and laying out makes the RecyclerView create its row views, so there is a
        // child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        // Position 0 of the filtered list is TRIP, so the intent must carry the filtered list for
        // this to match.
        assertEquals(TRIP[0], played(shadowOf(home).getNextStartedActivity()));
    }
}
