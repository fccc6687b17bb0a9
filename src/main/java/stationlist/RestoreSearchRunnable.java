/*
 * Posted task that writes the user's search text back into the search field without running a
 * search. It clears searchOnTextChange so that SearchTextWatcher absorbs the resulting change,
 * moves the cursor to the end and hides the keyboard.
 */
package stationlist;

import android.widget.EditText;

import app.ui.views.ViewExtensionsKt;
import app.util.PrefsUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runnable to restore the stripped user search text.
 */
public final class RestoreSearchRunnable implements Runnable {
    public RestoreSearchRunnable(StationListFragment fragment, Ref.ObjectRef userSearchRef) {
        this.fragment = fragment;
        // The Ref holder is read when the task runs, so a value assigned to element after
        // construction is the one restored.
        this.userSearchRef = userSearchRef;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(userSearchRef, "userSearchRef");
        // The whole restore is skipped when PrefsUtil.isFragmentAlive returns null.
        Boolean result = PrefsUtil.isFragmentAlive(fragment);
        if (result != null) {
            fragment.searchOnTextChange = false;
            fragment.getBinding().searchField.setText((CharSequence) userSearchRef.element);
            // The cursor goes after the last character, for example index 4 for "jazz".
            fragment.getBinding().searchField.setSelection(((String) userSearchRef.element).length());
            EditText searchField = fragment.getBinding().searchField;
            Intrinsics.checkNotNullExpressionValue(searchField, "_binding.searchField");
            ViewExtensionsKt.hideKeyboard(searchField, false);
        }
    }

    public final StationListFragment fragment;
    public final Ref.ObjectRef userSearchRef;
}
