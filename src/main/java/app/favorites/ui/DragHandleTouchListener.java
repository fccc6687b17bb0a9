/*
 * Starts an ItemTouchHelper drag of the held row as soon as a finger touches down on the listened
 * view, so the helper follows the rest of the gesture.
 */
package app.favorites.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DragHandleTouchListener implements View.OnTouchListener {
    /**
     * While this is null, every touch passes through unhandled.
     */
    public final ItemTouchHelper touchHelper;
    public final FavoriteViewHolder owner;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ItemTouchHelper controller = this.touchHelper;
        FavoriteViewHolder favoriteViewHolder = this.owner;
        // A null owner throws here on every touch, before the action is even checked.
        Intrinsics.checkNotNullParameter(favoriteViewHolder, "favoriteViewHolder");
        // Only ACTION_DOWN (0) with a controller present calls startDrag.
        if (motionEvent.getActionMasked() == 0 && controller != null) {
            try {
                controller.startDrag(favoriteViewHolder);
            } catch (Exception unused) {
                // If startDrag throws, the touch is reported as consumed; otherwise false lets the view
                // keep handling it.
                return true;
            }
        }
        // Moves, lifts and cancels always land here, as does a successful drag start.
        return false;
    }

    public DragHandleTouchListener(ItemTouchHelper controller, FavoriteViewHolder favoriteViewHolder) {
        this.touchHelper = controller;
        this.owner = favoriteViewHolder;
    }
}
