package callername.hdvideoplayer;

/** State shared between screens. */
public class Glob {
    /** The index in FolderFragment.folderList of the tapped folder; -1 until one is tapped. */
    public static int pos = -1;
}
