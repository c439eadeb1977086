package callername.hdvideoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lists every video from MediaStore. A tap records it in the recent database and opens the player.
 */
public class VideosFragment extends Fragment {
    private final String TAG = this.getTag();

    View view;

    Context context;
    public ArrayList<Video> arrayList_video=new ArrayList<>();

    ListView listview_video;

    VideoListAdapter videoListAdapter;


    DatabaseHelper db;
    private InterstitialAd interstitialAdFB;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.videos_fragment, container, false);

        context = container.getContext();

        // Fills arrayList_video synchronously on the main thread, before the adapter is built, so
        // the adapter starts with the full list.
        printNamesToLogCat(getActivity());

        intView(view);

        db=new DatabaseHelper(getActivity());
        videoListAdapter=new VideoListAdapter(getActivity(),arrayList_video);
        listview_video.setAdapter(videoListAdapter);
        listview_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                ArrayList<Video> videos = new ArrayList<>();
                videos = db.getAllRecent();

                // Null means the path is not yet in the recent list, and 1 means it is.
                Integer count = null;
                String s = arrayList_video.get(i).getPath();

                for (int j = 0; j < videos.size(); j++)
                {
                    if (s.equals(videos.get(j).getPath()))
                    {
                        count = 1;
                        break;

                    }
                }

                // An existing entry is deleted and re-added, so it moves to the newest end of the
                // table instead of appearing twice.
                if (count != null) {

                    db.deleteLastOne(s);
                    db.addUserDetail(arrayList_video.get(i).getPath(), arrayList_video.get(i).getTitle(), arrayList_video.get(i).getDuration());

                }

                if (count==null){

                    db.addUserDetail(arrayList_video.get(i).getPath(),arrayList_video.get(i).getTitle(),arrayList_video.get(i).getDuration());
                }


                Intent playerActivity = new Intent(getActivity(), PlayerActivity.class);
                playerActivity.setAction("video_folder");
                playerActivity.putExtra("position", i);
                Bundle args = new Bundle();
                // The whole list is passed, and position i indexes it.
                args.putSerializable("ARRAYLIST", arrayList_video);
                playerActivity.putExtra("BUNDLE", args);
                getActivity().startActivity(playerActivity);
                HomeActivity.showAdmobInterstitial();
            }
        });

        return view;
    }

    protected void intView(View view) {
        listview_video=(ListView)view.findViewById(R.id.listview_video);
    }

    protected void printNamesToLogCat(Context context) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.SIZE},
                null, null, null);

        // A null cursor leaves the list as it was, without clearing it.
        if (cursor != null) {
            // Clearing first stops repeated calls from duplicating entries.
            arrayList_video.clear();
            int count = cursor.getCount();

            // moveToNext starts before the first row, so every row is visited. An empty cursor
            // adds nothing.
            while (cursor.moveToNext()) {
                Video video = new Video();

              String duarotion;

              String Video_path = cursor.getString(0);
                final String display_name = cursor.getString(1);
                int duration = cursor.getInt(2);
                final int size_int = (int) cursor.getInt(3);

                // Integer division drops the sub-kilobyte remainder first. For example, 5,500,000
                // bytes gives 5371, then 5371 / 1024.0 = 5.245, shown as "5.25".
                float sizeMB = size_int/1024/1024.0F;

                DecimalFormat df = new DecimalFormat("0.00");

                String size_string = df.format(sizeMB);


                Log.d("VIDEO",""+size_string);

                // Formats as mm:ss, with minutes not wrapped at 60. For example, 3,725,000 ms
                // gives 62 minutes and 3725 - 3720 = 5 seconds, so "62:05".
                duarotion = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

                video.setTitle(display_name);
                video.setDuration(duarotion);
                video.setPath(Video_path);
                video.setSize(size_string+" MB");

                arrayList_video.add(video);
            }
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Asks for read and write storage together on the calling thread. The only visible result is a
     * toast.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(getActivity()).withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    Toast.makeText(getActivity(), "All permissions are granted!", Toast.LENGTH_SHORT).show();
                }

                // check for permanent denial of any permission
                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Goes straight to the system dialog without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onError(DexterError error) {
                Toast.makeText(getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }
}
