/*
 * First stage of the refresh: it probes the main URL, probes it again if needed, then tries the
 * backup URL. It records the first positive content length together with its URL in the updater. A
 * length of -1, which getContentLength returns when no length is known, leads to the next attempt.
 * In every case it ends either by starting a StreamDownloadTask thread, when a URL was found, or
 * by logging that no server was reachable.
 */
package app.player.background;

import app.util.PrefsUtil;
import java.net.URL;
import java.net.URLConnection;

/**
 * Finds the first reachable source of the station data and its
 * size (main list over https, tried twice, then the backup list)
 * and starts the download.
 */
public final class StreamSizeCheckTask implements Runnable
{
    public final StationUpdater updater;

    public StreamSizeCheckTask(StationUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        try {
            // openConnection does not connect yet; the request is made by getContentLength, so the
            // connect timeout set below applies to that call.
            URLConnection connection = new URL(StationServer.url(updater.appContext, "https://stations.example/alarmclock/s_data_x_new.bin"))
                    .openConnection();
            connection.setConnectTimeout(3000);
            int contentLength = connection.getContentLength();
            // size always holds the latest probe result, even when it is not positive, while
            // sourceUrl and sourceSize change only for a positive length.
            updater.size = contentLength;
            if (contentLength > 0) {
                updater.sourceUrl = "https://stations.example/alarmclock/s_data_x_new.bin";
                updater.sourceSize = contentLength;
                PrefsUtil.appendLog(updater.appContext, "StationUpdater: MAIN list online");
            }
            // Only exactly -1 leads to the retry. A reported length of 0 is neither accepted nor
            // retried, so the backup is skipped and sourceUrl stays empty.
            if (updater.size == -1) {
                PrefsUtil.appendLog(updater.appContext, "StationUpdater: MAIN list TRYING AGAIN");
                URLConnection retryConnection = new URL(StationServer.url(updater.appContext, "https://stations.example/alarmclock/s_data_x_new.bin"))
                        .openConnection();
                retryConnection.setConnectTimeout(3000);
                int retryLength = retryConnection.getContentLength();
                updater.size = retryLength;
                if (retryLength > 0) {
                    updater.sourceUrl = "https://stations.example/alarmclock/s_data_x_new.bin";
                    updater.sourceSize = retryLength;
                    PrefsUtil.appendLog(updater.appContext, "StationUpdater: MAIN list online");
                }
            }
            // Reached only after both main attempts gave -1. A failure here is caught separately,
            // so the outer catch does not probe the backup a second time.
            if (updater.size == -1) {
                try {
                    URLConnection backupConnection = new URL(StationServer.url(updater.appContext, "https://stations-backup.example/alarmclock/s_data_x_new.bin"))
                            .openConnection();
                    backupConnection.setConnectTimeout(3000);
                    updater.size = backupConnection.getContentLength();
                    int size = updater.size;
                    if (size > 0) {
                        updater.sourceUrl = "https://stations-backup.example/alarmclock/s_data_x_new.bin";
                        updater.sourceSize = size;
                        PrefsUtil.appendLog(updater.appContext, "StationUpdater: BACKUP list online");
                    }
                } catch (Exception e) {
                    updater.size = -1;
                    updater.sourceUrl = "";
                    updater.sourceSize = -1;
                    PrefsUtil.appendLog(updater.appContext, "size catch 2\n message: " + e.getMessage() + "\n");
                }
            }
        } catch (Exception e) {
            // An exception from the main probes resets all three fields and falls through to a
            // single backup attempt, skipping the main retry.
            updater.size = -1;
            updater.sourceUrl = "";
            updater.sourceSize = -1;
            PrefsUtil.appendLog(updater.appContext,
                    new StringBuilder("size catch 1\n message: ").append((Object) e.getMessage()).append('\n').toString());
            try {
                URLConnection connection = new URL(StationServer.url(updater.appContext, "https://stations-backup.example/alarmclock/s_data_x_new.bin"))
                        .openConnection();
                connection.setConnectTimeout(3000);
                int contentLength = connection.getContentLength();
                updater.size = contentLength;
                if (contentLength > 0) {
                    updater.sourceUrl = "https://stations-backup.example/alarmclock/s_data_x_new.bin";
                    updater.sourceSize = contentLength;
                    PrefsUtil.appendLog(updater.appContext, "StationUpdater: BACKUP list online");
                }
            } catch (Exception backupError) {
                updater.size = -1;
                updater.sourceUrl = "";
                updater.sourceSize = -1;
                PrefsUtil.appendLog(updater.appContext,
                        new StringBuilder("size catch 2\n message: ").append((Object) backupError.getMessage()).append('\n').toString());
            }
        }
        // Read after all probes, so an empty sourceUrl means no attempt gave a positive length.
        String sourceUrl = updater.sourceUrl;
        int sourceSize = updater.sourceSize;
        PrefsUtil.appendLog(updater.appContext, "StreamUpdater: retrieveStreamFile()");
        if (sourceUrl.length() > 0) {
            new Thread(new StreamDownloadTask(sourceUrl, sourceSize, updater)).start();
        } else {
            PrefsUtil.appendLog(updater.appContext, "retrieveStreamFile(): no server reachable...");
        }
    }
}
