/*
 * Holds one wallpaper entry with an id, a path, display names and a boolean isfromassets flag; the
 * constructor sets all four and a setter can change each one later.
 */
package motorcycle.averages.fuelllog.model;

public class WallpaperOnlinemodel {





    /**
     * Argument order is id, path, names, flag, which differs from the field declaration order
     * path, id, names.
     */
    public WallpaperOnlinemodel(String id, String path, String names,boolean isfromassets) {
        this.path = path;
        this.id= id;
        this.names = names;
        this.isfromassets = isfromassets;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String path, id, names;
    boolean isfromassets;

    public String getPath() {
        return path;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isIsfromassets() {
        return isfromassets;
    }

    public void setIsfromassets(boolean isfromassets) {
        this.isfromassets = isfromassets;
    }



}
