/*
 * Adapter that binds each MediaFileInfo to the folder_list_item layout, loading the file with
 * Glide and labelling it with the file's name, with each row a third of the screen width tall.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import telrevik.hidephotovideo.R;

public class FileListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only a reference to the caller's list is kept, so the adapter sees the caller's later
     * changes only after notifyDataSetChanged.
     */
    private ArrayList<MediaFileInfo> items;

    /**
     * Overwritten for each bound row, so after a pass they point at the last row's views only.
     */
    private LinearLayout container;
    private ImageView thumbnail;
    private TextView nameView;

    public FileListAdapter(ArrayList<MediaFileInfo> items, Context context) {

        this.items = items;        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // An existing convertView is reused; a new row is inflated only when the view is null.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.folder_list_item, null);

        container = view.findViewById(R.id.llFileListContainer);
        thumbnail = view.findViewById(R.id.ivFileListItem);
        nameView = view.findViewById(R.id.tvFileListItem);

        // For example, a 720-pixel width gives 240-pixel rows. While screenWidth is still 0 the
        // rows have zero height.
        container.getLayoutParams().height = AppConstants.screenWidth / 3;
        Glide.with(context).load(new File(items.get(position).path)).into(thumbnail);
        // The label is the file's name without its directory, such as clip.mp4 for /x/clip.mp4.
        nameView.setText(new File(items.get(position).path).getName());

        return view;
    }
}
