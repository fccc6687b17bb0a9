/*
 * Shows or hides a card's second message on each click. It reads the owner's message text at click
 * time, so later changes to that text take effect.
 */
package app.feedback.rename;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.views.ViewExtensionsKt;

import de.brabera.radi_oh.viewbinding.ImageTextCardBinding;

public final class ToggleMessageListener implements View.OnClickListener {
  public ToggleMessageListener(FeedbackDialog owner, ImageTextCardBinding views) {
    this.owner = owner;
    this.views = views;
  }

  @Override
  public final void onClick(View view) {
    String message2 = this.owner.message2;
    // only toggle the second message when there is one
    if (message2 != null && message2.length() != 0) {
      AppCompatTextView messageView = this.views.messageTv2;
      // Only an exact VISIBLE state counts as shown. A visible view is hidden with gone(), and any
      // other state, including INVISIBLE, is made visible.
      boolean isVisible = messageView.getVisibility() == View.VISIBLE;
      if (isVisible) {
        ViewExtensionsKt.gone(messageView);
      } else {
        ViewExtensionsKt.visible(messageView);
      }
    }

  }

  public final FeedbackDialog owner;
  public final ImageTextCardBinding views;
}
