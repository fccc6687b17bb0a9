/*
 * Gets the first child of the activity's content frame, keeps that child's frame layout params and
 * attaches a global layout listener that receives this helper.
 */
package app.player.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the activity's content view as high as the visible window, so the page resizes above the
 * soft keyboard also where the window does not resize itself (full screen).
 */
public final class KeyboardResizeHelper {
    public final View view;
    public final FrameLayout.LayoutParams layoutParams;
    public int lastVisibleHeight;

    public KeyboardResizeHelper(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.view = content.getChildAt(0);
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
        // The cast relies on a child of a FrameLayout carrying FrameLayout.LayoutParams.
        this.layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
    }
}
