/*
 * Click listener bound to one letter. A click turns that char into a one-character string and asks
 * the fragment to scroll there; for example 'B' becomes "B".
 */
package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Letter button listener that scrolls to a letter when clicked
public final class LetterButtonClickListener implements View.OnClickListener {
    public final char letter;
    public final StationListFragment fragment;

    public LetterButtonClickListener(StationListFragment fragment, char letter) {
        this.fragment = fragment;
        this.letter = letter;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.scrollToLetter(String.valueOf(letter));
    }
}
