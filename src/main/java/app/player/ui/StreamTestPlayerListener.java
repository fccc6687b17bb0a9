package app.player.ui;

import android.content.Context;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import app.feedback.rename.UserFeedbackDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


/**
 * Watches a player testing a stream URL. Reaching the ready state offers to save the stream as a
 * favorite, and an error shows a failure dialog. Only onPlayerStateChanged and onPlayerError act;
 * every other callback keeps its default.
 */
public final class StreamTestPlayerListener implements Player.Listener {
    public final Context $context;
    public final Function1<Favorite, Unit> $onFavorite;
    public final Function0<Unit> $onReady;
    public final String $url;
    public final String $name;

    public StreamTestPlayerListener(Function0<Unit> onReady, Context context, Function1<? super Favorite, Unit> onFavorite, String name, String url) {
        this.$onReady = onReady;
        this.$context = context;
        this.$onFavorite = (Function1<Favorite, Unit>) onFavorite;
        this.$name = name;
        this.$url = url;
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int state) {
        // States 1, 2 and 4 (idle, buffering, ended) only build a message string, and nothing is
        // shown for them.
        if (state == 2) {
            Intrinsics.checkNotNullParameter("buffering", "msg");
        }
        if (state == 3) {
            Intrinsics.checkNotNullParameter("ready", "msg");
            // onReady runs before the success dialog is built.
            this.$onReady.invoke();
            PlayerRegistry playerRegistry = PlayerRegistry.instance;
            // OK goes through FavoriteSavingCallback, which saves the stream, dismisses this
            // dialog and releases the dialog player.
            UserFeedbackDialog userFeedbackDialog = new UserFeedbackDialog(this.$context, null, this.$context.getString(R.string.success), this.$context.getString(R.string.streamUrlOk), false, null, this.$context.getString(R.string.ok), new FavoriteSavingCallback(this.$context, this.$onFavorite, this.$name, this.$url), null, null, false, false, 3890);
            // The dialog is stored in the registry so its OK callback can find and dismiss it.
            PlayerRegistry.dialog = userFeedbackDialog;
            if (userFeedbackDialog != null) {
                userFeedbackDialog.showDialog();
            }
        }
        if (state == 4) {
            Intrinsics.checkNotNullParameter("ended", "msg");
        }
        if (state == 1) {
            Intrinsics.checkNotNullParameter("idle", "msg");
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = "onPlayerError: " + ((Object) error.getCause());
        String paramName = "msg";
        Intrinsics.checkNotNullParameter(message, paramName);
        // onReady runs on failure too, so the caller is notified whether the test succeeds or
        // fails.
        this.$onReady.invoke();
        PlayerRegistry playerRegistry = PlayerRegistry.instance;
        // OK here only dismisses, so the player is released right below instead.
        UserFeedbackDialog userFeedbackDialog = new UserFeedbackDialog(this.$context, null, this.$context.getString(R.string.error), this.$context.getString(R.string.streamUrlErr), false, null, this.$context.getString(R.string.ok), DismissDialogCallback.instance, null, null, false, false, 3890);
        PlayerRegistry.dialog = userFeedbackDialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.showDialog();
        }
        // When no dialog player is registered, there is nothing to release.
        Player player = PlayerRegistry.dialogPlayer;
        if (player == null) {
            return;
        }
        player.release();
    }
}
