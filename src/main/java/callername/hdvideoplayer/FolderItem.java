/*
 * Holds a folder's name, path and videos; equals and hashCode go by path alone, so sets and maps
 * treat two items with one path as one folder. The path must be set before either is called.
 */
package callername.hdvideoplayer;

import java.util.ArrayList;

/** A folder of videos; two items are equal when their paths are. */
public class FolderItem {
    private String name;
    private String path;
    public ArrayList<Video> videoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FolderItem && path.equals(((FolderItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
