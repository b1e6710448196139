/*
 * Stand-in for the outside parking and news feed server. It serves the parks feed at
 * /stellplatz/ext.xml from the file ext.xml and the news feed at /category/app-news/ from the file
 * news.xml of its folder (stubs/feedserver, or the folder it is started with), read at each
 * request, so that a run can change the data. It answers requests sent to it as an HTTP proxy, so
 * the app's fixed feed URLs reach it when the JVM's http.proxyHost/http.proxyPort point at it.
 * Start it alone with: java -cp target/classes feedserver.FeedServer [port] [folder]
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer implements HttpHandler {

    private final File folder;
    private final HttpServer server;

    // Starts serving the files of the folder on the given port of this machine (0: any free port)
    public FeedServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.equals("/stellplatz/ext.xml") ? new File(folder, "ext.xml")
                : path.equals("/category/app-news/") ? new File(folder, "news.xml") : null;
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/feedserver");
        System.out.println("Feed server on port " + new FeedServer(port, folder).port() + ", serving " + folder);
    }
}
