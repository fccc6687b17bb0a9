/*
 * Binds a list of Favorite items to card rows in a RecyclerView, using ListAdapter so each new
 * list is diffed with FavoriteDiffCallback. onCreateViewHolder inflates the row layout and wraps
 * its views in a CardRowBinding held by FavoriteViewHolder. onBindViewHolder then styles the row
 * from preferences (accent colors, text alignment, numbering) and from whether the favorite is
 * playing. Taps on the name and on the menu area go to the two callbacks passed in, and touches on
 * the drag icon go to the shared ItemTouchHelper. The static dragEnabled flag decides, for every
 * adapter instance, whether the drag and menu controls are shown.
 */
package app.favorites.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;

import de.brabera.radi_oh.viewbinding.CardRowBinding;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.Favorite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.util.PrefsUtil;

public final class FavoriteListAdapter extends ListAdapter<Favorite, FavoriteViewHolder> {
    /**
     * Passed to FavoriteRowClickListener on every bind, together with that row's favorite.
     */
    public final Function1<Long, Unit> playStopCallback;
    /**
     * Passed to FavoriteMenuClickListener together with the row's favorite and its binding; it
     * takes two Long values and a View.
     */
    public final Function3<Long, Long, View, Unit> showMenuCallback;
    /**
     * Given to a DragHandleTouchListener along with each holder so touches on the drag icon reach
     * the helper; the constructor does not require it to be non-null.
     */
    public final ItemTouchHelper touchHelper;
    /**
     * Static, so one value is shared by every adapter. It is read only during binding, so a change
     * shows only on rows bound afterwards, for example after notifyDataSetChanged.
     */
    public static boolean dragEnabled;

