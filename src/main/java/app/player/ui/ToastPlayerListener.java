package app.player.ui;

import android.content.Context;
import android.widget.Toast;

import de.brabera.radi_oh.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


/**
 * Watches normal playback. It shows a toast while buffering, reports readiness, and tears down all
 * test players when playback ends, goes idle or fails. Only the state and error callbacks act.
 */
public final class ToastPlayerListener implements Player.Listener {
    public final Context $context;
    public final Function0<Unit> $onReady;

    public ToastPlayerListener(Context context, Function0<Unit> onReady) {
        this.$context = context;
        this.$onReady = onReady;
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int state) {
        if (state == 2) {
            log("buffering");
            // The registry holds only one toast, and cancelling it first keeps repeated buffering
            // states from queueing toasts.
            Toast toast = PlayerRegistry.toast;
            if (toast != null) {
                toast.cancel();
            }
            PlayerRegistry playerRegistry = PlayerRegistry.instance;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast makeText = Toast.makeText(this.$context, this.$context.getString(R.string.toastBuffer), 0);
            PlayerRegistry.toast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        }
        if (state == 3) {
            log("ready");
            // The buffering toast is cleared as soon as playback is ready, before onReady runs.
            Toast toast2 = PlayerRegistry.toast;
            if (toast2 != null) {
                toast2.cancel();
            }
            this.$onReady.invoke();
        }
        if (state == 4) {
            log("ended");
            PlayerRegistry playerRegistry2 = PlayerRegistry.instance;
            // Ended and idle both release every test player and run all stop callbacks.
            PlayerRegistry.clearAll();
        }
        if (state == 1) {
            log("idle");
            PlayerRegistry playerRegistry3 = PlayerRegistry.instance;
            PlayerRegistry.clearAll();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = "onPlayerError: " + ((Object) error.getMessage());
        String paramName = "msg";
        log(message);
        PlayerRegistry playerRegistry = PlayerRegistry.instance;
        // Players are cleared first, then the error toast replaces any buffering toast still
        // showing.
        PlayerRegistry.clearAll();
        Toast toast = PlayerRegistry.toast;
        if (toast != null) {
            toast.cancel();
        }
        Toast makeText = Toast.makeText(this.$context, this.$context.getString(R.string.toastErr), 0);
        PlayerRegistry.toast = makeText;
        if (makeText != null) {
            makeText.show();
        }
    }

    // Log messages are not written anywhere.
    private static void log(String msg) {
    }
}
