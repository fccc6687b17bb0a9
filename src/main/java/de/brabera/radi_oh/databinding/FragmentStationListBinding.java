/*
 * Binding for the station list layout. inflate builds the tree from fragment_station_list, finds
 * each child by id, casts it to the field's type and passes them all to the private constructor,
 * which only stores them. Callers reach the views through the public final fields, and getRoot
 * returns the top ConstraintLayout. No behaviour lives here, so changing the layout's ids or view
 * types means changing inflate and the fields together.
 */
package de.brabera.radi_oh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.brabera.radi_oh.R;

/**
 * Views of the station list page (fragment_station_list).
 */
public final class FragmentStationListBinding {
    /**
     * The inflated view itself, also returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView searchFieldCard;

    @NonNull
    public final LinearLayout searchFieldLayout;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ImageView clearSearchButton;

    @NonNull
    public final TextView filterButton;

    @NonNull
    public final CheckBox saveFilterCheckBox;

    @NonNull
    public final LinearLayout statusAndRequestLayout;

    @NonNull
    public final TextView resultTextView;

    @NonNull
    public final LinearLayout requestLayout;

    @NonNull
    public final TextView requestText;

    @NonNull
    public final ImageView requestButton;

    @NonNull
    public final RecyclerView stationRecycler;

    @NonNull
    public final LinearLayout filterListContainer;

    @NonNull
    public final CardView filterListCard;

    @NonNull
    public final ImageView dialogBackgroundImage;

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final TextView clearFilterButton;

    @NonNull
    public final LinearLayout letterRow1;

    @NonNull
    public final LinearLayout letterRow2;

    @NonNull
    public final LinearLayout letterRow3;

    @NonNull
    public final RecyclerView filterListRecycler;

    /**
     * Private, so instances come only from inflate; the arguments are stored in order, without
     * checks.
     */
    private FragmentStationListBinding(@NonNull ConstraintLayout root, @NonNull CardView searchFieldCard,
                                       @NonNull LinearLayout searchFieldLayout, @NonNull ImageView searchButton,
                                       @NonNull EditText searchField, @NonNull ImageView clearSearchButton,
                                       @NonNull TextView filterButton, @NonNull CheckBox saveFilterCheckBox,
                                       @NonNull LinearLayout statusAndRequestLayout, @NonNull TextView resultTextView,
                                       @NonNull LinearLayout requestLayout, @NonNull TextView requestText,
                                       @NonNull ImageView requestButton, @NonNull RecyclerView stationRecycler,
                                       @NonNull LinearLayout filterListContainer, @NonNull CardView filterListCard,
                                       @NonNull ImageView dialogBackgroundImage, @NonNull TextView doneButton,
                                       @NonNull TextView clearFilterButton, @NonNull LinearLayout letterRow1,
                                       @NonNull LinearLayout letterRow2, @NonNull LinearLayout letterRow3,
                                       @NonNull RecyclerView filterListRecycler) {
        this.root = root;
        this.searchFieldCard = searchFieldCard;
        this.searchFieldLayout = searchFieldLayout;
        this.searchButton = searchButton;
        this.searchField = searchField;
        this.clearSearchButton = clearSearchButton;
        this.filterButton = filterButton;
        this.saveFilterCheckBox = saveFilterCheckBox;
        this.statusAndRequestLayout = statusAndRequestLayout;
        this.resultTextView = resultTextView;
        this.requestLayout = requestLayout;
        this.requestText = requestText;
        this.requestButton = requestButton;
        this.stationRecycler = stationRecycler;
        this.filterListContainer = filterListContainer;
        this.filterListCard = filterListCard;
        this.dialogBackgroundImage = dialogBackgroundImage;
        this.doneButton = doneButton;
        this.clearFilterButton = clearFilterButton;
        this.letterRow1 = letterRow1;
        this.letterRow2 = letterRow2;
        this.letterRow3 = letterRow3;
        this.filterListRecycler = filterListRecycler;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Always returns the same root instance captured at construction.
        return this.root;
    }

    @NonNull
    public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params of the
        // parent's type while the view is not yet added.
        View view = inflater.inflate(R.layout.fragment_station_list, parent, false);
        // When attachToParent is true, the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's top element must be a ConstraintLayout and each id must name a view of the
        // cast type, or a ClassCastException is thrown here. Each lookup searches the inflated
        // tree from its root.
        return new FragmentStationListBinding((ConstraintLayout) view,
                (CardView) view.findViewById(R.id.searchFieldCard),
                (LinearLayout) view.findViewById(R.id.searchFieldLayout),
                (ImageView) view.findViewById(R.id.searchButton),
                (EditText) view.findViewById(R.id.searchField),
                (ImageView) view.findViewById(R.id.clearSearchButton),
                (TextView) view.findViewById(R.id.filterButton),
                (CheckBox) view.findViewById(R.id.saveFilterCheckBox),
                (LinearLayout) view.findViewById(R.id.statusAndRequestLayout),
                (TextView) view.findViewById(R.id.resultTextView),
                (LinearLayout) view.findViewById(R.id.requestLayout),
                (TextView) view.findViewById(R.id.requestText),
                (ImageView) view.findViewById(R.id.requestButton),
                (RecyclerView) view.findViewById(R.id.stationRecycler),
                (LinearLayout) view.findViewById(R.id.filterListContainer),
                (CardView) view.findViewById(R.id.filterListCard),
                (ImageView) view.findViewById(R.id.dialogBackgroundImage),
                (TextView) view.findViewById(R.id.doneButton),
                (TextView) view.findViewById(R.id.clearFilterButton),
                (LinearLayout) view.findViewById(R.id.letterRow1),
                (LinearLayout) view.findViewById(R.id.letterRow2),
                (LinearLayout) view.findViewById(R.id.letterRow3),
                (RecyclerView) view.findViewById(R.id.filterListRecycler));
    }
}
