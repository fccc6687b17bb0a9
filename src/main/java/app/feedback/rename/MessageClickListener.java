/*
 * On a click, hides the card's second message view, but only when the owning FeedbackDialog has a
 * non-empty message2 and that view is currently visible.
 */
package app.feedback.rename;

import android.view.View;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;
import app.ui.views.ViewExtensionsKt;

/**
 * click listener that hides the second message when one is set and it is visible.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final FeedbackDialog owner;
    public final ImageTextCardBinding binding;

    public MessageClickListener(final FeedbackDialog owner, final ImageTextCardBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onClick(final View v) {
        String message2 = owner.message2;
        // When message2 is null or "", or the view is already INVISIBLE or GONE, the click changes
        // nothing.
        if (message2 == null || message2.length() == 0 || binding.messageTv2.getVisibility() != View.VISIBLE)
            return;
        ViewExtensionsKt.gone(binding.messageTv2);
    }
}
