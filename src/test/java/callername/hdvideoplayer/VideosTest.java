/*
 * Tests the Videos screen over MOVIE and CLIP. It checks each row's text, and that taps record
 * each path once in the recent database and show one interstitial per tap. It checks that the
 * intent built plays the tapped video in PlayerActivity, and how the Dexter permission request
 * behaves when a second start asks while the first is still open.
 */
package callername.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import callername.hdvideoplayer.database.DatabaseHelper;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Videos screen: its list, the storage permission, and playing a video. */
public class VideosTest extends AppTest {

    @Test
    public void listsEveryVideoWithDurationAndSize() {
        ListView list = start(MOVIE, CLIP).findViewById(R.id.listview_video);
        // Storage was granted in grantStorage, so Dexter reports success at once.
        assertEquals("All permissions are granted!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("movie.mp4", text(row, R.id.title));
        assertEquals("62:05", text(row, R.id.duration));
        assertEquals("5.25 MB", text(row, R.id.size));
    }

    @Test
    public void tapRecordsRecentOncePlaysAndShowsInterstitial() {
        HomeActivity home = start(MOVIE, CLIP);
        ListView list = home.findViewById(R.id.listview_video);
        int shown = HomeActivity.interstitialAd.shownCount;
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);

        // The repeat tap on CLIP moves it after MOVIE instead of adding a second row.
        assertEquals("[" + MOVIE[0] + ", " + CLIP[0] + "]", paths(new DatabaseHelper(home)));
        assertEquals(shown + 3, HomeActivity.interstitialAd.shownCount);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CLIP[0], played(intent));
        // Building the player from that intent checks the extras end to end, down to the
        // VideoView's path.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(CLIP[0], shadowOf(videoView).getVideoPath());
    }

    @Test
    public void askingAgainWhileARequestIsOpenIsAnError() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the first start opens Dexter's request activity, caught here as the
        // next started intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        Intent dexter = shadowOf(start(MOVIE)).getNextStartedActivity();
        // A second start while that request is open gets Dexter's error, shown as this toast.
        start(MOVIE);
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());

        DexterActivity dialog = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Answering the open request with both permissions granted completes the first start's
        // check.
        dialog.onRequestPermissionsResult(42, storage, new int[]{granted, granted});
        assertEquals("All permissions are granted!", ShadowToast.getTextOfLatestToast());
    }
}
