/*
 * Adapter for FolderInfo entries. Each cell shows the folder name, a preview loaded from the first
 * entry File.listFiles returns for that folder, and a tick icon when the position is in
 * AppConstants.selectedPositions.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import telrevik.hidephotovideo.R;

public class MainFolderListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FolderInfo> folders;

    private CardView cardContainer;
    private ImageView thumbnail, selectedIcon;
    private TextView nameView;

    public MainFolderListAdapter(ArrayList<FolderInfo> folders, Context context) {
        this.folders = folders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the FolderInfo, so callers needing the
        // folder must index into the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.main_folder_list_item, null);

        cardContainer = view.findViewById(R.id.cvMainFolderListItemContainer);
        // Cells are square-ish thirds of the screen width, for example 360 pixels on a 1080-pixel
        // screen.
        cardContainer.getLayoutParams().height = AppConstants.screenWidth / 3;
        thumbnail = view.findViewById(R.id.ivMainFolderItem);

        selectedIcon = view.findViewById(R.id.ivIsImageSelected);

        nameView = view.findViewById(R.id.tvMainFolderItem);

        // Selection is read from the shared static list on each bind, so the tick only changes
        // when the view is rebound. contains compares the boxed position by value.
        if (AppConstants.selectedPositions.contains(position))
            selectedIcon.setVisibility(View.VISIBLE);
        else
            selectedIcon.setVisibility(View.GONE);

        // listFiles returns null when the path is not a readable directory. Such a folder shows
        // the launcher icon too.
        File[] f = new File(folders.get(position).getPath()).listFiles();

        if (f != null) {
            // listFiles gives no guaranteed order, so which file becomes the preview may differ
            // between devices or runs. An empty folder falls back to the launcher icon.
            if (f.length > 0)
                Glide.with(context).load(f[0]).into(thumbnail);
            else
                thumbnail.setImageResource(R.mipmap.ic_launcher);
        } else {
            thumbnail.setImageResource(R.mipmap.ic_launcher);
        }

        // The name comes from FolderInfo, not from the File built above.
        nameView.setText(folders.get(position).getName());

        return view;
    }
}
