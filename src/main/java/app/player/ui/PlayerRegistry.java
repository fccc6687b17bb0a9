/*
 * Holds process-wide static state that the player listeners and dialog callbacks share: the open
 * feedback dialog, the player behind it, the current toast, and lists of test players and stop
 * callbacks. clearAll releases and invokes those lists and then empties them, while
 * releaseDialogPlayer touches only the dialog player.
 */
package app.player.ui;

import android.widget.Toast;

import com.google.android.exoplayer2.Player;

import app.feedback.rename.UserFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerRegistry {
    /**
     * Set by StreamTestPlayerListener when it shows a dialog, and set back to null by the dismiss
     * and favorite callbacks.
     */
    public static UserFeedbackDialog dialog;
    public static Player dialogPlayer;
    public static Toast toast;
    public static final ArrayList<Player> testPlayers = new ArrayList<>();
    public static final ArrayList<Function0<Unit>> stopCallbacks = new ArrayList<>();

    public static final void clearAll() {
        // The players and the callbacks sit in separate try blocks, so a failure while releasing
        // players still lets the stop callbacks run. An exception does skip the remaining entries
        // of its own list.
        try {
            Iterator<Player> it = testPlayers.iterator();
            while (it.hasNext()) {
                it.next().release();
            }
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("error releasing testPlayers! (");
            message.append((Object) e.getMessage());
            message.append(')');
            Intrinsics.checkNotNullParameter(message.toString(), "msg");
        }
        try {
            Iterator<Function0<Unit>> it = stopCallbacks.iterator();
            while (it.hasNext()) {
                it.next().invoke();
            }
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("error invoking stopCallbacks! (");
            message.append((Object) e.getMessage());
            message.append(')');
            Intrinsics.checkNotNullParameter(message.toString(), "msg");
        }
        // Both lists are emptied even after an error, so skipped entries are dropped rather than
        // retried on the next call.
        testPlayers.clear();
        stopCallbacks.clear();
    }

    public static final void releaseDialogPlayer() {
        try {
            Player player = dialogPlayer;
            if (player == null) {
                return;
            }
            player.release();
        } catch (Exception e) {
            String message = "error releasing dialogPlayer!";
            Intrinsics.checkNotNullParameter(message, "msg");
        }
    }
}
