package app.player.ui;

import android.content.Context;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;

import f.b.a.a.a2.q;
import f.b.a.a.h1;
import f.b.a.a.i1;
import f.b.a.a.i2.v0;
import f.b.a.a.j1;
import f.b.a.a.k1;
import f.b.a.a.n0;
import f.b.a.a.o2.u;
import f.b.a.a.o2.y;
import f.b.a.a.w1;
import f.b.a.a.y0;
import f.b.a.a.z0;

import app.feedback.rename.UserFeedbackDialog;

import h.Unit;
import h.s.b.Function0;
import h.s.b.Function1;
import h.s.c.Intrinsics;

import java.util.List;

/**
 * Watches a player testing a stream URL. Reaching the ready state offers to save the stream as a
 * favorite, and an error shows a failure dialog. Only g and t act; every other callback hands
 * straight back to the shared helpers.
 */
public final class StreamTestPlayerListener implements i1.e_2 {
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
    public void B(List list) {
        k1.a(this, list);
    }

    @Override
    public void H(w1 item, int value) {
        j1.r(this, item, value);
    }

    @Override
    public void I(float value) {
        q.b(this, value);
    }

    @Override
    public void O(int value) {
        j1.j(this, value);
    }

    @Override
    public void P(boolean flag, int value) {
        j1.h(this, flag, value);
    }

    @Override
    public void R(v0 item, f.b.a.a.k2.l_2 other) {
        j1.t(this, item, other);
    }

    @Override
    public void T(z0 item) {
        j1.g(this, item);
    }

    @Override
    public void W(int first, int second) {
        u.b(this, first, second);
    }

    @Override
    public void X(h1 item) {
        j1.i(this, item);
    }

    @Override
    public void Y(f.b.a.a.g2.a item) {
        k1.b(this, item);
    }

    @Override
    public void a() {
        u.a(this);
    }

    @Override
    public void b() {
        j1.p(this);
    }

    @Override
    public void b0(i1 player, i1.d_2 item) {
        j1.b(this, player, item);
    }

    @Override
    public void c(boolean flag) {
        q.a(this, flag);
    }

    @Override
    public void d(y item) {
        u.d(this, item);
    }

    @Override
    public void e(i1.f_2 first, i1.f_2 second, int value) {
        j1.o(this, first, second, value);
    }

    @Override
    public void f(int value) {
        j1.k(this, value);
    }

    @Override
    public void g(boolean flag, int state) {
        // States 1, 2 and 4 (idle, buffering, ended) only build a message string, and nothing is
        // shown for them.
        if (state == 2) {
            Intrinsics.e("buffering", "msg");
        }
        if (state == 3) {
            Intrinsics.e("ready", "msg");
            // onReady runs before the success dialog is built.
            this.$onReady.d();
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
            Intrinsics.e("ended", "msg");
        }
        if (state == 1) {
            Intrinsics.e("idle", "msg");
        }
    }

    @Override
    public void g0(f.b.a.a.c2.a item) {
        f.b.a.a.c2.b.a(this, item);
    }

    @Override
    public void h0(int value, boolean flag) {
        f.b.a.a.c2.b.b(this, value, flag);
    }

    @Override
    public void i(boolean flag) {
        j1.e(this, flag);
    }

    @Override
    public void j(int value) {
        j1.n(this, value);
    }

    @Override
    public void j0(boolean flag) {
        j1.d(this, flag);
    }

    @Override
    public void o(int first, int second, int third, float factor) {
        u.c(this, first, second, third, factor);
    }

    @Override
    public void p(List list) {
        j1.q(this, list);
    }

    @Override
    public void s(w1 item, Object extra, int value) {
        j1.s(this, item, extra, value);
    }

    @Override
    public void t(n0 error) {
        Intrinsics.e(error, "error");
        String message = "onPlayerError: " + ((Object) error.getCause());
        String paramName = "msg";
        Intrinsics.e(message, paramName);
        // onReady runs on failure too, so the caller is notified whether the test succeeds or
        // fails.
        this.$onReady.d();
        PlayerRegistry playerRegistry = PlayerRegistry.instance;
        // OK here only dismisses, so the player is released right below instead.
        UserFeedbackDialog userFeedbackDialog = new UserFeedbackDialog(this.$context, null, this.$context.getString(R.string.error), this.$context.getString(R.string.streamUrlErr), false, null, this.$context.getString(R.string.ok), DismissDialogCallback.instance, null, null, false, false, 3890);
        PlayerRegistry.dialog = userFeedbackDialog;
        if (userFeedbackDialog != null) {
            userFeedbackDialog.showDialog();
        }
        // When no dialog player is registered, there is nothing to release.
        i1 player = PlayerRegistry.dialogPlayer;
        if (player == null) {
            return;
        }
        player.a();
    }

    @Override
    public void w(boolean flag) {
        j1.c(this, flag);
    }

    @Override
    public void y(y0 item, int value) {
        j1.f(this, item, value);
    }

    @Override
    public void z(i1.b item) {
        j1.a(this, item);
    }
}
