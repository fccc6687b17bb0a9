package stationlist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for search.
 */
public final class SearchTextWatcher implements TextWatcher {
    public SearchTextWatcher(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The first change after searchOnTextChange was cleared only sets the flag again and runs no search.
     * This is how the setText in RestoreSearchRunnable is absorbed.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (fragment.searchOnTextChange) {
            fragment.scheduleSearch(fragment.getBinding().searchField.getText().toString());
        } else {
            fragment.searchOnTextChange = true;
        }
    }

    public final StationListFragment fragment;
}
