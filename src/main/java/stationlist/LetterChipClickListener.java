package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Letter chip listener that scrolls the station list to the clicked letter
public final class LetterChipClickListener implements View.OnClickListener {
    public final char letter;
    public final StationListFragment fragment;

    public LetterChipClickListener(StationListFragment fragment, char letter) {
        this.letter = letter;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.scrollToLetter(String.valueOf(letter));
    }
}
