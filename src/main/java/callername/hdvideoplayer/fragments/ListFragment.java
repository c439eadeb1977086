/*
 * Shows the videos of the folder picked in FolderFragment, with a search box that filters them.
 * The folder comes from the static FolderFragment.folderList at index Glob.pos, so FolderFragment
 * must have loaded its folders and set Glob.pos first. When FolderFragment.fb_folder_show is set,
 * a Facebook interstitial is requested and shown as soon as it loads. The view also opens the "max
 * player" database in onCreateView and closes it in onDestroyView.
 */
package callername.hdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callername.hdvideoplayer.Glob;
import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;
import callername.hdvideoplayer.adapter.AdapterList;
import callername.hdvideoplayer.utils.SpacesItemDecoration;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class ListFragment extends Fragment {

    RecyclerView rList;

    private AdapterList adapter;

    View view;
    /**
     * Refers to the chosen folder's own video list, not a copy, so changes to it show up in
     * FolderFragment's data too.
     */
    public static ArrayList<Video> videoList;

    TextView title;


    SearchView searchView;

    SQLiteDatabase sqLiteDatabase;
    Context context;

    private InterstitialAd interstitialAdFB;

    int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_list, container, false);

        context = container.getContext();

        // True only after a folder tap. The flag is cleared only on dismissal, so if the ad fails
        // to load, the next folder opened tries again.
        if (FolderFragment.fb_folder_show)
        {
            interstitialAdFB = new InterstitialAd(context, getResources().getString(R.string.fb_interstitial2));
            interstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("TAG", "Interstitial ad dismissed.");
                    // Clearing the flag here stops further interstitial requests until another
                    // folder tap sets it.
                    FolderFragment.fb_folder_show=false;

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                    // The ad is shown as soon as it finishes loading, with no separate trigger.
                    interstitialAdFB.show();
                }



                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            });

            // Loading is asynchronous; the listener callbacks above report the result later.
            interstitialAdFB.loadAd();
        }


        // This is a separate database file from DatabaseHelper's recent_db, opened with
        // write-ahead logging enabled.
        sqLiteDatabase = context.openOrCreateDatabase("max player", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
        // The IF NOT EXISTS clause lets this run on every view creation without failing.
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");
        rList = view.findViewById(R.id.rvList);
        title = view.findViewById(R.id.title);
        searchView = view.findViewById(R.id.search);
        currentIndex = Glob.pos;

        // If folderList is null, the list stays empty and no search listeners are attached, so
        // adapter is never used. The index is not checked against the list size.
        if (currentIndex>=0 && FolderFragment.folderList!=null) {
            videoList = FolderFragment.folderList.get(currentIndex).videoList;
            // The adapter also receives the folder index.
            adapter = new AdapterList(context, videoList, currentIndex);
            rList.setLayoutManager(new LinearLayoutManager(context));
            rList.addItemDecoration(new SpacesItemDecoration(0));
            rList.setAdapter(adapter);
            title.setText(FolderFragment.folderList.get(currentIndex).getName());
            searchView.setOnSearchClickListener(new SearchClickListener());
            searchView.setOnCloseListener(new SearchCloseListener());
            searchView.setOnQueryTextListener(new SearchQueryListener());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Consumes only the release of the Back key. The press and all other keys fall through to
        // default handling.
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with openOrCreateDatabase in onCreateView. A new handle is opened each time the
        // view is created.
        sqLiteDatabase.close();
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Both branches call filter. An empty query passes "" so that the adapter's filter
            // runs on an empty string.
            if (newText.length() != 0) {

                adapter.filter(newText);
            } else {

                adapter.filter("");
            }
            // Returning false leaves SearchView's default handling in place.
            return false;
        }
    }

    class SearchCloseListener implements SearchView.OnCloseListener {
        @SuppressLint("WrongConstant")
        @Override
        public boolean onClose() {

            // Shows the title again, since SearchClickListener hid it when search opened. The
            // filter is reset with "". Returning false lets SearchView collapse as usual.
            title.setVisibility(View.VISIBLE);
            adapter.filter("");
            return false;
        }
    }

    class SearchClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            // Hides the folder title while the search field is expanded.
            title.setVisibility(View.GONE);
        }
    }

}
