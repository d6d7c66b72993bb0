/*
 * Keeps the three child views of one list row, so a reused row's views can be read back without
 * looking them up again; the static setters and getters read and write the package-private fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of item_bluetooth_search cached by ChooseModleItemAdapter: the title, the menu icon
 * and the mark shown on the checked row.
 */
public class WeightRemindViewHolder {
    TextView titleView;
    ImageView iconView;
    ImageView actionIconView;

    /**
     * The owner argument is ignored; a new holder has all three views null until the setters fill
     * them.
     */
    public WeightRemindViewHolder(Object owner) {
    }

    public static void setTitleView(WeightRemindViewHolder holder, TextView view) {
        holder.titleView = view;
    }

    public static void setIconView(WeightRemindViewHolder holder, ImageView view) {
        holder.iconView = view;
    }

    public static void setActionIconView(WeightRemindViewHolder holder, ImageView view) {
        holder.actionIconView = view;
    }

    public static TextView getTitleView(WeightRemindViewHolder holder) {
        return holder.titleView;
    }

    public static ImageView getIconView(WeightRemindViewHolder holder) {
        return holder.iconView;
    }

    public static ImageView getActionIconView(WeightRemindViewHolder holder) {
        return holder.actionIconView;
    }
}
