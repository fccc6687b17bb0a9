/*
 * Runs when the success dialog of a stream test is confirmed. It takes the next manual favorite id
 * from preferences and hands a new Favorite with the tested name and URL to onFavorite. Then it
 * closes the shared dialog and releases the shared test player.
 */
package app.player.ui;

import android.content.Context;

import de.brabera.radi_oh.api.models.Favorite;

import com.google.android.exoplayer2.Player;

import app.feedback.rename.UserFeedbackDialog;
import app.util.PrefsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteSavingCallback extends Lambda implements Function0 {
    public final Context context;
    public final Function1<Favorite, Unit> onFavorite;
    public final String url;
    public final String name;

    public FavoriteSavingCallback(Context context, Function1<? super Favorite, Unit> onFavorite, String name, String url) {
        super(0);
        this.context = context;
        this.onFavorite = (Function1<Favorite, Unit>) onFavorite;
        this.name = name;
        this.url = url;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // A missing or non-Long stored value falls back to this default. For example, with nothing
        // stored yet the favorite gets id 10000000 and 10000001 is written back for the next one.
        long defaultId = 10000000L;
        Object stored = PrefsUtil.getPref(context, "LAST_USED_MANUAL_FAVORITE_ID", 10000000L);
        Long storedId;
        if (stored instanceof Long) {
            storedId = (Long) stored;
        } else {
            storedId = null;
        }
        long favoriteId = storedId != null ? storedId.longValue() : defaultId;
        // The counter is advanced before onFavorite runs, so an id is used up even if that
        // callback throws.
        PrefsUtil.putPref(this.context, "LAST_USED_MANUAL_FAVORITE_ID", favoriteId + 1);
        this.onFavorite.invoke(new Favorite(favoriteId, Long.MAX_VALUE, this.name, this.url, false));
        UserFeedbackDialog userFeedbackDialog = PlayerRegistry.dialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.dismissDialog();
        }
        PlayerRegistry.dialog = null;
        Player player = PlayerRegistry.dialogPlayer;
        if (player != null) {
            player.release();
        }
        return Unit.INSTANCE;
    }
}
