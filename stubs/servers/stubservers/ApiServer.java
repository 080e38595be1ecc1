// Stands in for the app's API server http://fm.example (port 80): get_version.php,
// get_admobs.php, get_newspapers.php and the images they refer to.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ApiServer {
    private ApiServer() {}

    static HttpServer create() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        StubServers.route(server, ex -> {
            String path = ex.getRequestURI().getPath();
            switch (path) {
                case "/get_version.php": version(ex); break;
                case "/get_admobs.php": adMobs(ex); break;
                case "/get_newspapers.php": newspapers(ex); break;
                default:
                    if (path.startsWith("/images/")) image(ex, path.substring("/images/".length()));
                    else StubServers.notFound(ex);
            }
        });
        return server;
    }

    /** GET /get_version.php?radio_name=NAME, from versions.txt: radio_name TAB version_id TAB version. */
    static void version(HttpExchange ex) throws IOException {
        String name = StubServers.query(ex).getOrDefault("radio_name", "");
        for (String[] r : StubServers.rows("versions.txt")) {
            if (!name.isEmpty() && r[0].equals(name)) {
                StubServers.json(ex, 200, StubServers.obj("ResponseCode", "0", "ResponseMessage", "Version found",
                        "version_id", r[1], "version", r[2], "radio_name", r[0]));
                return;
            }
        }
        StubServers.json(ex, 200, StubServers.obj("ResponseCode", "1", "ResponseMessage", "No radio named '" + name + "'",
                "version_id", "", "version", "", "radio_name", ""));
    }

    /**
     * GET /get_admobs.php?date=yyyy-MM-dd&admin_id=ID, from admobs.txt:
     * admin_id TAB from TAB to TAB images TAB title TAB description TAB adLink (period inclusive;
     * a row that ends before adLink has none).
     */
    static void adMobs(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServers.query(ex);
        String admin = q.getOrDefault("admin_id", "");
        LocalDate date;
        try {
            date = LocalDate.parse(q.getOrDefault("date", ""));
        } catch (RuntimeException e) {
            date = null;
        }
        List<Object> ads = new ArrayList<>();
        for (String[] r : StubServers.rows("admobs.txt")) {
            if (date == null || !r[0].equals(admin)
                    || date.isBefore(LocalDate.parse(r[1])) || date.isAfter(LocalDate.parse(r[2]))) continue;
            ads.add(StubServers.obj("images", r[3], "title", r[4], "description", r[5], "adLink", r.length > 6 ? r[6] : null));
        }
        StubServers.json(ex, 200, ads);
    }

    /** GET /get_newspapers.php?admin_id=ID, from newspapers.txt: admin_id TAB newTitle TAB newURL TAB newImage. */
    static void newspapers(HttpExchange ex) throws IOException {
        String admin = StubServers.query(ex).getOrDefault("admin_id", "");
        List<Object> papers = new ArrayList<>();
        for (String[] r : StubServers.rows("newspapers.txt")) {
            if (!r[0].equals(admin)) continue;
            papers.add(StubServers.obj("newTitle", r[1], "newURL", r[2], "newImage", r[3]));
        }
        StubServers.json(ex, 200, papers);
    }

    /** GET /images/NAME: the file data/images/NAME. */
    static void image(HttpExchange ex, String name) throws IOException {
        Path dir = StubServers.data("images").normalize(), file = dir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(dir) || !Files.isRegularFile(file)) StubServers.notFound(ex);
        else StubServers.send(ex, 200, "image/png", Files.readAllBytes(file));
    }
}
