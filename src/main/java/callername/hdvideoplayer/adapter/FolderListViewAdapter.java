/*
 * Adapts a folder list to a ListView. It reuses the recycled row when the ListView passes one and
 * inflates simple_list_item_2 otherwise. bind is static and package-visible so AdapterFolder fills
 * its RecyclerView rows the same way.
 */
package callername.hdvideoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import callername.hdvideoplayer.FolderItem;

import java.util.ArrayList;

/** ListView rows of folders: the folder's name and its number of videos. */
public class FolderListViewAdapter extends ArrayAdapter<FolderItem> {

    public FolderListViewAdapter(Context context, ArrayList<FolderItem> folders) {
        super(context, android.R.layout.simple_list_item_2, folders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row scrolled out of view that already has text1 and text2, so only its
        // text is reset.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // For a folder holding two videos, text2 reads "2 videos"; videoList must be set first.
        bind(row, getItem(position));
        return row;
    }

    /** Shows the folder in a row of layout simple_list_item_2. */
    static void bind(View row, FolderItem folder) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(folder.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(folder.videoList.size() + " videos");
    }
}
