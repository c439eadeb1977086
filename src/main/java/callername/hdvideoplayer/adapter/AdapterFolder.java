/*
 * Adapts a folder list to a RecyclerView. Each row inflates simple_list_item_2, and binding is
 * handed to FolderListViewAdapter.bind, so ListView and RecyclerView folder rows look alike. The
 * list is held by reference, so changes to it show after a notify call.
 */
package callername.hdvideoplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callername.hdvideoplayer.FolderItem;

import java.util.ArrayList;

/** RecyclerView rows of folders: the folder's name and its number of videos. */
public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.Holder> {
    private final Context context;
    private final ArrayList<FolderItem> folders;

    public AdapterFolder(Context context, ArrayList<FolderItem> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FolderListViewAdapter.bind(holder.itemView, folders.get(position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * The holder keeps no views; bind looks up text1 and text2 on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
