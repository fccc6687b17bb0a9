package app.ui.settings;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class EntitlementObserver implements Observer {
    public final SettingsFragment this$0;

    public EntitlementObserver(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    /**
     * Every emission rebinds all settings items; its value is not inspected. A non-Boolean value
     * throws ClassCastException.
     */
    @Override
    public final void onChanged(Object t) {
        SettingsFragment this$0 = this.this$0;
        Boolean bool = (Boolean) t;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.bindSettingsItems();
    }
}
