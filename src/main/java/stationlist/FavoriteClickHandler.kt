/*
 * Handles a favorite click for a station id. An unentitled user adding a favorite while the
 * favorites list has ten or more entries gets a purchase dialog instead. Any other click runs an
 * AddFavoriteFromStationTask for the id. The fragment holds the dialog and the adapter that this
 * handler replaces and refreshes.
 */
package stationlist

import app.feedback.rename.FeedbackDialog
import app.feedback.rename.FeedbackDialogState
import app.player.background.AddFavoriteFromStationTask
import de.brabera.radi_oh.R
import de.brabera.radi_oh.core.main.MainActivity
import app.util.PrefsUtil.runTask

class FavoriteClickHandler(
    private val searchFragment: StationListFragment
) : (Long, Boolean) -> Unit {

    override fun invoke(id: Long, isFavorite: Boolean) {
        // isEntitled must already hold a value because of the !!. A null favorites list counts as
        // 10, so it also blocks: unentitled, isFavorite true and either null or 10 favorites leads
        // to the dialog.
        if (!(searchFragment.activity as MainActivity).viewModel.isEntitled.value!! && isFavorite && (searchFragment.viewModel.favorites.value?.size
                ?: 10) >= 10
        ) {
            // Any dialog still open from an earlier click is dismissed before a new one is stored
            // in its place.
            searchFragment.purchaseDialog?.dismiss()
            val unlockPrice = (searchFragment.activity as MainActivity).viewModel.unlockPrice.value ?: ""
            searchFragment.purchaseDialog = FeedbackDialog(
                searchFragment.context!!, null,
                searchFragment.getString(R.string.dialog_locked_feature_title),
                searchFragment.getString(R.string.dialog_locked_feature_max_favs_text1, 10),
                searchFragment.getString(R.string.dialog_locked_features_text2),
                true, EmptyCallback.instance, searchFragment.getString(
                    R.string.dialog_unlock_button_positive,
                    unlockPrice
                ),
                PurchaseFlowAction(searchFragment),
                searchFragment.getString(R.string.dialog_unlock_button_negative), null,
                false, 0
            )
            FeedbackDialogState.currentDialog?.show()

            // Rebinds all rows after the refused add, so each row is redrawn from the adapter's
            // current data.
            searchFragment.stationAdapter?.notifyDataSetChanged()
        } else {

            runTask(
                AddFavoriteFromStationTask(
                    searchFragment.viewModel.repository,
                    id
                )
            )
        }
        log("CLICK_ID = $id")
    }
}

// Log messages are not written anywhere.
private fun log(msg: String) {
}
