/*
 * Adapter that shows each MediaFileInfo as a Glide-loaded image with its file name beneath, each
 * cell a third of the screen width tall.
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

public class FileGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference. When the caller changes this list it must call notifyDataSetChanged
     * before the view reflects the change.
     */
    private ArrayList<MediaFileInfo> items;

    /**
     * Scratch references to the cell being bound. Every getView call overwrites them, so they only
     * ever hold the last cell's views.
     */
    private LinearLayout container;
    private ImageView thumbnail;
    private TextView nameView;

    public FileGridAdapter(ArrayList<MediaFileInfo> items, Context context) {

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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is; inflation only happens when none is supplied.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.folder_list_item, null);

        container = view.findViewById(R.id.llFileListContainer);
        thumbnail = view.findViewById(R.id.ivFileListItem);
        nameView = view.findViewById(R.id.tvFileListItem);

        // Integer division: a 1080-pixel-wide screen gives 360-pixel cells.
        container.getLayoutParams().height = AppConstants.screenWidth / 3;
        Glide.with(context).load(new File(items.get(position).path)).into(thumbnail);
        // Shows only the last path segment, so /a/b/pic.jpg shows pic.jpg.
        nameView.setText(new File(items.get(position).path).getName());

        return view;
    }
}
