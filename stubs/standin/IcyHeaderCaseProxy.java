package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * STAND-IN helper, not part of the app: a loopback proxy in front of {@link StationListStandIn}
 * that passes everything through but writes the response header names in lower case. Android's
 * HTTP stack hands header names to ExoPlayer case-insensitively; the JDK one used under
 * Robolectric keeps the case the JDK HTTP server gives them ("Icy-metaint"), and ExoPlayer looks
 * up "icy-metaint", so without this the stand-in's ICY stream titles are never read.
 */
public final class IcyHeaderCaseProxy {
    private final ServerSocket server;
    private final int targetPort;

    public IcyHeaderCaseProxy(int targetPort) throws IOException {
        this.targetPort = targetPort;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body, "icy-proxy");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(InetAddress.getLoopbackAddress(), targetPort)) {
            InputStream fromClient = c.getInputStream();
            OutputStream toUpstream = upstream.getOutputStream();
            daemon(() -> copy(fromClient, toUpstream));
            InputStream in = upstream.getInputStream();
            OutputStream out = c.getOutputStream();
            String line;
            boolean status = true;
            while ((line = readLine(in)) != null) {
                int colon = line.indexOf(':');
                if (!status && colon > 0) {
                    line = line.substring(0, colon).toLowerCase(Locale.ROOT) + line.substring(colon);
                }
                status = false;
                out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (line.isEmpty()) {
                    break;
                }
            }
            out.flush();
            copy(in, out);
        } catch (IOException ignored) {
            // the client or the stand-in closed the connection
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                int end = sb.length();
                if (end > 0 && sb.charAt(end - 1) == '\r') {
                    sb.setLength(end - 1);
                }
                return sb.toString();
            }
            sb.append((char) b);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // connection closed
        }
    }
}
