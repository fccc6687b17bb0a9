/*
 * Builds a plain-text share message and opens the system chooser with it. The message is the app
 * name, the share text and the store link, separated by blank lines, and it is sent as an
 * ACTION_SEND intent of type text/plain.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.brabera.radi_oh.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the Share App button click.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context context = fragment.getContext();
        // With a null context, StringBuilder.append writes the four characters "null" in place of
        // the app name; the two getString calls on the fragment are made either way.
        String shareText = new StringBuilder().append(context == null ? null : context.getString(R.string.app_name)).append("\n\n")
                                                             .append(fragment.getString(R.string.shareIntentMsg))
                                                             .append("\n\n")
                                                             .append(fragment.getString(R.string.playStoreLink))
                                                             .toString();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // A null title leaves the chooser with its default heading.
        Intent chooser = Intent.createChooser(sendIntent, null);
        // The context is read again and checked, so with no context the chooser is built but never
        // started.
        Context currentContext = fragment.getContext();
        if (currentContext != null)
            currentContext.startActivity(chooser);
    }

    public ShareAppClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
