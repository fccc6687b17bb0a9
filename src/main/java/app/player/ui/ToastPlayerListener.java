package app.player.ui;

import android.content.Context;
import android.widget.Toast;

import de.brabera.radi_oh.R;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Watches normal playback. It shows a toast while buffering, reports readiness, and tears down all
 * test players when playback ends, goes idle or fails. Only g and t act; the rest hand back to the
 * shared helpers.
 */
public final class ToastPlayerListener implements i1.e_2 {
    public final Context $context;
    public final Function0<Unit> $onReady;

    public ToastPlayerListener(Context context, Function0<Unit> onReady) {
        this.$context = context;
        this.$onReady = onReady;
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
        if (state == 2) {
            Intrinsics.e("buffering", "msg");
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
            Intrinsics.e("ready", "msg");
            // The buffering toast is cleared as soon as playback is ready, before onReady runs.
            Toast toast2 = PlayerRegistry.toast;
            if (toast2 != null) {
                toast2.cancel();
            }
            this.$onReady.d();
        }
        if (state == 4) {
            Intrinsics.e("ended", "msg");
            PlayerRegistry playerRegistry2 = PlayerRegistry.instance;
            // Ended and idle both release every test player and run all stop callbacks.
            PlayerRegistry.clearAll();
        }
        if (state == 1) {
            Intrinsics.e("idle", "msg");
            PlayerRegistry playerRegistry3 = PlayerRegistry.instance;
            PlayerRegistry.clearAll();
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
        String message = "onPlayerError: " + ((Object) error.getMessage());
        String paramName = "msg";
        Intrinsics.e(message, paramName);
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
