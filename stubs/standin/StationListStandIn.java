/*
 * Runs a loopback HTTP/1.1 server on its own daemon threads: the constructor binds the socket and
 * starts an accept loop that hands each connection to serve, which reads the request line and
 * headers, picks an answer by path alone, and always closes the socket afterwards. The station
 * list and stream answers reread the data file on every request through records, which drops
 * trailing blank lines and turns the fourth line of each 7-line record into an absolute URL on the
 * client's Host header when it starts with "/". The stream answer sends a WAV header and then
 * generated sine chunks, inserts an ICY metadata block after every 4000 audio bytes when the
 * client asks for it, and keeps itself about two seconds ahead of real time. stop closes the
 * listening socket and every open client before shutting down the pool, so each endless stream
 * loop ends through a failed write or an interrupted sleep.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN, not part of the app: a small local HTTP server (plain JDK sockets) that takes the place
 * of the app's station list servers and of the radio stations' stream servers, which cannot be
 * reached here.
 *
 * It serves, on the loopback address:
 * - "/verify/{token}": the purchase verification answer, always {"purchaseState":1} (not
 *   purchased);
 * - any path ending in "/lastModified": the last-modified time (ms) of the station data file, as
 *   text digits (or, with {@code failing} set, an error text without digits);
 * - any path ending in "/s_data_x_new.bin": the station list, built at request time from the data
 *   file (7-line records: id, country code, name, stream url, genres, bitrate, keywords; a url
 *   starting with "/" is served by this server), in the encoding the app's StationListUpdater
 *   reads: Base64 of the reversed Base64 of the UTF-8 lines joined by "\n";
 * both with Content-Length and no content encoding;
 * - "/stream/{id}": an endless 16-bit mono 8 kHz WAV test tone, sent in real time after a short
 *   burst, with ICY metadata (header icy-metaint, in lower case as ICY servers send it) carrying
 *   "StreamTitle='{station name} - Test tone'" when the client asks for it (Icy-MetaData: 1).
 *
 * Start: java -cp target/test-classes standin.StationListStandIn [port] [data file]
 * (defaults: 8080, stubs/stations.txt); then point the app's station server setting
 * (pref PREFS_STATION_SERVER or resource station_server_url) at http://127.0.0.1:{port}.
 */
public final class StationListStandIn {
    static final int SAMPLE_RATE = 8000;
    static final int META_INTERVAL = 4000;

    private final ServerSocket serverSocket;
    private final ExecutorService executor;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final File dataFile;
    /** When set, lastModified answers an error text without digits, which the app reads as -1. */
    public volatile boolean failing;
    /** Number of station list requests served. */
    public final AtomicInteger listRequests = new AtomicInteger();

    public StationListStandIn(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "station-stand-in");
            t.setDaemon(true);
            return t;
        });
        executor.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket client = serverSocket.accept();
                    clients.add(client);
                    executor.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    /** The base URL to put into the app's station server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // already closed
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException e) {
                // already closed
            }
        }
        executor.shutdownNow();
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            String host = headers.getOrDefault("host", "127.0.0.1:" + serverSocket.getLocalPort());
            OutputStream out = s.getOutputStream();
            if (path.endsWith("/lastModified")) {
                String text = failing ? "Service unavailable" : String.valueOf(dataFile.lastModified());
                sendFixed(out, "200 OK", "text/plain", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/s_data_x_new.bin")) {
                listRequests.incrementAndGet();
                sendFixed(out, "200 OK", "application/octet-stream", encodedList(host).getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/stream/")) {
                sendStream(out, path.substring("/stream/".length()), host, "1".equals(headers.get("icy-metadata")));
            } else if (path.startsWith("/verify/")) {
                // the purchase verification server: every purchase is refused (not purchased)
                sendFixed(out, "200 OK", "application/json", "{\"purchaseState\":1}".getBytes(StandardCharsets.UTF_8));
            } else {
                sendFixed(out, "404 Not Found", "text/plain", new byte[0]);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            clients.remove(client);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    private List<String> records(String host) throws IOException {
        List<String> lines = new ArrayList<>(Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8));
        while (!lines.isEmpty() && lines.get(lines.size() - 1).isEmpty()) {
            lines.remove(lines.size() - 1);
        }
        for (int i = 3; i < lines.size(); i += 7) {
            if (lines.get(i).startsWith("/")) {
                lines.set(i, "http://" + host + lines.get(i));
            }
        }
        return lines;
    }

    /** The station list in the encoding the app decodes. */
    private String encodedList(String host) throws IOException {
        String plain = String.join("\n", records(host));
        String inner = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
        String reversed = new StringBuilder(inner).reverse().toString();
        return Base64.getEncoder().encodeToString(reversed.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFixed(OutputStream out, String status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private void sendStream(OutputStream out, String id, String host, boolean icy) throws IOException {
        String name = "Stand-in station " + id;
        List<String> lines = records(host);
        for (int i = 0; i + 2 < lines.size(); i += 7) {
            if (lines.get(i).trim().equals(id)) {
                name = lines.get(i + 2);
            }
        }
        int frequency = 220 + (Math.abs(id.hashCode()) % 8) * 55;
        String head = "HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nicy-name: " + name + "\r\n"
                + (icy ? "icy-metaint: " + META_INTERVAL + "\r\n" : "") + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        byte[] meta = icyBlock("StreamTitle='" + name.replace("'", "") + " - Test tone';");
        int untilMeta = META_INTERVAL;
        byte[] chunk = wavHeader();
        long sample = 0;
        long started = System.currentTimeMillis();
        while (true) {
            int pos = 0;
            while (pos < chunk.length) {
                int n = icy ? Math.min(untilMeta, chunk.length - pos) : chunk.length - pos;
                out.write(chunk, pos, n);
                pos += n;
                if (icy && (untilMeta -= n) == 0) {
                    out.write(meta);
                    untilMeta = META_INTERVAL;
                }
            }
            out.flush();
            // a tenth of a second of tone per chunk; the first two seconds go out at once
            chunk = new byte[SAMPLE_RATE / 10 * 2];
            for (int i = 0; i < chunk.length; i += 2, sample++) {
                short v = (short) (Math.sin(2 * Math.PI * frequency * sample / SAMPLE_RATE) * 6000);
                chunk[i] = (byte) v;
                chunk[i + 1] = (byte) (v >> 8);
            }
            long ahead = sample * 1000 / SAMPLE_RATE - (System.currentTimeMillis() - started) - 2000;
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** ICY metadata block: a length byte (in 16-byte units), then the text padded with zeros. */
    private static byte[] icyBlock(String text) {
        byte[] raw = text.getBytes(StandardCharsets.UTF_8);
        int units = (raw.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(raw, 0, block, 1, raw.length);
        return block;
    }

    /** RIFF/WAVE header for 16-bit mono PCM with the largest data size (an endless stream). */
    private static byte[] wavHeader() {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(0x7FFFFFFF - 8);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(0x7FFFFFFF - 44);
        return b.array();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/stations.txt");
        StationListStandIn standIn = new StationListStandIn(port, data);
        System.out.println("Station list stand-in at " + standIn.baseUrl() + " serving " + data);
        Thread.currentThread().join();
    }
}
