/*
 * Shows radio stations in a RecyclerView and diffs updates by station id and content. Each row is
 * inflated and checked view by view into a DetailRowBinding. Binding copies the tint and focus
 * listener into the holder, fills and styles the texts, and wires favorite and play/stop clicks to
 * listeners built around that holder and station. When a playing row is recycled, all playback is
 * cleared through PlayerRegistry.
 */
package stationlist;

import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.PlayerRegistry;
import app.ui.core.FontStyle;
import app.ui.core.TextSize;
import app.ui.views.ViewExtensionsKt;
import de.brabera.radi_oh.R;
import de.brabera.radi_oh.api.models.RadioStation;
import de.brabera.radi_oh.viewbinding.DetailRowBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// RecyclerView adapter that maps RadioStation data into StationViewHolder items
public final class StationAdapter extends ListAdapter<RadioStation, RecyclerView.ViewHolder> {
    /**
     * Handed to each row's FavoriteClickListener together with the holder and its station.
     */
    public final Function2<Long, Boolean, Unit> onFavoriteClickCallback;
    /**
     * One color used for the progress bar, all four texts and the divider of every row.
     */
    public final int tintColor;
    /**
     * Passed to every holder and every PlayClickListener. The constructor does not check it for
     * null.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public StationAdapter(Function2<? super Long, ? super Boolean, Unit> onFavoriteClickCallback, int tintColor, AudioManager.OnAudioFocusChangeListener audioFocusListener) {
        // StationDiffCallback lets submitList compute changes off the main thread and rebind only
        // rows whose id or content differ.
        super(new StationDiffCallback());
        Intrinsics.checkNotNullParameter(onFavoriteClickCallback, "onFavoriteClickCallback");
        // Function2 only takes values in, so storing it with exact Long and Boolean parameters
        // keeps it callable with those types.
        this.onFavoriteClickCallback = (Function2<Long, Boolean, Unit>) onFavoriteClickCallback;
        this.tintColor = tintColor;
        this.audioFocusListener = audioFocusListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // When getItem yields null nothing is bound, and a reused holder keeps whatever it last
        // showed.
        RadioStation station = getItem(position);
        if (station != null) {
            // The item count is read here so the last row can be told apart for the divider below.
            int size = getItemCount();
            Function2<Long, Boolean, Unit> callback = this.onFavoriteClickCallback;
            int tint = this.tintColor;
            AudioManager.OnAudioFocusChangeListener focusListener = this.audioFocusListener;
            Intrinsics.checkNotNullParameter(station, "station");
            Intrinsics.checkNotNullParameter(callback, "onFavoriteClickCallback");
            // The tint also colors the progress bar here and the texts and divider below.
            holder.tintColor = tint;
            holder.focusListener = focusListener;
            DetailRowBinding binding = holder.binding;
            binding.progressView.setBackgroundColor(tint);
            holder.isFavorite = station.isFavorite();
            // Example: code "DE" renders as "[DE] " with a trailing space before the bitrate.
            binding.country.setText(new StringBuilder().append('[').append(station.getCountryCode()).append("] ").toString());
            binding.bitrate.setText(station.getBitrate());
            binding.name.setText(station.getName());
            binding.genres.setText(station.getGenres());
            // The last row hides its divider and every other row shows it. Both branches are
            // needed because a reused holder may carry a divider hidden on an earlier last row.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == size - 1) {
                View bottomDivider = binding.bottomDivider;
                Intrinsics.checkNotNullExpressionValue(bottomDivider, "bottomDivider");
                ViewExtensionsKt.gone(bottomDivider);
            } else {
                View bottomDivider = binding.bottomDivider;
                Intrinsics.checkNotNullExpressionValue(bottomDivider, "bottomDivider");
                ViewExtensionsKt.visible(bottomDivider);
            }
            TextView name = binding.name;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            // The name uses heading size, bold, with size value 20. Country, bitrate and genres
            // share subtitle size, normal style and 16.
            ViewExtensionsKt.applyTextAppearance(name, TextSize.HEAD_6, FontStyle.BOLD, 20, null);
            TextView countryView = binding.country;
            Intrinsics.checkNotNullExpressionValue(countryView, "country");
            TextSize subSize = TextSize.SUB_2;
            FontStyle normalStyle = FontStyle.NORMAL;
            Integer sizeValue = 16;
            ViewExtensionsKt.applyTextAppearance(countryView, subSize, normalStyle, sizeValue, null);
            TextView bitrateView = binding.bitrate;
            Intrinsics.checkNotNullExpressionValue(bitrateView, "bitrate");
            ViewExtensionsKt.applyTextAppearance(bitrateView, subSize, normalStyle, sizeValue, null);
            TextView genresView = binding.genres;
            Intrinsics.checkNotNullExpressionValue(genresView, "genres");
            ViewExtensionsKt.applyTextAppearance(genresView, subSize, normalStyle, sizeValue, null);
            // Colors are set after applyTextAppearance, so the tint wins over any color that call
            // might apply.
            binding.name.setTextColor(holder.tintColor);
            binding.country.setTextColor(holder.tintColor);
            binding.bitrate.setTextColor(holder.tintColor);
            binding.genres.setTextColor(holder.tintColor);
            binding.bottomDivider.setBackgroundColor(holder.tintColor);
            // Icons are refreshed on every bind because a reused holder still shows the previous
            // station's state.
            holder.updateFavoriteIcon(station.isFavorite());
            // A new listener per bind captures this station, so a reused row never acts on the
            // station it showed before.
            binding.favClickContainer.setOnClickListener(new FavoriteClickListener(holder, callback, station));
            holder.updatePlayIcon();
            // Gets the same focus listener that was stored on the holder above.
            binding.playStopIcon.setOnClickListener(new PlayClickListener(holder, focusListener, station));
            // The footer forwards its click to playStopIcon, so it must be bound after the
            // PlayClickListener above.
            binding.playStopClickHelper.setOnClickListener(new PerformClickListener(binding));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_station_list, parent, false);
        // Before each lookup, id is set to the view being sought. If that view is missing, the
        // exception below names exactly that view.
        int id = R.id.bitrate;
        TextView bitrate = view.findViewById(id);
        if (bitrate != null) {
            id = R.id.bottomDivider;
            View bottomDivider = view.findViewById(id);
            if (bottomDivider != null) {
                id = R.id.bottomPlaceholder;
                View bottomPlaceholder = view.findViewById(id);
                if (bottomPlaceholder != null) {
                    id = R.id.container;
                    ConstraintLayout container = view.findViewById(id);
                    if (container != null) {
                        id = R.id.country;
                        TextView country = view.findViewById(id);
                        if (country != null) {
                            id = R.id.favClickContainer;
                            LinearLayout favClickContainer = view.findViewById(id);
                            if (favClickContainer != null) {
                                id = R.id.favIcon;
                                ImageView favIcon = view.findViewById(id);
                                if (favIcon != null) {
                                    id = R.id.genres;
                                    TextView genres = view.findViewById(id);
                                    if (genres != null) {
                                        id = R.id.name;
                                        TextView name = view.findViewById(id);
                                        if (name != null) {
                                            id = R.id.playStopClickHelper;
                                            LinearLayout playStopClickHelper = view.findViewById(id);
                                            if (playStopClickHelper != null) {
                                                id = R.id.playStopIcon;
                                                ImageView playStopIcon = view.findViewById(id);
                                                if (playStopIcon != null) {
                                                    id = R.id.progressContainer;
                                                    LinearLayout progressContainer = view.findViewById(id);
                                                    if (progressContainer != null) {
                                                        id = R.id.progressView;
                                                        View progressView = view.findViewById(id);
                                                        if (progressView != null) {
                                                            // The layout's root must itself be a
                                                            // ConstraintLayout, or this cast fails.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            DetailRowBinding binding = new DetailRowBinding(root, bitrate, bottomDivider, bottomPlaceholder, container, country, favClickContainer, favIcon, genres, name, playStopClickHelper, playStopIcon, progressContainer, progressView);
                                                            return new StationViewHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with playStopIcon missing, the
        // message ends with that id's resource name.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    /**
     * If a row scrolls off while playing, clearAll stops every player in the registry, not only
     * this station's.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        StationViewHolder stationHolder = (StationViewHolder) holder;
        Intrinsics.checkNotNullParameter(stationHolder, "holder");
        // Exceptions from the registry are swallowed, so recycling a row never fails.
        try {
            if (stationHolder.isPlaying) {
                PlayerRegistry.clearAll();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rows match by id, compared with ==. A matched pair is rebound only when areContentsTheSame
     * finds a difference.
     */
    public static final class StationDiffCallback extends DiffUtil.ItemCallback<RadioStation> {
        @Override
        public boolean areItemsTheSame(RadioStation oldItem, RadioStation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(RadioStation oldItem, RadioStation newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Any change to name, url, bitrate, country code, genres or favorite flag causes a
            // rebind.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName()) && Intrinsics.areEqual(oldItem.getUrl(), newItem.getUrl()) && Intrinsics.areEqual(oldItem.getBitrate(), newItem.getBitrate()) && Intrinsics.areEqual(oldItem.getCountryCode(), newItem.getCountryCode()) && Intrinsics.areEqual(oldItem.getGenres(), newItem.getGenres()) && oldItem.isFavorite() == newItem.isFavorite();
        }
    }
}
