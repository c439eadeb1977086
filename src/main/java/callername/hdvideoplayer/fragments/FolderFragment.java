/*
 * Groups the device's videos by parent folder and shows one row per folder; tapping a folder swaps
 * in ListFragment. onCreateView starts LoadVideoAsync, which queries SystemMediaQuery on a
 * background thread. getFolders then runs on the main thread to build folderList and bind it to
 * the ListView. The static fields videoList, folderList and fb_folder_show are shared state.
 * ListFragment reads folderList at Glob.pos, and reads fb_folder_show to decide whether to load an
 * interstitial. So this fragment's load must finish before a folder can be opened.
 */
package callername.hdvideoplayer.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import callername.hdvideoplayer.FolderItem;
import callername.hdvideoplayer.Glob;
import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;
import callername.hdvideoplayer.adapter.AdapterFolder;
import callername.hdvideoplayer.adapter.FolderListViewAdapter;
import callername.hdvideoplayer.adapter.SystemMediaQuery;
import callername.hdvideoplayer.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class FolderFragment extends Fragment {

    private final String TAG = this.getTag();

    RecyclerView rList;


    View view;
    /**
     * Points at the last media list passed to getFolders or updateUI; it is not a copy.
     */
    public static ArrayList<Video> videoList;

    ListView listview_folders;

    Context context;
    FolderListViewAdapter folderListViewAdapter;

    /**
     * Rebuilt on every load. The row positions of folderListViewAdapter map one-to-one onto this
     * list's indices.
     */
    public static ArrayList<FolderItem> folderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the container for the context, so the fragment must be inflated into a parent view.
        context = container.getContext();

        view = inflater.inflate(R.layout.folders_fragment, container, false);


        initView(view);

        // The folder list stays empty until onPostExecute binds the adapter.
        new LoadVideoAsync().execute();

        listview_folders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

                // Signals ListFragment to load and show its interstitial. ListFragment clears the
                // flag when the ad is dismissed.
                fb_folder_show=true;

                // The row index is also the folderList index, because the adapter was built from
                // folderList in the same order.
                Glob.pos = i;
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // No back-stack entry is added, so the folder view is replaced outright.
                fragmentTransaction.replace(R.id.flyt_show_frag, new ListFragment());
                fragmentTransaction.commit();        }
        });
        return view;
    }

    protected void initView(View view) {

        rList = view.findViewById(R.id.rvList);

        listview_folders = view.findViewById(R.id.listview_folders);
    }

    /**
     * Shared across instances and read by ListFragment.
     */
    public static boolean fb_folder_show;

    /**
     * Builds folders in first-seen order. The lookup finds an existing folder only if FolderItem
     * equality compares paths, because the probe item carries just a path. Example: /a/x.mp4,
     * /b/z.mp4 and /a/y.mp4 give two folders: a with two videos, then b with one. contains and
     * indexOf are linear scans, so the cost grows with videos times folders.
     */
    protected void getFolders(ArrayList<Video> mediaList) {
        videoList = mediaList;

        FolderItem folderItem;
        folderList = new ArrayList<>();
        for (Video video : videoList) {

            folderItem = new FolderItem();
            folderItem.setPath(video.getParentPath());

            if (folderList.contains(folderItem)) {

                folderItem = folderList.get(folderList.indexOf(folderItem));
                // Every folder added below already gets a list, so this only guards items created
                // some other way.
                if (folderItem.videoList == null) {
                    folderItem.videoList = new ArrayList<Video>();
                }
                folderItem.videoList.add(video);
            } else {
                // A new item is built here, rather than reusing the probe, so that it also carries
                // the folder name.
                folderItem = new FolderItem();
                folderItem.setName(video.getParentFolder());
                folderItem.setPath(video.getParentPath());
                folderItem.videoList = new ArrayList<>();
                folderItem.videoList.add(video);
                folderList.add(folderItem);
            }
        }

        folderListViewAdapter=new FolderListViewAdapter(getActivity(),folderList);
        listview_folders.setAdapter(folderListViewAdapter);



    }

    private AdapterFolder adapter;

    private class LoadVideoAsync extends AsyncTask<Void, Void, ArrayList<Video>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Video> doInBackground(Void... params) {
            // Runs off the main thread, so the media query does not block the UI.
            return SystemMediaQuery.getTrackList(getActivity());
        }

        @Override
        protected void onPostExecute(ArrayList<Video> mediaList) {
            // onPostExecute runs on the main thread, where the ListView can be updated.
            getFolders(mediaList);
            super.onPostExecute(mediaList);
        }
    }

    /**
     * Uses the same grouping as getFolders, but binds the result to the RecyclerView as a
     * one-column grid with spacing 5. Each call adds another item decoration to rList.
     */
    private void updateUI(ArrayList<Video> mediaList) {
        videoList = mediaList;
        FolderItem folderItem;
        folderList = new ArrayList<>();
        for (Video video : videoList) {
            folderItem = new FolderItem();
            folderItem.setPath(video.getParentPath());
            if (folderList.contains(folderItem)) {
                folderItem = folderList.get(folderList.indexOf(folderItem));
                if (folderItem.videoList == null) {
                    folderItem.videoList = new ArrayList<>();
                }
                folderItem.videoList.add(video);
            } else {
                folderItem = new FolderItem();
                folderItem.setName(video.getParentFolder());
                folderItem.setPath(video.getParentPath());
                folderItem.videoList = new ArrayList<>();
                folderItem.videoList.add(video);
                folderList.add(folderItem);
            }
        }
        adapter = new AdapterFolder(getActivity(), folderList);
        rList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rList.addItemDecoration(new SpacesItemDecoration(5));
        rList.setAdapter(adapter);

    }
}
