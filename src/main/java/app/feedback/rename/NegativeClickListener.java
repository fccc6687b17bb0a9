/*
 * Negative button handler: runs the owner's negativeAction, then closes the shared dialog with its
 * dismiss listener removed, so that the listener does not also react.
 */
package app.feedback.rename;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NegativeClickListener implements View.OnClickListener {
  public NegativeClickListener(FeedbackDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // The negative action runs first, even when there is no current dialog.
    Function0<Unit> negativeAction = this.owner.negativeAction;
    if (negativeAction != null) {
      negativeAction.invoke();
    }

    AlertDialog dialog = FeedbackDialogState.currentDialog;
    if (dialog != null) {
      // The dismiss listener is removed first so that this dismissal does not trigger it.
      dialog.setOnDismissListener(null);
    }

    dialog = FeedbackDialogState.currentDialog;
    if (dialog != null) {
      dialog.dismiss();
    }

  }

  /**
   * The FeedbackDialog whose negativeAction is read again at every click.
   */
  public final FeedbackDialog owner;
}
