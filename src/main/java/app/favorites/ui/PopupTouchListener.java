package app.favorites.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PopupTouchListener implements View.OnTouchListener {
    public final e.q.b.s popupController;
    public final FavoriteViewHolder owner;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        e.q.b.s controller = this.popupController;
        FavoriteViewHolder favoriteViewHolder = this.owner;
        Intrinsics.e(favoriteViewHolder, "this$0");
        // Only ACTION_DOWN (0) with a controller present calls t.
        if (motionEvent.getActionMasked() == 0 && controller != null) {
            try {
                controller.t(favoriteViewHolder);
            } catch (Exception unused) {
                // If t throws, the touch is reported as consumed; otherwise false lets the view
                // keep handling it.
                return true;
            }
        }
        return false;
    }

    public PopupTouchListener(e.q.b.s controller, FavoriteViewHolder favoriteViewHolder) {
        this.popupController = controller;
        this.owner = favoriteViewHolder;
    }
}
