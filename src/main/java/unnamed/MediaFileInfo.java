package unnamed;

/**
 * Plain holder for one media file. The adapters show the name from path and load the image from
 * path as well.
 */
public class MediaFileInfo {
    public String fileName;
    public String path;
    public String thumbnailPath;
    public long size;
    public int fileItemCount;
    public String folderId;
    public long id;
}
