package app.ui.settings;

public final class TypeTextSelectionRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final StringBuilder sb;
    public final String customStream;

    @Override
    public final void run() {
        // Shows the text built so far. The builder is shared with the typing loop, so it is read
        // only when this runs.
        fragment.getBinding().editText.setText(sb.toString());
        fragment.getBinding().editText.setSelection(customStream.length() - 1);
    }

    public TypeTextSelectionRunnable(SettingsFragment fragment, StringBuilder sb, String customStream) {
        this.fragment = fragment;
        this.sb = sb;
        this.customStream = customStream;
    }
}
