/*
 * Builds the home screen. It creates and loads one interstitial, wires the three buttons to
 * onClick and, on a first launch, shows the Videos screen. Each button builds a fresh screen and
 * swaps it into flyt_show_frag with replace, so only one screen sits there at a time.
 * showAdmobInterstitial is static so other screens can call it, and it uses the interstitial made
 * by the latest onCreate.
 */
package callername.hdvideoplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import callername.hdvideoplayer.fragments.FolderFragment;
import callername.hdvideoplayer.fragments.RecentFragments;
import callername.hdvideoplayer.fragments.VideosFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher screen: swaps the Videos, Folders and Recent screens into flyt_show_frag, opening on
 * Videos, and holds the AdMob interstitial.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.btn_videos).setOnClickListener(this);
        findViewById(R.id.btn_folders).setOnClickListener(this);
        findViewById(R.id.btn_recent).setOnClickListener(this);
        // On recreation the fragment manager restores the screen that was shown; adding Videos
        // here would replace it.
        if (savedInstanceState == null) {
            showFragment(new VideosFragment());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_folders) {
            showFragment(new FolderFragment());
        } else if (view.getId() == R.id.btn_recent) {
            showFragment(new RecentFragments());
        } else {
            showFragment(new VideosFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment).commit();
    }

    /** Shows the loaded interstitial, if it is loaded, then loads the next. */
    public static void showAdmobInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
