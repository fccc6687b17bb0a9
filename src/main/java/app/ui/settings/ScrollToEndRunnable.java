package app.ui.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.reflect.KProperty;
import app.util.PrefsUtil;

public final class ScrollToEndRunnable implements Runnable {
    public final SettingsFragment this$0;

    public ScrollToEndRunnable(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment this$0 = this.this$0;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The scroll happens even when the readiness check returns null.
        this$0.getBinding().settingsScrollView.fullScroll(View.FOCUS_DOWN);
        Boolean bool = PrefsUtil.isFragmentReady(this$0);
        if (bool != null) {
            bool.booleanValue();
            BooleanRef makeInverted = new BooleanRef();
            makeInverted.element = true;
            // Clears every pending callback on the fragment handler so only one colour chain runs.
            // The inverted colours apply at once, and the shared BooleanRef lets the runnable
            // posted for 750 ms later toggle the same flag.
            this$0.handler.removeCallbacksAndMessages((Object) null);
            this$0.applyStatusColors(makeInverted.element);
            this$0.handler.postDelayed(new ToggleInvertedLongChainRunnable(makeInverted, this$0), 750L);
        }
    }
}
