// Stand-in for the cricket data server (not available): answers each path that ApiUrls builds
// with the document stored for it in a data folder. Run: java server.DataServer <port> <data folder>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For a request to /p it sends, in this order: the file p itself (images, streams), the
 * document p.json, or, when p is a folder, the document named after a value of the request body
 * (the item the request is about: a match, a news link, a player), with every character other
 * than letters, digits, '.', '-' and '_' turned into '_'. Anything else is a 404. In a document,
 * "{server}" stands for this server's own address, so that it can link the images it serves.
 */
public class DataServer {

    private static final Pattern VALUE = Pattern.compile(":\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer http;
    private final File root;

    public DataServer(int port, File root) throws IOException {
        this.root = root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address to store as Server_Dom. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        File file = find(path, body);
        if (file == null || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] data = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                data = new String(data, StandardCharsets.UTF_8).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, type(file.getName()), data);
        }
    }

    private File find(String path, String body) {
        File file = new File(root, path);
        if (file.isFile()) {
            return file;
        }
        File doc = new File(root, path + ".json");
        if (doc.isFile()) {
            return doc;
        }
        if (file.isDirectory()) {
            for (Matcher value = VALUE.matcher(body); value.find(); ) {
                String name = value.group(1).replace("\\/", "/").replaceAll("[^A-Za-z0-9._-]", "_");
                File item = new File(file, name + ".json");
                if (item.isFile()) {
                    return item;
                }
            }
        }
        return null;
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "ts": return "video/mp2t";
            case "aac": return "audio/aac";
            case "mp4": return "video/mp4";
            case "wav": return "audio/wav";
            case "htm": case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        DataServer server = new DataServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Data server at " + server.url() + " on " + args[1]);
    }
}
