package callername.hdvideoplayer.adapter;

import android.content.Context;

import callername.hdvideoplayer.Video;

import java.util.ArrayList;

/** ListView rows of recent videos: title and duration (recent entries keep no size). */
public class RecentAdapter extends VideoListAdapter {

    public RecentAdapter(Context context, ArrayList<Video> videos) {
        super(context, videos);
    }
}
