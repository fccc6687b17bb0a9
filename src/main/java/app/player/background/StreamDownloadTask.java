/*
 * Second stage of the refresh, run on its own thread. It reads exactly the byte count that
 * StreamSizeCheckTask found from the chosen source, decodes it as UTF-8 and passes the text to
 * StationUpdater.parseStreams. Any failure, including a stream that ends early, is only logged,
 * and then no parsing happens.
 */
package app.player.background;

import app.util.PrefsUtil;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.net.URL;
import java.net.URLConnection;

import kotlin.text.Charsets;

/**
 * Downloads the station list file of the known size and
 * passes its text to the updater's parser.
 */
public final class StreamDownloadTask implements Runnable
{
    public final String sourceUrl;
    public final int sourceSize;
    public final StationUpdater updater;

    public StreamDownloadTask(String sourceUrl, int sourceSize, StationUpdater updater) {
        super();
        this.sourceUrl = sourceUrl;
        this.sourceSize = sourceSize;
        this.updater = updater;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(StationServer.url(updater.appContext, sourceUrl));
            URLConnection connection = url.openConnection();
            // Only the connect step is limited to 3000 ms; reads use the connection's default
            // timeout.
            connection.setConnectTimeout(3000);
            DataInputStream stream = new DataInputStream(connection.getInputStream());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Each read is capped by the remaining count. For a sourceSize of 20000 the loop takes
            // 8192, then 8192, then 3616 bytes, or smaller pieces if the stream returns less per
            // call.
            int remaining = sourceSize;
            while (remaining > 0) {
                int read = stream.read(buffer, 0, Math.min(buffer.length, remaining));
                // A stream that ends before sourceSize bytes have arrived counts as an error and
                // is reported through the catch below.
                if (read < 0) {
                    throw new EOFException();
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
            stream.close();
            byte[] bytes = out.toByteArray();
            String data = new String(bytes, Charsets.UTF_8);
            updater.parseStreams(updater.appContext, data);
        } catch (Exception e) {
            PrefsUtil.appendLog(updater.appContext,
                    new StringBuilder("COULD NOT DOWNLOAD FILE\nmessage: ").append((Object) e.getMessage()).append('\n')
                    .toString());
        }
    }
}
