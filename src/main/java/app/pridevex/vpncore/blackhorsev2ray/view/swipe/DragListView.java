/*
 * Each drag step rewrites the adapter's list through SwipeAdapter.moveItem, and the allowed
 * directions come from the two flags, read when a drag starts. Drags never begin on a long press
 * here; SwipeAdapter's view holders start them through the dragHelper that setAdapter hands over.
 * dragFrom keeps a drag's first position until clearView reports it.
 */
package app.pridevex.vpncore.blackhorsev2ray.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose rows are dragged to new places; the end of a drag is reported with its two positions. */
public class DragListView extends FrameLayout {
    public interface OnDragListener {
        void onDragEnded(int fromPosition, int toPosition);
    }

    public final RecyclerView recyclerView;
    public final ItemTouchHelper touchHelper;
    public OnDragListener dragListener;
    public boolean canDragHorizontally = true;
    public boolean canDragVertically = true;
    /**
     * -1 means no drag is in progress.
     */
    public int dragFrom = -1;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                // With both flags true the flags are UP|DOWN|LEFT|RIGHT. The swipe flags are 0, so
                // rows are never swiped away and onSwiped is never called.
                int flags = (canDragVertically ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0)
                        | (canDragHorizontally ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
                return makeMovementFlags(flags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // With long-press dragging off, a drag starts only through startDrag, from a
                // handle touch or a holder's long press.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                ((SwipeAdapter) rv.getAdapter()).moveItem(holder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                // Records the position at drag start, because the holder's position changes with
                // each onMove step.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    dragFrom = holder.getAdapterPosition();
                }
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                // Example: dragging row 2 down to row 5 runs onMove 2→3, 3→4 and 4→5, and the
                // listener gets (2, 5) once. When no drag was recorded, nothing is reported.
                if (dragFrom != -1 && dragListener != null) {
                    dragListener.onDragEnded(dragFrom, holder.getAdapterPosition());
                }
                // Reset so the next gesture starts with no drag recorded.
                dragFrom = -1;
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Use this method rather than setting the adapter on recyclerView directly: it gives the
     * adapter the touch helper, and without it holders cannot start drags.
     */
    public void setAdapter(SwipeAdapter adapter, boolean hasFixedItemSize) {
        adapter.dragHelper = touchHelper;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    public void setCanDragHorizontally(boolean canDrag) {
        canDragHorizontally = canDrag;
    }

    public void setCanDragVertically(boolean canDrag) {
        canDragVertically = canDrag;
    }

    public void setDragListListener(OnDragListener listener) {
        dragListener = listener;
    }
}
