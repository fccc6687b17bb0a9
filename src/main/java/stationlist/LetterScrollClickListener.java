/*
 * Lets each letter button scroll the station list to its letter. One listener is built per button
 * with that button's character, and it forwards the character on click.
 */
package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener that passes a character to the fragment.
 */
public final class LetterScrollClickListener implements View.OnClickListener {
    /**
     * Each button carries its own character. A click passes it to scrollToLetter as a
     * one-character string, e.g. 'B' becomes "B".
     */
    public LetterScrollClickListener(StationListFragment fragment, char character) {
        this.fragment = fragment;
        this.character = character;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so the listener passes the same letter whichever view it is
        // attached to.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.scrollToLetter(String.valueOf(character));
    }

    public final StationListFragment fragment;
    public final char character;
}
