/*
 * Holds a folder's path and display name, set once in the constructor and only read afterward.
 */
package unnamed;

/**
 * One folder under the hidden root: its full path and its name.
 */
public class FolderInfo {
    private String path;
    private String name;

    public FolderInfo(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
