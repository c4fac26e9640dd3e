package motorcycle.averages.fuelllog.interfaces;

import android.view.View;

/**
 * Callback for clicks on recycler view items.
 *
 */

public interface RecyclerViewItemClickListener {
    /**
     * Gives the position and view of the clicked item along with its title and current favourite
     * state.
     */
    void onItemClick(int position, View v, String title, boolean is_favourite);

}
