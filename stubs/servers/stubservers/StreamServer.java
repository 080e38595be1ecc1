// Stands in for the radio station's stream server (Shoutcast-like, http://radio.example:8000):
// the audio stream, the title now playing and the plain-text document naming the stream URL.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

final class StreamServer {
    private StreamServer() {}

    static HttpServer create() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
        StubServers.route(server, ex -> {
            switch (ex.getRequestURI().getPath()) {
                case "/stream": stream(ex); break;
                case "/currentsong": currentSong(ex); break;
                case "/station.txt": station(ex); break;
                default: StubServers.notFound(ex);
            }
        });
        return server;
    }

    /** GET /stream: the audio bytes of data/stream.wav. */
    static void stream(HttpExchange ex) throws IOException {
        StubServers.send(ex, 200, "audio/wav", Files.readAllBytes(StubServers.data("stream.wav")));
    }

    /**
     * GET /currentsong: the playlist.txt entry ("seconds TAB Artist - Title") playing now, found by
     * cycling through the list by each entry's duration since the server started. sid is ignored.
     */
    static void currentSong(HttpExchange ex) throws IOException {
        List<String[]> rows = StubServers.rows("playlist.txt");
        double total = 0;
        for (String[] r : rows) total += Double.parseDouble(r[0].trim());
        String title = "";
        if (total > 0) {
            double t = (StubServers.elapsedMillis() / 1000.0) % total;
            for (String[] r : rows) {
                title = r[1];
                t -= Double.parseDouble(r[0].trim());
                if (t < 0) break;
            }
        }
        StubServers.send(ex, 200, "text/plain", title);
    }

    /** GET /station.txt: the document whose lines name the stream URL. */
    static void station(HttpExchange ex) throws IOException {
        StubServers.send(ex, 200, "text/plain", Files.readString(StubServers.data("station.txt")));
    }
}
