/*
 * Reads a video list and a position from the starting intent, then plays that video in a VideoView
 * with media controls, starting at once.
 */
package callername.hdvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

/** Plays the video at extra "position" of the list in Bundle extra "BUNDLE" under "ARRAYLIST". */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        Intent intent = getIntent();
        // The intent must carry the "BUNDLE" extra holding "ARRAYLIST", as AdapterList sets them;
        // without it getBundleExtra gives null and this line throws.
        ArrayList<Video> videos = (ArrayList<Video>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        // A missing "position" extra gives 0, the list's first video.
        Video video = videos.get(intent.getIntExtra("position", 0));

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }
}
