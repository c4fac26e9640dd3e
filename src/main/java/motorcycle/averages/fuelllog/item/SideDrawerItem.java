package motorcycle.averages.fuelllog.item;

/**
 * One entry of the side drawer: its id ("0" to "7"), text, the two icons and whether it is the
 * highlighted one.
 */
public class SideDrawerItem {
    public String id;
    private String text;
    private int selectedIcon;
    private int unSelectedIcon;
    private boolean selected;

    public SideDrawerItem(String id, String text, int selectedIcon, int unSelectedIcon, boolean selected) {
        this.id = id;
        this.text = text;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnSelectedIcon() {
        return unSelectedIcon;
    }
}
