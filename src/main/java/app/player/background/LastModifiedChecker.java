/*
 * Probes the primary server, retries it once, and then tries the backup server for the
 * lastModified file. Each probe judges a server online when it reports a positive content length.
 * The result goes into Ref holders owned by the caller: fileSize keeps the last length seen,
 * dlSource gets the URL or an empty string, and contentSize gets that length or -1. If a source
 * was found, a LastModifiedDownloader is started on a new thread with it and the whenDone
 * callback. Every attempt and failure is appended to the log through PrefsUtil.
 */
package app.player.background;

import android.content.Context;

import app.util.PrefsUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.net.URL;
import java.net.URLConnection;

/**
 * Looks for a reachable server offering the lastModified file and hands the source found to a
 * {@link LastModifiedDownloader}.
 */
public final class LastModifiedChecker implements Runnable {
    /**
     * This is the last content length read by a probe. URLConnection gives -1 when the length is
     * unknown, and the catch blocks also set it to -1.
     */
    public final Ref.IntRef fileSize;
    /**
     * Holds a String after probing: the chosen URL, or empty after a failure. Its length decides
     * below whether a download starts.
     */
    public final Ref.ObjectRef dlSource;
    public final Ref.IntRef contentSize;
    public final Context context;
    /**
     * This callback is not called here; it is handed to LastModifiedDownloader, which calls it
     * with the parsed timestamp.
     */
    public final Function1 whenDone;

    @Override public final void run() {
        final Ref.ObjectRef dlSourceToUse= this.dlSource;
        final Ref.IntRef contentSizeToUse = this.contentSize;
        final Function1 whenDoneCallback = this.whenDone;

        try {                              //region try download file
            // The address passes through StationServer.url before it is opened, but on success the
            // plain constant is stored as the source. The downloader passes that constant through
            // StationServer.url again.
            URL mainUrl = new URL(StationServer.url(context, "https://primary.example/files/alarmclock/lastModified"));
            URLConnection mainConnection = mainUrl.openConnection();
            // The 3 s connect timeout must be set before getContentLength, because reading the
            // length is what opens the connection.
            mainConnection.setConnectTimeout(3_000);
            fileSize.element = mainConnection.getContentLength();
            // A positive length counts as online. A length of 0 leaves the source unchanged and,
            // since it is not -1, also skips the retry and the backup.
            if (fileSize.element > 0) {
                dlSourceToUse.element     = "https://primary.example/files/alarmclock/lastModified";
                contentSizeToUse.element  = fileSize.element;
                final String msg = "lastModified: MAIN online";
                PrefsUtil.appendLog(context, msg);
            }
            // Only -1 (length unknown) triggers the single retry of the primary server.
            if (fileSize.element == -1) {
                final String msg = "lastModified: MAIN TRYING AGAIN";
                PrefsUtil.appendLog(context, msg);

                URL retryUrl = new URL(StationServer.url(context, "https://primary.example/files/alarmclock/lastModified"));
                URLConnection retryConnection = retryUrl.openConnection();
                retryConnection.setConnectTimeout(3_000);
                fileSize.element = retryConnection.getContentLength();
                if (fileSize.element > 0) {
                    dlSourceToUse.element     = "https://primary.example/files/alarmclock/lastModified";
                    contentSizeToUse.element  = fileSize.element;
                    final String listOnlineMsg = "lastModified: MAIN list online";
                    PrefsUtil.appendLog(context, listOnlineMsg);
                }
            }

            // If the length is still -1 after the retry, the backup is tried. Its own catch keeps
            // a backup failure from reaching the outer handler, which would otherwise probe the
            // backup a second time.
            if (fileSize.element == -1) {
                try {
                    URL backupUrl = new URL(StationServer.url(context, "https://backup.example/files/alarmclock/lastModified"));
                    URLConnection backupConnection = backupUrl.openConnection();
                    backupConnection.setConnectTimeout(3_000);
                    fileSize.element = backupConnection.getContentLength();
                    if (fileSize.element > 0) {
                        dlSourceToUse.element     = "https://backup.example/files/alarmclock/lastModified";
                        contentSizeToUse.element  = fileSize.element;
                        final String backupOnlineMsg = "lastModified: BACKUP online";
                        PrefsUtil.appendLog(context, backupOnlineMsg);
                    }
                } catch (Exception e) {
                    // The failure values are set here; the empty source makes the final check skip
                    // the download.
                    fileSize.element = -1;
                    dlSourceToUse.element  = "";
                    contentSizeToUse.element = -1;
                    final String msg = "size catch 2\n message: "+e.getMessage()+'\n';
                    PrefsUtil.appendLog(context, msg);
                }
            }

        } catch (Exception e) { //case: first case fails
            // Reached when an exception escapes the primary probes, such as a malformed URL or an
            // I/O error while connecting. The state is reset to the failure values and the backup
            // is then tried exactly once.
            fileSize.element = -1;
            dlSourceToUse.element  = "";
            contentSizeToUse.element = -1;
            final String msg = "size catch 1\n message: "+e.getMessage()+'\n';
            PrefsUtil.appendLog(context, msg);
            //region try 2: retrieve lastModified file with EXCEPTION - BACKUP
            try {
                URL backupUrl = new URL(StationServer.url(context, "https://backup.example/files/alarmclock/lastModified"));
                URLConnection backupConnection = backupUrl.openConnection();
                backupConnection.setConnectTimeout(3_000);
                fileSize.element = backupConnection.getContentLength();
                if (fileSize.element > 0) {
                    dlSourceToUse.element     = "https://backup.example/files/alarmclock/lastModified";
                    contentSizeToUse.element  = fileSize.element;
                    final String backupOnlineMsg = "lastModified: BACKUP list online";
                    PrefsUtil.appendLog(context, backupOnlineMsg);
                }
            } catch (Exception backupError) {
                fileSize.element        = -1;
                dlSourceToUse.element   = "";
                contentSizeToUse.element= -1;

                final String backupErrorMsg = "size catch 2\n message: "+backupError.getMessage()+'\n';
                PrefsUtil.appendLog(context, backupErrorMsg);
            } //endregion
        }                                  //endregion

        // The outcome is read back from the shared holders, whichever path set it. The cast
        // assumes the holder contains a String.
        final String dlSource = (String) dlSourceToUse.element;
        final int contentSize = contentSizeToUse.element;
        final String msg = "lastModified: retrieveFile()";
        PrefsUtil.appendLog(context, msg);
        // An empty source means no probe succeeded. The downloader then never starts, and this
        // class never invokes whenDone.
        if (dlSource.length() > 0) {
            final Runnable runnable = new LastModifiedDownloader(dlSource, contentSize, whenDoneCallback, context);
            // The download runs on its own thread, so run returns without waiting for the
            // timestamp.
            new Thread(runnable).start();
        } else {
            final String noServerMsg = "retrieveStreamFile(): no server reachable...";
            PrefsUtil.appendLog(context, noServerMsg);
        }
    }

    public LastModifiedChecker(Ref.IntRef fileSize, Ref.ObjectRef dlSource, Ref.IntRef contentSize, Context context, Function1 whenDone) {
        this.fileSize    = fileSize;
        this.dlSource    = dlSource;
        this.contentSize = contentSize;
        this.context     = context;
        this.whenDone    = whenDone;
    }
}
