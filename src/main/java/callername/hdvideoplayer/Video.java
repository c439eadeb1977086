package callername.hdvideoplayer;

import java.io.File;
import java.io.Serializable;

/**
 * One video: its title, file path, duration ("mm:ss") and size ("N.NN MB"). Serializable, since
 * lists of it travel to PlayerActivity in a Bundle.
 */
public class Video implements Serializable {
    private String title;
    private String path;
    private String duration;
    private String size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /** The path of the folder that holds the video. */
    public String getParentPath() {
        return new File(path).getParent();
    }

    /** The name of the folder that holds the video. */
    public String getParentFolder() {
        return new File(getParentPath()).getName();
    }
}
