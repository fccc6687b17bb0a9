/*
 * Starts the station-list refresh, and its constructor already begins the work. A
 * StreamSizeCheckTask thread fills size, sourceUrl and sourceSize. A StreamDownloadTask thread
 * then fetches the file and calls parseStreams, which hands the text to a StationListUpdater
 * thread. The three threads run in order, each started by the one before, and these fields are
 * plain state shared between them.
 */
package app.player.background;

import android.content.Context;

import app.util.PrefsUtil;
import de.brabera.radi_oh.api.models.RadioStation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Looks for a reachable station list source, downloads the list
 * and parses it on a background thread.
 */
public final class StationUpdater
{
    public Context appContext;
    /**
     * The completion callback is kept for the parser; the unchecked cast only narrows the declared
     * parameter type, and this class never invokes the callback itself.
     */
    public final Function1<List<RadioStation>, Unit> whenDone;
    public int size;
    public String sourceUrl;
    public int sourceSize;

    public StationUpdater(Context context, Function1<? super List<RadioStation>, Unit> whenDoneCallback) {
        super();
        appContext = context;
        whenDone = (Function1<List<RadioStation>, Unit>) (Function1) whenDoneCallback;
        // -1 and the empty URL mean that no source has been found yet; StreamSizeCheckTask tests
        // the same values.
        size = -1;
        sourceUrl = "";
        sourceSize = -1;
        PrefsUtil.appendLog(appContext, "Starting Station UpdateService");
        size = -1;
        sourceUrl = "";
        sourceSize = -1;
        new Thread(new StreamSizeCheckTask(this)).start();
    }

    public final void parseStreams(Context context, String data) {
        // The Ref holders and the result list are created here and handed to the parser thread,
        // which fills them; this method returns before parsing starts.
        ArrayList list = new ArrayList<>();
        Ref.LongRef id = new Ref.LongRef();
        Ref.ObjectRef country = new Ref.ObjectRef<>();
        Ref.ObjectRef name = new Ref.ObjectRef<>();
        Ref.ObjectRef url = new Ref.ObjectRef<>();
        Ref.ObjectRef bitrate = new Ref.ObjectRef<>();
        Ref.ObjectRef keywords = new Ref.ObjectRef<>();
        Ref.ObjectRef stations = new Ref.ObjectRef<>();
        try {
            new Thread(new StationListUpdater(data, id, country, name, url, bitrate, keywords, stations, list, context, this)).start();
        } catch (Exception e) {
            // the parser thread could not be started
        }
    }
}
