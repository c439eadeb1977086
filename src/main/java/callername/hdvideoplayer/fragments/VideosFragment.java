/*
 * Lists every video found on the device. Tapping one records it in the recent table as the newest
 * entry, then opens PlayerActivity with the full list and the tapped position. onCreateView asks
 * for storage permissions through Dexter, then loads videos at once on the main thread. The load
 * does not wait for the permission result.
 */
package callername.hdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import callername.hdvideoplayer.HomeActivity;
import callername.hdvideoplayer.PlayerActivity;
import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;
import callername.hdvideoplayer.adapter.SystemMediaQuery;
import callername.hdvideoplayer.adapter.VideoListAdapter;
import callername.hdvideoplayer.database.DatabaseHelper;

import com.facebook.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends Fragment {
    private final String TAG = this.getTag();

    View view;

    Context context;
    /**
     * The adapter holds this same instance. loadVideos refills it in place, so the adapter's
     * reference stays valid.
     */
    public ArrayList<Video> arrayList_video=new ArrayList<>();

    ListView listview_video;

    VideoListAdapter videoListAdapter;


    DatabaseHelper db;
    private InterstitialAd interstitialAdFB;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.videos_fragment, container, false);

        context = container.getContext();

        // The permission result arrives later through the Dexter listener.
        requestStoragePermission();

        // Runs before initView, and on the main thread.
        loadVideos(getActivity());

        initView(view);

        db=new DatabaseHelper(getActivity());
        videoListAdapter=new VideoListAdapter(getActivity(),arrayList_video);
        listview_video.setAdapter(videoListAdapter);
        listview_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Reads the whole recent table just to test whether this path is already stored.
                ArrayList<Video> videos = db.getAllRecent();

                // Whether the path is already in the recent list.
                boolean found = false;
                String path = arrayList_video.get(i).getPath();

                for (int j = 0; j < videos.size(); j++)
                {
                    if (path.equals(videos.get(j).getPath()))
                    {
                        found = true;
                        break;

                    }
                }

                // Deleting first moves an existing entry to the newest spot. Example: recent rows
                // A, B, C; tapping A gives B, C, A, which RecentFragments shows as A, C, B.
                // Because the delete runs before addRecent, a full table of ten drops to nine, and
                // no other entry is evicted.
                if (found) {

                    db.deleteRecent(path);
                    db.addRecent(arrayList_video.get(i).getPath(), arrayList_video.get(i).getTitle(), arrayList_video.get(i).getDuration());

                }

                if (!found){

                    // A new path goes through addRecent's size check. If ten rows already exist,
                    // the first returned row is evicted.
                    db.addRecent(arrayList_video.get(i).getPath(),arrayList_video.get(i).getTitle(),arrayList_video.get(i).getDuration());
                }


                Intent playerActivity = new Intent(getActivity(), PlayerActivity.class);
                playerActivity.setAction("video_folder");
                // i indexes arrayList_video, because the adapter was built from that list.
                playerActivity.putExtra("position", i);
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST", arrayList_video);
                playerActivity.putExtra("BUNDLE", args);
                getActivity().startActivity(playerActivity);
                HomeActivity.showAdmobInterstitial();
            }
        });

        return view;
    }

    protected void initView(View view) {
        listview_video=view.findViewById(R.id.listview_video);
    }

    /**
     * Clears and refills the same list rather than assigning a new one, which keeps the adapter
     * bound to it.
     */
    protected void loadVideos(Context context) {
        arrayList_video.clear();
        arrayList_video.addAll(SystemMediaQuery.getTrackList(context));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void requestStoragePermission() {
        Dexter.withActivity(getActivity()).withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Feedback appears only when every permission is granted. Nothing is shown on
                // denial.
                if (report.areAllPermissionsGranted()) {
                    Toast.makeText(getActivity(), "All permissions are granted!", Toast.LENGTH_SHORT).show();
                }

                // check for permanent denial of any permission
                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing any rationale.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onError(DexterError error) {
                // Errors from Dexter itself only produce this toast.
                Toast.makeText(getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }
}
