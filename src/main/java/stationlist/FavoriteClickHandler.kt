package stationlist

import app.feedback.rename.FeedbackPurchaseDialog
import app.feedback.rename.dialog
import app.player.background.AddFavoriteFromStationTask
import de.brabera.radi_oh.R
import de.brabera.radi_oh.core.main.MainActivity
import shared.common.util.ext.runTask

class FavoriteClickHandler(
    private val searchFragment: StationListFragment
) : (Long, Boolean) -> Unit {

    override fun invoke(id: Long, isFavorite: Boolean) {
        // The dialog is shown only for a non-entitled user adding a favorite while 10 or more
        // exist. A null favorites list counts as 10. isEntitled!! throws if the value is null.
        if (!(searchFragment.activity as MainActivity).viewModel.isEntitled.value!! && isFavorite && (searchFragment.viewModel.favorites.value?.size
                ?: 10) >= 10
        ) {
            // Any earlier dialog is dismissed first so two are never stacked.
            searchFragment.purchaseDialog?.dismiss()
            val unlockPrice = (searchFragment.activity as MainActivity).viewModel.unlockPrice.value!!
            searchFragment.purchaseDialog = FeedbackPurchaseDialog(
                searchFragment.context!!,
                title = searchFragment.getString(R.string.dialog_locked_feature_title),
                message = searchFragment.getString(R.string.dialog_locked_feature_max_favs_text1, 10),
                secondaryMessage = searchFragment.getString(R.string.dialog_locked_features_text2),
                cancelable = true, positiveText = searchFragment.getString(
                    R.string.dialog_unlock_button_positive,
                    unlockPrice
                ),
                negativeAction = MainActivityRefreshAction(searchFragment),
                negativeText = searchFragment.getString(R.string.dialog_unlock_button_negative),
                onCancel = EmptyCallback.instance
            )
            dialog?.show()

            // Rebinds every row so each reflects the stored favorites, to which nothing was added.
            searchFragment.stationAdapter?.notifyDataSetChanged()
        } else {

            // In every other case the add task runs for this id.
            runTask(
                AddFavoriteFromStationTask(
                    searchFragment.viewModel.repository,
                    id
                )
            )
        }
        // Logged in both branches.
        log("CLICK_ID = $id")
    }
}
