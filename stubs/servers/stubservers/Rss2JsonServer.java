// Stands in for the rss2json service https://api.rss2json.com (port 443): GET /v1/api.json?rss_url=URL
// reads the feed that URL names from data/feeds/<host><path>.xml and answers rss2json's JSON.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Unlike rss2json, which downloads the feed that rss_url names, this stub never goes to the
 * network. It turns the URL's host and path into a file under data/feeds, for example
 * data/feeds/<host><path>.xml, and parses that file. A feed with no such file gets the error
 * answer. Everything after "rss_url=" is read as the URL, so a query parameter placed after it
 * becomes part of the URL instead of being read on its own.
 */
final class Rss2JsonServer {
    private static final String MEDIA = "http://search.yahoo.com/mrss/";
    private static final String CONTENT = "http://purl.org/rss/1.0/modules/content/";
    private static final String DC = "http://purl.org/dc/elements/1.1/";

    private Rss2JsonServer() {}

    /** The HTTPS server, keyed by the PKCS12 keystore named by -Dstub.keystore (password "changeit"). */
    static HttpServer create() throws Exception {
        String keystore = System.getProperty("stub.keystore");
        if (keystore == null) throw new IllegalStateException("system property stub.keystore is not set");
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystore))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StubServers.route(server, ex -> {
            if (ex.getRequestURI().getPath().equals("/v1/api.json")) apiJson(ex);
            else StubServers.notFound(ex);
        });
        return server;
    }

    /** GET /v1/api.json?rss_url=URL (URL taken unencoded: everything after "rss_url="). */
    static void apiJson(HttpExchange ex) throws Exception {
        String raw = ex.getRequestURI().getRawQuery();
        int at = raw == null ? -1 : raw.indexOf("rss_url=");
        String url = at < 0 ? "" : StubServers.decode(raw.substring(at + "rss_url=".length()));
        Map<String, Object> answer = null;
        try {
            answer = feed(url);
        } catch (Exception e) {
            // no such file, not a URL, or not parseable RSS: rss2json's error answer below
        }
        if (answer != null) StubServers.json(ex, 200, answer);
        else StubServers.json(ex, 422, StubServers.obj("status", "error",
                "message", "Cannot download this RSS feed, make sure the Rss URL is correct."));
    }

    /** The rss2json answer for the feed file of url, or null when it is no RSS document. */
    static Map<String, Object> feed(String url) throws Exception {
        URI uri = new URI(url);
        if (uri.getHost() == null) return null;
        Path dir = StubServers.data("feeds").normalize();
        Path file = dir.resolve(uri.getHost() + uri.getPath() + ".xml").normalize();
        if (!file.startsWith(dir)) return null;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        DocumentBuilder builder = f.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler()); // throws on fatal errors without printing them
        Element root = builder.parse(file.toFile()).getDocumentElement();
        Element channel = child(root, null, "channel");
        if (!root.getTagName().equals("rss") || channel == null) return null;

        Element image = child(channel, null, "image");
        Map<String, Object> feed = StubServers.obj("url", url, "title", text(channel, null, "title"),
                "link", text(channel, null, "link"), "description", text(channel, null, "description"),
                "image", image == null ? "" : text(image, null, "url"));

        List<Object> items = new ArrayList<>();
        for (Node n = channel.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !"item".equals(n.getLocalName())) continue;
            Element e = (Element) n;
            String link = text(e, null, "link"), guid = text(e, null, "guid"), author = text(e, null, "author");
            String description = text(e, null, "description"), content = text(e, CONTENT, "encoded");
            items.add(StubServers.obj("title", text(e, null, "title"), "pubDate", date(text(e, null, "pubDate")),
                    "link", link, "guid", guid.isEmpty() ? link : guid,
                    "author", author.isEmpty() ? text(e, DC, "creator") : author, "thumbnail", thumbnail(e),
                    "description", description, "content", content.isEmpty() ? description : content));
        }
        return StubServers.obj("status", "ok", "feed", feed, "items", items);
    }

    /** media:thumbnail's url, else an image enclosure's url, else "". */
    static String thumbnail(Element item) {
        Element thumb = child(item, MEDIA, "thumbnail");
        if (thumb != null) return thumb.getAttribute("url");
        for (Node n = item.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "enclosure".equals(n.getLocalName()) && n.getNamespaceURI() == null
                    && ((Element) n).getAttribute("type").startsWith("image/"))
                return ((Element) n).getAttribute("url");
        return "";
    }

    /** RFC-822 date as rss2json gives it: "yyyy-MM-dd HH:mm:ss" in UTC (unparseable: as is). */
    static String date(String rfc822) {
        try {
            return ZonedDateTime.parse(rfc822, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return rfc822;
        }
    }

    /** The first child element with that namespace (null: none) and local name. */
    static Element child(Element parent, String ns, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName())
                    && (ns == null ? n.getNamespaceURI() == null : ns.equals(n.getNamespaceURI())))
                return (Element) n;
        return null;
    }

    static String text(Element parent, String ns, String name) {
        Element e = child(parent, ns, name);
        return e == null ? "" : e.getTextContent().trim();
    }
}
