/*
 * Adapts a video list to a ListView of video_row rows, reusing the recycled row when one is given.
 * bind is static so AdapterList's RecyclerView rows, and RecentAdapter, which inherits getView,
 * show the same three fields.
 */
package callername.hdvideoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import callername.hdvideoplayer.R;
import callername.hdvideoplayer.Video;

import java.util.ArrayList;

/** ListView rows of videos: title, duration and size. */
public class VideoListAdapter extends ArrayAdapter<Video> {

    public VideoListAdapter(Context context, ArrayList<Video> videos) {
        super(context, R.layout.video_row, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds video_row's views, so only their text is reset.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.video_row, parent, false);
        // The row shows the Video's strings as stored, with no formatting here.
        bind(row, getItem(position));
        return row;
    }

    /** Shows the video in a row of layout video_row. */
    static void bind(View row, Video video) {
        ((TextView) row.findViewById(R.id.title)).setText(video.getTitle());
        ((TextView) row.findViewById(R.id.duration)).setText(video.getDuration());
        ((TextView) row.findViewById(R.id.size)).setText(video.getSize());
    }
}
