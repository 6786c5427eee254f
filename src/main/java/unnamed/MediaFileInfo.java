package unnamed;

/**
 * Plain holder for one media file. The adapters show the name from path and load the image from
 * thumbnailPath.
 */
public class MediaFileInfo {
    public String title;
    public String path;
    public String thumbnailPath;
    public long size;
    public int itemCount;
}
