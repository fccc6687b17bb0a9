package app.player.ui;

import android.widget.Toast;

import f.b.a.a.i1;
import f.b.a.a.p0;

import app.feedback.rename.UserFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds static state shared by the player listeners and dialog callbacks: the current dialog, the
 * dialog player, one toast and the test player lists.
 */
public final class PlayerRegistry {
    public static UserFeedbackDialog dialog;
    public static p0 dialogPlayer;
    public static final PlayerRegistry instance = null;
    public static Toast toast;
    public static final ArrayList<p0> testPlayers = new ArrayList<>();
    public static final ArrayList<Function0<Unit>> stopCallbacks = new ArrayList<>();

    public static final void clearAll() {
        // Each list has its own try, so a failing release still lets stop callbacks run. An
        // exception skips the rest of that list, yet both lists are cleared afterwards regardless.
        try {
            Iterator<p0> it = testPlayers.iterator();
            while (it.hasNext()) {
                it.next().a();
            }
        } catch (Exception e) {
            StringBuilder message = f.a.b.a.a.p("error releasing testPlayers! (");
            message.append((Object) e.getMessage());
            message.append(')');
            Intrinsics.e(message.toString(), "msg");
        }
        try {
            Iterator<Function0<Unit>> it2 = stopCallbacks.iterator();
            while (it2.hasNext()) {
                it2.next().d();
            }
        } catch (Exception e2) {
            StringBuilder message2 = f.a.b.a.a.p("error invoking stopCallbacks! (");
            message2.append((Object) e2.getMessage());
            message2.append(')');
            Intrinsics.e(message2.toString(), "msg");
        }
        testPlayers.clear();
        stopCallbacks.clear();
    }

    public static final void releaseDialogPlayer() {
        try {
            // dialogPlayer is released but the field stays set, and any exception is swallowed.
            i1 player = dialogPlayer;
            if (player == null) {
                return;
            }
            player.a();
        } catch (Exception e) {
            String message = "error releasing dialogPlayer!";
            Intrinsics.e(message, "msg");
        }
    }
}
