/*
 * Holds one list entry with a display name, a length as text, a file path and a playing flag that
 * callers can toggle through setIsplaying.
 */
package motorcycle.averages.fuelllog.model;

public class RingTones {
    String ListNames;
    String Length;
    String path;
    /**
     * False until set, so a freshly created entry starts out not playing.
     */
    boolean isplaying;

    public boolean isIsplaying() {
        return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getListNames() {
        return ListNames;
    }

    public void setListNames(String listNames) {
        ListNames = listNames;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }
}
