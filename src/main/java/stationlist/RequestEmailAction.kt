/*
 * When the fragment is ready, opens an email composer addressed to a fixed request address. The
 * subject comes from resources, and the body begins with the app name and version, followed by a
 * request text chosen by entitlement.
 */
package stationlist

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import de.brabera.radi_oh.R
import de.brabera.radi_oh.core.main.MainActivity
import app.util.PrefsUtil.ifReady

class RequestEmailAction (private val searchFragment: StationListFragment): () -> Unit{

    override fun invoke() {

        searchFragment.ifReady()?.let {

            // If the package lookup fails, the version is empty and the header reads "Ver. ]" with
            // nothing in between.
            val versionName: String = try {
                val packageInfo = searchFragment.context!!.packageManager.getPackageInfo(searchFragment.context!!.packageName, 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }

            // isEntitled may be null; only true picks textRequestEntitled, while null or false
            // pick textRequest.
            val isEntitled = (searchFragment.activity as MainActivity).viewModel.isEntitled.value

            val appName = searchFragment.getString(R.string.app_name)

            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("requests@mail.example"))
                putExtra(Intent.EXTRA_SUBJECT, searchFragment.getString(R.string.subjectRequest))
                putExtra(Intent.EXTRA_TEXT, "[$appName - Ver. $versionName]\n\n${searchFragment.resources.getText(if(isEntitled == true) R.string.textRequestEntitled else R.string.textRequest)}")
            }
            // The intent starts only when some activity handles a mailto SENDTO; otherwise the
            // click does nothing.
            searchFragment.context!!.let { ctx ->
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    searchFragment.startActivity(intent)
                }
            }
        }
    }
}
