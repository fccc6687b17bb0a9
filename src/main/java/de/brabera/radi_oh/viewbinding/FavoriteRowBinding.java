package de.brabera.radi_oh.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.brabera.radi_oh.R;
import de.brabera.radi_oh.shared.views.CustomAnalogClock;

/**
 * Views of the player page (fragment_favorite_player): header, media buttons, favourites list and
 * the sleep timer picker with its eight preset cards. The three clock views exist only in the
 * landscape layout and are null otherwise.
 */
public final class FavoriteRowBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView stationName;

    @NonNull
    public final TextView stationMetaData;

    @NonNull
    public final LinearLayout mediaButtonContainer;

    @NonNull
    public final ImageView buttonPlayStop;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView timerButton;

    @NonNull
    public final TextView timerTextView;

    @NonNull
    public final RecyclerView stationRecycler;

    @NonNull
    public final ConstraintLayout timeSelectionInvisibleContainer;

    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final TextView timerSelectionTextView;

    @NonNull
    public final TextView timerSelectionFakeTextView;

    @NonNull
    public final TextView timeSelectionText;

    @NonNull
    public final SeekBar timeSeekBar;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final TextView timerTextView15;

    @NonNull
    public final CardView cardSecond;

    @NonNull
    public final TextView timerTextView30;

    @NonNull
    public final CardView cardThird;

    @NonNull
    public final TextView timerTextView60;

    @NonNull
    public final CardView cardFourth;

    @NonNull
    public final TextView timerTextView120;

    @NonNull
    public final CardView cardFifth;

    @NonNull
    public final TextView timerTextView180;

    @NonNull
    public final CardView cardSixth;

    @NonNull
    public final TextView timerTextView240;

    @NonNull
    public final CardView cardSeventh;

    @NonNull
    public final TextView timerTextView300;

    @NonNull
    public final CardView cardEighth;

    @NonNull
    public final TextView timerTextView360;

    @Nullable
    public final DigitalClock digitalClock;

    @Nullable
    public final CustomAnalogClock analogueClock;

    @Nullable
    public final LinearLayout clockContainerAnalogue;

    public FavoriteRowBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView stationName,
            @NonNull TextView stationMetaData,
            @NonNull LinearLayout mediaButtonContainer,
            @NonNull ImageView buttonPlayStop,
            @NonNull ImageView editIcon,
            @NonNull ImageView timerButton,
            @NonNull TextView timerTextView,
            @NonNull RecyclerView stationRecycler,
            @NonNull ConstraintLayout timeSelectionInvisibleContainer,
            @NonNull ImageView dialogBackgroundImage,
            @NonNull TextView timerSelectionTextView,
            @NonNull TextView timerSelectionFakeTextView,
            @NonNull TextView timeSelectionText,
            @NonNull SeekBar timeSeekBar,
            @NonNull CardView cardTop,
            @NonNull TextView timerTextView15,
            @NonNull CardView cardSecond,
            @NonNull TextView timerTextView30,
            @NonNull CardView cardThird,
            @NonNull TextView timerTextView60,
            @NonNull CardView cardFourth,
            @NonNull TextView timerTextView120,
            @NonNull CardView cardFifth,
            @NonNull TextView timerTextView180,
            @NonNull CardView cardSixth,
            @NonNull TextView timerTextView240,
            @NonNull CardView cardSeventh,
            @NonNull TextView timerTextView300,
            @NonNull CardView cardEighth,
            @NonNull TextView timerTextView360,
            @Nullable DigitalClock digitalClock,
            @Nullable CustomAnalogClock analogueClock,
            @Nullable LinearLayout clockContainerAnalogue) {
        this.rootLayout = rootLayout;
        this.stationName = stationName;
        this.stationMetaData = stationMetaData;
        this.mediaButtonContainer = mediaButtonContainer;
        this.buttonPlayStop = buttonPlayStop;
        this.editIcon = editIcon;
        this.timerButton = timerButton;
        this.timerTextView = timerTextView;
        this.stationRecycler = stationRecycler;
        this.timeSelectionInvisibleContainer = timeSelectionInvisibleContainer;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.timerSelectionTextView = timerSelectionTextView;
        this.timerSelectionFakeTextView = timerSelectionFakeTextView;
        this.timeSelectionText = timeSelectionText;
        this.timeSeekBar = timeSeekBar;
        this.cardTop = cardTop;
        this.timerTextView15 = timerTextView15;
        this.cardSecond = cardSecond;
        this.timerTextView30 = timerTextView30;
        this.cardThird = cardThird;
        this.timerTextView60 = timerTextView60;
        this.cardFourth = cardFourth;
        this.timerTextView120 = timerTextView120;
        this.cardFifth = cardFifth;
        this.timerTextView180 = timerTextView180;
        this.cardSixth = cardSixth;
        this.timerTextView240 = timerTextView240;
        this.cardSeventh = cardSeventh;
        this.timerTextView300 = timerTextView300;
        this.cardEighth = cardEighth;
        this.timerTextView360 = timerTextView360;
        this.digitalClock = digitalClock;
        this.analogueClock = analogueClock;
        this.clockContainerAnalogue = clockContainerAnalogue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_favorite_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FavoriteRowBinding((ConstraintLayout) view,
                (TextView) view.findViewById(R.id.stationName),
                (TextView) view.findViewById(R.id.stationMetaData),
                (LinearLayout) view.findViewById(R.id.mediaButtonContainer),
                (ImageView) view.findViewById(R.id.buttonPlayStop),
                (ImageView) view.findViewById(R.id.editIcon),
                (ImageView) view.findViewById(R.id.timerButton),
                (TextView) view.findViewById(R.id.timerTextView),
                (RecyclerView) view.findViewById(R.id.stationRecycler),
                (ConstraintLayout) view.findViewById(R.id.timeSelectionInvisibleContainer),
                (ImageView) view.findViewById(R.id.dialogBackgroundImage),
                (TextView) view.findViewById(R.id.timerSelectionTextView),
                (TextView) view.findViewById(R.id.timerSelectionFakeTextView),
                (TextView) view.findViewById(R.id.timeSelectionText),
                (SeekBar) view.findViewById(R.id.timeSeekBar),
                (CardView) view.findViewById(R.id.cardTop),
                (TextView) view.findViewById(R.id.timerTextView15),
                (CardView) view.findViewById(R.id.cardSecond),
                (TextView) view.findViewById(R.id.timerTextView30),
                (CardView) view.findViewById(R.id.cardThird),
                (TextView) view.findViewById(R.id.timerTextView60),
                (CardView) view.findViewById(R.id.cardFourth),
                (TextView) view.findViewById(R.id.timerTextView120),
                (CardView) view.findViewById(R.id.cardFifth),
                (TextView) view.findViewById(R.id.timerTextView180),
                (CardView) view.findViewById(R.id.cardSixth),
                (TextView) view.findViewById(R.id.timerTextView240),
                (CardView) view.findViewById(R.id.cardSeventh),
                (TextView) view.findViewById(R.id.timerTextView300),
                (CardView) view.findViewById(R.id.cardEighth),
                (TextView) view.findViewById(R.id.timerTextView360),
                (DigitalClock) view.findViewById(R.id.digitalClock),
                (CustomAnalogClock) view.findViewById(R.id.analogueClock),
                (LinearLayout) view.findViewById(R.id.clockContainerAnalogue));
    }
}