    /**
     * Inflates the row without attaching it to parent, because the RecyclerView attaches it. It
     * then looks up the seven child views one after another; all of them must exist, so every view
     * in the resulting binding is non-null.
     */
    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_favorite_list, parent, false);
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int missingId = R.id.bottomPlaceholder;
        View bottomPlaceholder = root.findViewById(R.id.bottomPlaceholder);
        if (bottomPlaceholder != null) {
            missingId = R.id.dragIcon;
            ImageView dragIcon = (ImageView)root.findViewById(R.id.dragIcon);
            if (dragIcon != null) {
                missingId = R.id.menuClickContainer;
                LinearLayout menuClickContainer = (LinearLayout)root.findViewById(R.id.menuClickContainer);
                if (menuClickContainer != null) {
                    missingId = R.id.menuIcon;
                    ImageView menuIcon = (ImageView)root.findViewById(R.id.menuIcon);
                    if (menuIcon != null) {
                        missingId = R.id.name;
                        TextView name = (TextView)root.findViewById(R.id.name);
                        if (name != null) {
                            missingId = R.id.stationCard;
                            CardView stationCard = (CardView)root.findViewById(R.id.stationCard);
                            if (stationCard != null) {
                                missingId = R.id.topPlaceholder;
                                View topPlaceholder = root.findViewById(R.id.topPlaceholder);
                                if (topPlaceholder != null) {
                                    // The inflated root is cast to ConstraintLayout, so the
                                    // layout's root element must be one or the cast throws.
                                    CardRowBinding binding = new CardRowBinding((ConstraintLayout)root, bottomPlaceholder, dragIcon, menuClickContainer, menuIcon, name, stationCard, topPlaceholder);
                                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
                                    return new FavoriteViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ";
        // Reached as soon as any lookup returns null. For example, if dragIcon is missing,
        // missingId was last set just before that lookup, so getResourceName puts the dragIcon
        // resource name into the message.
        throw new NullPointerException(message.concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Resets every styled property on each bind because holders are recycled, and any property
     * left out would keep the look of the row shown before. A null item from getItem skips the
     * whole bind.
     */
    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Favorite favorite = this.getItem(position);
        if (favorite != null) {
            int itemCount = this.getItemCount();
            Intrinsics.checkNotNullParameter(favorite, "favorite");
            Intrinsics.checkNotNullParameter(playStopCallback, "playStopCallback");
            Intrinsics.checkNotNullParameter(showMenuCallback, "showMenuCallback");
            CardRowBinding cardBinding = holder.binding;
            Context ctx = cardBinding.rootLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "context");
            // Accent colors are read again on every bind and kept on the holder, so a changed
            // color preference shows up as rows are rebound.
            holder.backgroundColor = PrefsUtil.getAccentColor(ctx);
            holder.textColor = PrefsUtil.getAccentTextColor(ctx);
            View placeholder;
            // Uses getAdapterPosition rather than the position argument. The first row shows the
            // top spacer and every other row hides it.
            if (holder.getAdapterPosition() == 0) {
                placeholder = holder.binding.topPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.topPlaceholder");
                ViewExtensionsKt.visible(placeholder);
            } else {
                placeholder = holder.binding.topPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.topPlaceholder");
                ViewExtensionsKt.gone(placeholder);
            }

            // With a single item, position 0 is both first and last, so that row shows both
            // spacers.
            if (holder.getAdapterPosition() == itemCount - 1) {
                placeholder = holder.binding.bottomPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.bottomPlaceholder");
                ViewExtensionsKt.visible(placeholder);
            } else {
                placeholder = holder.binding.bottomPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.bottomPlaceholder");
                ViewExtensionsKt.gone(placeholder);
            }

            ImageView dragIcon;
            LinearLayout menuClickContainer;
            // The drag handle and the menu area are always shown or hidden together.
            if (dragEnabled) {
                dragIcon = cardBinding.dragIcon;
                Intrinsics.checkNotNullExpressionValue(dragIcon, "dragIcon");
                ViewExtensionsKt.visible(dragIcon);
                menuClickContainer = cardBinding.menuClickContainer;
                Intrinsics.checkNotNullExpressionValue(menuClickContainer, "menuClickContainer");
                ViewExtensionsKt.visible(menuClickContainer);
            } else {
                dragIcon = cardBinding.dragIcon;
                Intrinsics.checkNotNullExpressionValue(dragIcon, "dragIcon");
                ViewExtensionsKt.gone(dragIcon);
                menuClickContainer = cardBinding.menuClickContainer;
                Intrinsics.checkNotNullExpressionValue(menuClickContainer, "menuClickContainer");
                ViewExtensionsKt.gone(menuClickContainer);
            }

            TextView nameView = cardBinding.name;
            Intrinsics.checkNotNullExpressionValue(nameView, "name");
            ViewExtensionsKt.applyTextAppearance(nameView, TextSize.SUB_2, FontStyle.NORMAL, 22, null, 8);

            // A playing favorite gets a card filled with the accent color and accent-text color on
            // the name and both icons. Any other row gets background 0 (fully transparent) and
            // uses the accent color for its text and icons, so the two colors swap roles.
            if (favorite.isPlaying()) {
                cardBinding.stationCard.setCardBackgroundColor(holder.backgroundColor);
                cardBinding.name.setTextColor(holder.textColor);
                cardBinding.dragIcon.clearColorFilter();
                cardBinding.dragIcon.setColorFilter(holder.textColor, PorterDuff.Mode.SRC_IN);
                cardBinding.menuIcon.clearColorFilter();
                cardBinding.menuIcon.setColorFilter(holder.textColor, PorterDuff.Mode.SRC_IN);
            } else {
                cardBinding.stationCard.setCardBackgroundColor(0);
                cardBinding.name.setTextColor(holder.backgroundColor);
                cardBinding.dragIcon.clearColorFilter();
                cardBinding.dragIcon.setColorFilter(holder.backgroundColor, PorterDuff.Mode.SRC_IN);
                cardBinding.menuIcon.clearColorFilter();
                cardBinding.menuIcon.setColorFilter(holder.backgroundColor, PorterDuff.Mode.SRC_IN);
            }

            int alignment;
            // Landscape and portrait keep separate alignment preferences with defaults 0 and 1. A
            // stored value that is not an Integer falls back to the same default as a missing one.
            if (PrefsUtil.isLandscape(ctx)) {
                Object orientationTextAlignment = PrefsUtil.getPreference(ctx, "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 0);
                if (!(orientationTextAlignment instanceof Integer)) {
                    orientationTextAlignment = null;
                }

                if (orientationTextAlignment == null) {
                    alignment = 0;
                } else {
                    alignment = ((Number)orientationTextAlignment).intValue();
                }
            } else {
                Object orientationTextAlignment = PrefsUtil.getPreference(ctx, "PREFS_FAVORITE_LIST_ALIGNMENT", 1);
                if (!(orientationTextAlignment instanceof Integer)) {
                    orientationTextAlignment = null;
                }

                if (orientationTextAlignment == null) {
                    alignment = 1;
                } else {
                    alignment = ((Number)orientationTextAlignment).intValue();
                }
            }

            // Stored alignment 0/1/2 maps to View text alignment view-start/center/view-end.
            int textAlignment;
            switch (alignment) {
                case 0:
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START;
                    break;
                case 1:
                    textAlignment = View.TEXT_ALIGNMENT_CENTER;
                    break;
                case 2:
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_END;
                    break;
                default:
                    textAlignment = Gravity.START;
            }

            holder.binding.name.setTextAlignment(textAlignment);

            // Numbering stays on unless the stored value is not equal to Boolean true, with true
            // also used as the default.
            if (Intrinsics.areEqual(PrefsUtil.getPreference(ctx, "PREFS_SHOW_FAVORITE_NUMBERS", true), true)) {
                int rowNumber = holder.getAdapterPosition() + 1;
                StringBuilder sb;
                // Example: with 12 items, position 3 gives "04. " and position 10 gives "11. ".
                // With 9 or fewer items no zero is added, so position 3 gives "4. ".
                if (itemCount > 9) {
                    if (holder.getAdapterPosition() < 9) {
                        // Pad single-digit numbers once the list reaches two digits.
                        sb = new StringBuilder();
                        sb.append('0');
                    } else {
                        sb = new StringBuilder();
                    }
                } else {
                    sb = new StringBuilder();
                }

                sb.append(rowNumber);
                sb.append(". ");
                String prefix = sb.toString();
                cardBinding.name.setText(Intrinsics.stringPlus(prefix, favorite.getName()));
            } else {
                cardBinding.name.setText(favorite.getName());
            }

            // New listeners are created on every bind so each one captures this row's favorite and
            // holder, replacing the listeners left from the holder's earlier use.
            cardBinding.name.setOnClickListener(new FavoriteRowClickListener(playStopCallback, favorite));
            cardBinding.menuClickContainer.setOnClickListener(new FavoriteMenuClickListener(showMenuCallback, favorite, cardBinding));
            cardBinding.dragIcon.setOnTouchListener(new DragHandleTouchListener(touchHelper, holder));
        }
    }

    /**
     * Both callbacks must be non-null. They are stored with narrowed generic types through an
     * unchecked cast.
     */
    public FavoriteListAdapter(Function1<? super Long, Unit> _playStopCallback, Function3<? super Long, ? super Long, ? super View, Unit> _showMenuCallback, ItemTouchHelper touchHelper) {
        // ListAdapter uses this callback to compute the difference between the current list and
        // each submitted list off the main thread, then dispatches only the resulting changes.
        super(new FavoriteListAdapter.FavoriteDiffCallback());
        Intrinsics.checkNotNullParameter(_playStopCallback, "_playStopCallback");
        Intrinsics.checkNotNullParameter(_showMenuCallback, "_showMenuCallback");
        this.playStopCallback = (Function1<Long, Unit>) _playStopCallback;
        this.showMenuCallback = (Function3<Long, Long, View, Unit>) _showMenuCallback;
        this.touchHelper = touchHelper;
    }

    /**
     * Items match on name plus manual sorting id. A favorite whose sorting id changes therefore
     * counts as a new item, and DiffUtil reports a removal and insertion rather than a move.
     * Contents match on id and playing state, so a row whose highlight changes is bound again.
     */
    public static final class FavoriteDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter((Favorite)oldItem, "oldItem");
            Intrinsics.checkNotNullParameter((Favorite)newItem, "newItem");
            // Names are compared with areEqual, so two null names count as equal.
            return Intrinsics.areEqual(((Favorite)oldItem).getName(), ((Favorite)newItem).getName()) && ((Favorite)oldItem).getManualSortingId() == ((Favorite)newItem).getManualSortingId();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter((Favorite)oldItem, "oldItem");
            Intrinsics.checkNotNullParameter((Favorite)newItem, "newItem");
            return ((Favorite)oldItem).getId() == ((Favorite)newItem).getId() && ((Favorite)oldItem).isPlaying() == ((Favorite)newItem).isPlaying();
        }
    }
}
