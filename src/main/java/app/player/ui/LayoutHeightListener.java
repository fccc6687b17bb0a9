package app.player.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the owner view's height equal to the height of the visible window frame.
 */
public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardResizeHelper owner;

    public LayoutHeightListener(KeyboardResizeHelper audioFocusHelper) {
        this.owner = audioFocusHelper;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        KeyboardResizeHelper audioFocusHelper = this.owner;
        Intrinsics.checkNotNullParameter(audioFocusHelper, "this$0");
        Rect rect = new Rect();
        audioFocusHelper.view.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        int top = rect.top;
        int visibleHeight = bottom - top;
        // Unchanged heights are skipped because requestLayout triggers another global layout pass,
        // which calls back here.
        if (visibleHeight != audioFocusHelper.lastVisibleHeight) {
            int height = audioFocusHelper.view.getRootView().getHeight();
            int heightDifference = height - visibleHeight;
            FrameLayout.LayoutParams layoutParams = audioFocusHelper.layoutParams;
            // This equals visibleHeight. For example, root 2000 and visible 1200 give a difference
            // of 800 and a new height of 1200.
            int newHeight = height - heightDifference;
            layoutParams.height = newHeight;
            if (heightDifference <= height / 4) {
                layoutParams.height = newHeight;
            }
            audioFocusHelper.view.requestLayout();
            audioFocusHelper.lastVisibleHeight = visibleHeight;
        }
    }
}
