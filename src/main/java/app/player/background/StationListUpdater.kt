package app.player.background

import android.content.Context
import android.util.Base64
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.RadioStation
import kotlin.jvm.internal.Ref

/**
 * Runnable that decodes an encoded station list and hands the parsed
 * stations to the [StationUpdater] when at least one was found.
 *
 * @param encryptedString The encoded station list [String].
 * @param id An instance of [Ref.LongRef] for reference to the station id.
 * @param country An instance of [Ref.ObjectRef]<String> for
 *                references to the country name strings.
 * @param name An instance of [Ref.ObjectRef]<String> for
 *                references to the station name strings.
 * @param url An instance of [Ref.ObjectRef]<String> for
 *                references to the station stream URLs.
 * @param genres An instance of [Ref.ObjectRef]<String> for
 *                references to the station genre strings.
 * @param bitrate An instance of [Ref.ObjectRef]<String> for
 *                references to the stream bitrate strings.
 * @param keywords An instance of [Ref.ObjectRef]<String> for
 *                references to the station search keyword strings.
 * @param stations An [ArrayList] to receive the parsed stations.
 * @param context The context used for the log message.
 * @param owner The [StationUpdater] notified with the parsed list.
 *
 * @constructor Create an instance.
 */
class StationListUpdater(
    private val encryptedString: String,
    private val id: Ref.LongRef,
    private val country: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val url: Ref.ObjectRef<String>,
    private val genres: Ref.ObjectRef<String>,
    private val bitrate: Ref.ObjectRef<String>,
    private val keywords: Ref.ObjectRef<String>,
    private val stations: ArrayList<RadioStation>,
    private val context: Context,
    private val owner: StationUpdater
) : Runnable {

    /**
     * Decode the [encryptedString] and store the parsed stations in
     * the [stations] list.
     */
    override fun run() {
        // Any failure, such as a non-numeric id line, ends parsing silently. Records already added
        // stay in stations, but owner.whenDone is not called.
        try {
            // Decoding runs in this order: Base64, read as UTF-8, reverse the characters, Base64
            // again, read as UTF-8, then split on newlines into seven-line records.
            Base64.decode(encryptedString, Base64.NO_WRAP).also { seq ->
                String(seq, Charsets.UTF_8).also { string ->
                    StringBuilder(string).reverse().also { sb ->
                        Base64.decode(sb.toString(), Base64.NO_WRAP).also { list ->
                            String(list, Charsets.UTF_8).split(
                                "\n"
                            ).also { values ->
                                for (i: Int in 0..(values.size - 7)) {
                                    if (i % 7 == 0) {
                                        // store station entry
                                        id.element = values[i].toLong()
                                        // Fields follow the id in a fixed order (country, name,
                                        // url, genres, bitrate, keywords) and are stored
                                        // untrimmed, exactly as read.
                                        country.element = values[i + 1]
                                        name.element = values[i + 2]
                                        url.element = values[i + 3]
                                        genres.element = values[i + 4]
                                        bitrate.element = values[i + 5]
                                        // The refs are shared with the caller, so after the loop
                                        // they hold the last record's fields.
                                        keywords.element = values[i + 6]
                                        // add to list
                                        stations.add(
                                            RadioStation(
                                                id.element,
                                                country.element,
                                                name.element,
                                                url.element,
                                                genres.element,
                                                bitrate.element,
                                                keywords.element
                                            )
                                        )
                                    }
                                } // .. for
                                // The owner is notified only when the list is non-empty. The log
                                // message is written first, and then whenDone gets the same list
                                // instance.
                                if (stations.isNotEmpty()) PrefsUtil.logMessage(
                                    context,
                                    "FindStationActivity: " +
                                            "SAVED new listSize: " +
                                            "${stations.size}"
                                ).also { owner.whenDone.invoke(stations) }
                            } // .. String.split(..)
                        } // .. Base64.decode(..)
                    } // .. StringBuilder(..).reverse()
                } // .. String(..)
            } // .. Base64.decode()
        } catch (ex: Exception) {
            // a malformed list is not saved
        }
    } // .. run()

}
