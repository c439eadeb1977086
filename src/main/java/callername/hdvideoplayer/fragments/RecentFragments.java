/*
 * Lists recently played videos from DatabaseHelper, newest first, and opens PlayerActivity on the
 * tapped one, passing the whole list. The list is read once in onCreateView and onResume does
 * nothing. Videos played while this view exists therefore appear only after the view is created
 * again.
 */
package callername.hdvideoplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import callername.hdvideoplayer.HomeActivity;
import callername.hdvideoplayer.PlayerActivity;
import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;
import callername.hdvideoplayer.adapter.RecentAdapter;
import callername.hdvideoplayer.database.DatabaseHelper;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class RecentFragments extends Fragment {

        private final String TAG = this.getTag();
        View view;
        Context context;

        ListView listview_recent;
        DatabaseHelper db;
        ArrayList<Video> arrayList=new ArrayList<>();
        private InterstitialAd interstitialAdFB;

        RecentAdapter recentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recent_fragment, container, false);

        initView(view);

        context = container.getContext();

        db=new DatabaseHelper(getActivity());
        arrayList=db.getAllRecent();
        // addRecent appends rows, so reversing puts the latest first. Example: rows A, B, C are
        // shown as C, B, A.
        Collections.reverse(arrayList);

        recentAdapter=new RecentAdapter(getActivity(),arrayList);
        listview_recent.setAdapter(recentAdapter);
        listview_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent playerActivity = new Intent(getActivity(), PlayerActivity.class);
                playerActivity.setAction("video_folder");
                // The position indexes the same reversed list that is passed below, so the player
                // starts at the tapped entry.
                playerActivity.putExtra("position", i);
                Bundle args = new Bundle();
                // The list is put into the bundle as a Serializable, so Video must be
                // serializable.
                args.putSerializable("ARRAYLIST", arrayList);
                playerActivity.putExtra("BUNDLE", args);
                getActivity().startActivity(playerActivity);
                // The ad request comes right after the player activity is started.
                HomeActivity.showAdmobInterstitial();
            }
        });

        return view;
    }

    protected void initView(View view) {
        listview_recent = view.findViewById(R.id.listview_recent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
