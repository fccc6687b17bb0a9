package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN, not part of the app: a small local HTTP server that takes the place of the app's
 * station list servers and of the radio stations' stream servers, which cannot be reached here.
 *
 * It serves, on the loopback address:
 * - any path ending in "/lastModified": the last-modified time (ms) of the station data file, as
 *   text digits (or, with {@code failing} set, an error text without digits);
 * - any path ending in "/s_data_x_new.bin": the station list, built at request time from the data
 *   file (7-line records: id, country code, name, stream url, genres, bitrate, keywords; a url
 *   starting with "/" is served by this server), in the encoding the app's StationListUpdater
 *   reads: Base64 of the reversed Base64 of the UTF-8 lines joined by "\n";
 * both with Content-Length and no content encoding;
 * - "/stream/{id}": an endless 16-bit mono 8 kHz WAV test tone, sent in real time after a short
 *   burst, with ICY metadata (icy-metaint) carrying "StreamTitle='{station name} - Test tone'"
 *   when the client asks for it (Icy-MetaData: 1).
 *
 * Start: java -cp target/test-classes standin.StationListStandIn [port] [data file]
 * (defaults: 8080, stubs/stations.txt); then point the app's station server setting
 * (pref PREFS_STATION_SERVER or resource station_server_url) at http://127.0.0.1:{port}.
 */
public final class StationListStandIn {
    static final int SAMPLE_RATE = 8000;
    static final int META_INTERVAL = 4000;

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataFile;
    /** When set, lastModified answers an error text without digits, which the app reads as -1. */
    public volatile boolean failing;
    /** Number of station list requests served. */
    public final AtomicInteger listRequests = new AtomicInteger();

    public StationListStandIn(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "station-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to put into the app's station server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.endsWith("/lastModified")) {
                String text = failing ? "Service unavailable" : String.valueOf(dataFile.lastModified());
                sendFixed(exchange, "text/plain", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/s_data_x_new.bin")) {
                listRequests.incrementAndGet();
                sendFixed(exchange, "application/octet-stream", encodedList(hostOf(exchange)).getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/stream/")) {
                sendStream(exchange, path.substring("/stream/".length()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    private String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + server.getAddress().getPort();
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

    private static void sendFixed(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendStream(HttpExchange exchange, String id) throws IOException {
        String name = "Stand-in station " + id;
        List<String> lines = records(hostOf(exchange));
        for (int i = 0; i + 2 < lines.size(); i += 7) {
            if (lines.get(i).trim().equals(id)) {
                name = lines.get(i + 2);
            }
        }
        int frequency = 220 + (Math.abs(id.hashCode()) % 8) * 55;
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", "audio/wav");
        headers.set("icy-name", name);
        if (icy) {
            headers.set("icy-metaint", String.valueOf(META_INTERVAL));
        }
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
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
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(0x7FFFFFFF - 8);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(0x7FFFFFFF - 44);
        return b.array();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/stations.txt");
        StationListStandIn standIn = new StationListStandIn(port, data);
        System.out.println("Station list stand-in at " + standIn.baseUrl() + " serving " + data);
    }
}
