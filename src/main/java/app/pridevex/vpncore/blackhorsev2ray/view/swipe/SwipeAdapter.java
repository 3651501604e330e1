/*
 * Rows live in items and the chosen rows in selectedItems. ConfigItem does not override equals or
 * hashCode, so selection matches by object identity, and an equal-looking copy of a row is not
 * selected. Subclasses bind rows through bindSwipeItem and supply the clicks of SwipeViewHolder.
 */
package app.pridevex.vpncore.blackhorsev2ray.view.swipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ConfigItem;

/** A list of ConfigItems whose rows can be selected and dragged by a handle (see DragListView). */
public abstract class SwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ConfigItem> items = new ArrayList<>();
    public final Set<ConfigItem> selectedItems = new HashSet<>();
    public ItemTouchHelper dragHelper;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must call a notify
     * method; selectedItems is left as it was.
     */
    public void setItems(ArrayList<ConfigItem> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Both getters return the live list, not a copy, so changes made through them show up in the
     * adapter.
     */
    public Iterable<ConfigItem> getItems() {
        return items;
    }

    public List<ConfigItem> getItemList() {
        return items;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Remove, then insert at the target. Example: from 1 to 3 in [A,B,C,D] gives [A,C,D] and then
     * [A,C,D,B]; moving up works the same way.
     */
    public void moveItem(int from, int to) {
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    public boolean isSelected(ConfigItem item) {
        return selectedItems.contains(item);
    }

    /**
     * An empty list counts as all selected.
     */
    public boolean isAllSelected() {
        for (ConfigItem item : items) {
            if (!isSelected(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both select methods rebind every row so each row's activated state is redrawn.
     */
    public void selectAll() {
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The activated flag shows the row as selected; subclasses call this from their own binding.
     */
    public void bindSwipeItem(SwipeViewHolder holder, int position) {
        holder.itemView.setActivated(isSelected(items.get(position)));
    }

    public abstract class SwipeViewHolder extends RecyclerView.ViewHolder {
        /**
         * handleResId names a drag handle inside the row; when there is no such view, only a long
         * press with dragOnLongPress can start a drag.
         */
        public SwipeViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(v -> {
                // With dragOnLongPress and a touch helper, a long press starts a drag and consumes
                // the event; otherwise it goes to onItemLongClick.
                if (dragOnLongPress && dragHelper != null) {
                    dragHelper.startDrag(this);
                    return true;
                }
                return onItemLongClick(v);
            });
            View handle = itemView.findViewById(handleResId);
            if (handle != null) {
                handle.setOnTouchListener((v, event) -> {
                    // Starts the drag as soon as the finger goes down on the handle, and returns
                    // false so the touch is not consumed.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragHelper != null) {
                        dragHelper.startDrag(this);
                    }
                    return false;
                });
            }
        }

        public abstract void onItemClick(View view);

        public abstract boolean onItemLongClick(View view);
    }
}
