/*
 * Filters the fragment's stations by the text in userSearchStripped and the view model's country
 * code. It stores the text and results in the view model and submits them, with
 * SearchResultCountRunnable run once the list is applied. The text is read when run executes, not
 * when the runnable is built, since it lives in a shared Ref. One fixed command string first opens
 * an email composer with device model, API level and the stored "WRITE_TO_LOG" preference text,
 * then clears the field.
 */
package stationlist

import android.content.Intent
import android.net.Uri
import android.os.Build
import de.brabera.radi_oh.R
import kotlin.jvm.internal.Ref
import shared.common.util.ext.filterStations
import app.util.PrefsUtil.ifReady
import app.util.PrefsUtil.pref

class SearchRunnable(
    private val searchFragment: StationListFragment,
    private val userSearchStripped: Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        searchFragment.ifReady()?.let {

            searchFragment.context?.let { ctx ->

                if (userSearchStripped.element == "_logben") {
                    // Any failure while reading package info gives "Ver. ?" instead of stopping
                    // the send.
                    val version: String = try {
                        val packageInfo =
                            ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                        "Ver. ${packageInfo.versionName}"
                    } catch (e: Exception) {
                        "Ver. ?"
                    }

                    val subject = "${ctx.getText(R.string.app_name)} [$version] ### LOG_FILE ###"

                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(
                            "support@mail.example"
                        ))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, "Device: ${Build.MODEL}, API: ${Build.VERSION.SDK_INT}\n\n***** SENDING LOG FILE VIA MAIL *****\n\n${ctx.pref("WRITE_TO_LOG", "") as String}")
                    }
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        ctx.startActivity(intent)
                    }
                    searchFragment.binding.searchField.text.clear()
                }
            }

            // This also runs after the log branch, so the command string itself becomes the search
            // text.
            searchFragment.viewModel.stationName = userSearchStripped.element
            searchFragment.viewModel.searchResults = filterStations(
                userSearchStripped.element,
                searchFragment.stations,
                searchFragment.viewModel.countryCode
            )
            // submitList runs its second argument after the new list has been applied to the
            // adapter.
            searchFragment.stationAdapter?.submitList(searchFragment.viewModel.searchResults,
                SearchResultCountRunnable(searchFragment)
            )
        }
    }
}
