/*
 * Downloads the lastModified file from the source LastModifiedChecker picked and keeps only its
 * decimal digits. It passes the parsed number to whenDone, or -1 when the digits don't form a
 * valid long. It reads exactly the content length the checker measured. A download or read failure
 * is only logged, and whenDone is not called in that case.
 */
package app.player.background;

import android.content.Context;

import app.util.PrefsUtil;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class LastModifiedDownloader implements Runnable {
    public final String url;
    public final int contentLength;
    public final Function1 whenDone;
    public final Context context;

    @Override public final void run() {
        final String dlSource = this.url;
        final int contentSize = this.contentLength;
        final Function1 whenDoneCallback = this.whenDone;
        try {
            //region retrieve file
            final URL url = new URL(StationServer.url(context, dlSource));
            final URLConnection uc = url.openConnection();
            // The timeout covers only connecting; reading the body has no timeout set here.
            uc.setConnectTimeout(3_000);

            final DataInputStream dataInputStream = new DataInputStream(uc.getInputStream());
            // Reads exactly contentSize bytes. A stream that ends early throws EOFException, which
            // the outer catch logs.
            final byte[] data = readBytes(dataInputStream, contentSize);
            dataInputStream.close();
            final String content = new String(data, Charsets.UTF_8);
            String contentOptimised = content;
            // Each non-digit found in the original text is removed everywhere in the working copy
            // (case-insensitively), so repeats are already gone. For example, "12 34\n" becomes
            // "1234".
            for (int i = 0; i < content.length(); i++) {
                final char curChar = content.charAt(i);

                // keep only the digits of the timestamp
                if (!('0' <= curChar && curChar <= '9'))
                    contentOptimised = StringsKt.replace(contentOptimised, String.valueOf(curChar),
                                                                "", true);
            }

            try {
                // Leftover text with no digits, or digits beyond the long range, fails to parse
                // and is reported as -1.
                final long fileListModification = Long.parseLong(contentOptimised);
                whenDoneCallback.invoke(fileListModification);
            } catch (Exception e) { //if file empty, parse will not work
                //-1L = error
                whenDoneCallback.invoke(-1L);
            }
        } catch (Exception e) {
            final String msg = "COULD NOT DOWNLOAD FILE\nmessage: "+e.getMessage()+'\n';
            PrefsUtil.appendLog(context, msg);
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. Each call is capped at 8192 bytes and
     * at what remains, so at most length bytes are consumed. A length of 0 or less gives an empty
     * array without reading.
     */
    private static byte[] readBytes(InputStream in, int length) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            final int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read < 0) throw new EOFException();
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    public LastModifiedDownloader(String url, int contentLength, Function1 whenDone, Context context) {
        this.url = url;
        this.contentLength = contentLength;
        this.whenDone = whenDone;
        this.context = context;
    }
}
