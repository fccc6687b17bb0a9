package app.ui.settings;

import android.os.Handler;
import android.os.Looper;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hands an empty collection to the database DAO, then posts
 * {@link ReloadRunnable} on the main thread 200 ms later.
 */
public final class ReloadAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public Object invoke() {
        // ResetStatsAction runs this through PrefsUtil.runInBackground, so the DAO call happens
        // off the calling thread.
        SettingsFragment.getDatabase(this.fragment).getStationDao().replaceAll(CollectionsKt.emptyList());
        Handler handler = new Handler(Looper.getMainLooper());
        // ReloadRunnable runs on the main thread 200 ms after replaceAll returns.
        handler.postDelayed(new ReloadRunnable(this.fragment), 200);
        return Unit.INSTANCE;
    }

    public ReloadAction(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }
}
