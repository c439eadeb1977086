/*
 * Turns each row of MediaStore's external video table into a Video with a "mm:ss" duration and an
 * "N.NN MB" size, returning them in cursor order.
 */
package callername.hdvideoplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import callername.hdvideoplayer.Video;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Reads the device's videos from MediaStore. */
public class SystemMediaQuery {

    public static ArrayList<Video> getTrackList(Context context) {
        ArrayList<Video> arrayList_video = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.SIZE},
                null, null, null);

        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Video video = new Video();

              String duration_string;

              // Column indexes 0 to 3 follow the order of the projection passed to query, so
              // reordering that array changes what each getter reads.
              String video_path = cursor.getString(0);
                final String display_name = cursor.getString(1);
                int duration = cursor.getInt(2);
                final int size_int = cursor.getInt(3);

                // The first division is integer division, so 5,000,000 bytes becomes 4882 KB, then
                // 4.7676 MB, which the "0.00" pattern formats as "4.77".
                float sizeMB = size_int/1024/1024.0F;

                DecimalFormat df = new DecimalFormat("0.00");

                String size_string = df.format(sizeMB);


                Log.d("VIDEO",size_string);

                // Minutes are not wrapped at an hour, so 125,000 ms gives "02:05" and 3,725,000 ms
                // gives "62:05".
                duration_string = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

                video.setTitle(display_name);
                video.setDuration(duration_string);
                video.setPath(video_path);
                video.setSize(size_string+" MB");

                arrayList_video.add(video);
            }
            cursor.close();
        }
        return arrayList_video;
    }
}
