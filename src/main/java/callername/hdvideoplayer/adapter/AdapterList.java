/*
 * Shows a folder's videos in a RecyclerView and lets a search narrow them. allVideos keeps the
 * full list, and videos holds the rows on show, which filter rebuilds from allVideos on every
 * call. Rows bind through VideoListAdapter.bind. A tap starts PlayerActivity with the shown list
 * and the row's position.
 */
package callername.hdvideoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callername.hdvideoplayer.PlayerActivity;
import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;

import java.util.ArrayList;

/** RecyclerView rows of a folder's videos, filtered by title; a tap plays the row's video. */
public class AdapterList extends RecyclerView.Adapter<AdapterList.Holder> {
    private final Context context;
    private final ArrayList<Video> allVideos;
    private final ArrayList<Video> videos;

    public AdapterList(Context context, ArrayList<Video> videoList, int folderIndex) {
        this.context = context;
        this.allVideos = videoList;
        // A copy, so clearing it in filter leaves allVideos whole.
        this.videos = new ArrayList<>(videoList);
    }

    /** Keeps the videos whose title holds the text; "" gives the whole list back. */
    public void filter(String text) {
        videos.clear();
        for (Video video : allVideos) {
            // Both sides are lowercased, so "trip" matches "Trip.mp4".
            if (video.getTitle().toLowerCase().contains(text.toLowerCase())) {
                videos.add(video);
            }
        }
        // Redraws every row, since any set of rows can drop out or come back.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoListAdapter.bind(holder.itemView, videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * An inner class, so onClick can reach context and the current, filtered videos.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Holder(View itemView) {
            super(itemView);
            // The listener is set once per holder; the position is read at click time, so a reused
            // holder still plays its current row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent playerActivity = new Intent(context, PlayerActivity.class);
            playerActivity.setAction("video_folder");
            playerActivity.putExtra("position", getAdapterPosition());
            Bundle args = new Bundle();
            // The list as shown is passed, and the row's position indexes it.
            args.putSerializable("ARRAYLIST", videos);
            playerActivity.putExtra("BUNDLE", args);
            context.startActivity(playerActivity);
        }
    }
}
