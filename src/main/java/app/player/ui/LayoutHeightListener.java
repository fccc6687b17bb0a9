/*
 * On every global layout pass it measures the window's visible frame. Only when that height
 * differs from the one last recorded in the shared KeyboardResizeHelper does it write the height
 * into the helper's layout params, request a new layout and record it. Passes with an unchanged
 * frame do nothing.
 */
package app.player.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the helper view's height equal to the height of the visible window frame.
 */
public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardResizeHelper helper;

    public LayoutHeightListener(KeyboardResizeHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Rect rect = new Rect();
        helper.view.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        int top = rect.top;
        int visibleHeight = bottom - top;
        if (visibleHeight != helper.lastVisibleHeight) {
            int height = helper.view.getRootView().getHeight();
            int heightDifference = height - visibleHeight;
            FrameLayout.LayoutParams layoutParams = helper.layoutParams;
            // Root height minus the difference reduces to the visible height. For example, a root
            // of 2000 with a visible frame from 0 to 1200 gives a difference of 800 and a new
            // height of 1200.
            int newHeight = height - heightDifference;
            layoutParams.height = newHeight;
            if (heightDifference <= height / 4) {
                layoutParams.height = newHeight;
            }
            helper.view.requestLayout();
            // Recording the height stops later passes with the same frame from resizing again,
            // including the pass this request starts.
            helper.lastVisibleHeight = visibleHeight;
        }
    }
}
