/*
 * Checks that HomeActivity opens on Videos and that each of the three buttons puts its screen into
 * flyt_show_frag. shown reads the fragment there; FoldersTest uses it too.
 */
package callername.hdvideoplayer;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import callername.hdvideoplayer.fragments.FolderFragment;
import callername.hdvideoplayer.fragments.RecentFragments;
import callername.hdvideoplayer.fragments.VideosFragment;

import org.junit.Test;

/** Starts the app: HomeActivity opens on Videos and each button swaps in its screen. */
public class HomeActivityTest extends AppTest {

    @Test
    public void opensOnVideosAndSwitchesScreens() {
        // With no rows, the screens are switched over an empty MediaStore.
        HomeActivity home = start();
        assertTrue(shown(home) instanceof VideosFragment);
        click(home.findViewById(R.id.btn_folders));
        assertTrue(shown(home) instanceof FolderFragment);
        click(home.findViewById(R.id.btn_recent));
        assertTrue(shown(home) instanceof RecentFragments);
        // Tapping Videos last reaches onClick's else branch through its own button.
        click(home.findViewById(R.id.btn_videos));
        assertTrue(shown(home) instanceof VideosFragment);
    }

    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }
}
