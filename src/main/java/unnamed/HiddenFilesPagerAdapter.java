/*
 * Supplies a ViewPager with one ImageView per entry of a file list, creating pages on demand and
 * removing them when the pager discards them. Each image is loaded from its path by Glide, and the
 * page view itself is the key object the pager hands back.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per hidden file, each showing that file's image.
 */
public class HiddenFilesPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes made by the caller are seen by getCount.
     */
    private ArrayList<MediaFileInfo> files;

    public HiddenFilesPagerAdapter(Context context, ArrayList<MediaFileInfo> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Correct only because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // Glide decodes off the main thread and sets the image later, so a new page starts empty.
        Glide.with(context).load(new File(files.get(position).path)).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
