package app.ui.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the current partial custom-stream reveal into the address field and
 * puts the cursor before its last character.
 */
public final class SetTextRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final StringBuilder sb;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(sb, "sb");
        fragment.getBinding().addressField.setText(sb.toString());
        // Precondition: sb holds at least one character, since an empty builder would give
        // selection -1, which setSelection rejects. The typing thread may have appended since, so
        // the selection is taken from the text just set.
        fragment.getBinding().addressField.setSelection(fragment.getBinding().addressField.length() - 1);
    }

    public SetTextRunnable(SettingsFragment settingsFragment, StringBuilder sb) {
        this.fragment = settingsFragment;
        this.sb = sb;
    }
}
