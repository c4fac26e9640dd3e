/*
 * Same shape as WallpaperOnlinemodel, holding an id, path, names and an isfromassets flag, but as
 * a separate type, so values of one cannot be passed where the other is expected.
 */
package motorcycle.averages.fuelllog.model;

public class Wallpapermodel {


    /**
     * All four fields are set here and there is no no-argument constructor, so every instance
     * starts with caller-supplied values.
     */
    public Wallpapermodel(String id, String path, String names,boolean isfromassets) {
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
