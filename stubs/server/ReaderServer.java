/*
 * Stand-in for the app's own server, run on this machine (JDK com.sun.net.httpserver, 127.0.0.1).
 * Catalog, chapter text and read history are a working replacement: it serves a folder of books
 * (<booksDir>/<book_id>/catalog.json and <booksDir>/<book_id>/<chapter_id>.txt) and records read
 * history in memory. Sign-in, ads and chapter purchase are plain stand-ins with fixed answers
 * (purchase, reward and ticket always answer unpaid).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers every request from one handler that picks a reply by path and method, after merging
 * query parameters with, for POST, URL-encoded body parameters that override them; book files are
 * read from the folder on each request, and history stays in this instance's memory.
 */
public class ReaderServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}";
    private final File booksDir;
    private final HttpServer server;
    private final List<String[]> history = new CopyOnWriteArrayList<>();
    private final AtomicInteger users = new AtomicInteger();

    /** Binds 127.0.0.1:port (0 = a free port); start() serves. */
    public ReaderServer(File booksDir, int port) {
        this.booksDir = booksDir;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The recorded read history, "type,book_id,chapter_id" per entry, in order. */
    public List<String> getHistory() {
        List<String> list = new ArrayList<>();
        for (String[] h : history) list.add(h[0] + "," + h[1] + "," + h[2]);
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            if (post) p.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            if (!post && (path.equals("/api/book/catalog") || path.equals("/api/chapter/text"))) {
                boolean text = path.endsWith("text");
                File f = bookFile(p.get("book_id"), text ? p.get("chapter_id") : null, text);
                if (f == null || !f.isFile()) send(ex, 404, JSON, NOT_FOUND);
                else send(ex, 200, text ? "text/plain; charset=utf-8" : JSON, Files.readAllBytes(f.toPath()));
            } else if (path.equals("/api/read/history")) {
                if (!post) {
                    send(ex, 200, JSON, historyJson());
                } else if (p.get("type") == null || p.get("book_id") == null || p.get("chapter_id") == null) {
                    send(ex, 400, JSON, "{\"code\":1,\"msg\":\"type, book_id and chapter_id are required\"}");
                } else {
                    history.add(new String[]{p.get("type"), p.get("book_id"), p.get("chapter_id")});
                    send(ex, 200, JSON, "{\"code\":0,\"msg\":\"ok\"}");
                }
            } else if (post && (path.equals("/api/user/device-login") || path.equals("/api/user/phone-login"))) {
                int uid = users.incrementAndGet();
                send(ex, 200, JSON, "{\"code\":0,\"msg\":\"ok\",\"user_token\":\"user-token-" + uid + "\",\"uid\":" + uid + "}");
            } else if (!post && path.equals("/api/ad/read")) {
                send(ex, 200, JSON, "{\"ad_type\":1,\"ad_image\":\"" + esc(getUrl() + "/api/ad/image.png") + "\"}");
            } else if (!post && path.equals("/api/ad/image.png")) {
                send(ex, 200, "image/png", adImage());
            } else if (post && (path.equals("/api/chapter/buy") || path.equals("/api/reward/send") || path.equals("/api/ticket/send"))) {
                send(ex, 200, JSON, "{\"code\":1,\"msg\":\"余额不足，本章未购买\"}");
            } else {
                send(ex, 404, JSON, NOT_FOUND);
            }
        } finally {
            ex.close();
        }
    }

    /** The book's catalog.json, or its <chapterId>.txt; null unless the ids are numbers. */
    private File bookFile(String bookId, String chapterId, boolean text) {
        try {
            File dir = new File(booksDir, String.valueOf(Long.parseLong(bookId)));
            return new File(dir, text ? Long.parseLong(chapterId) + ".txt" : "catalog.json");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String historyJson() {
        StringBuilder sb = new StringBuilder("[");
        for (String[] h : history) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"type\":\"").append(esc(h[0]))
                    .append("\",\"book_id\":\"").append(esc(h[1]))
                    .append("\",\"chapter_id\":\"").append(esc(h[2])).append("\"}");
        }
        return sb.append("]").toString();
    }

    /** A solid coloured rectangle as PNG, drawn without a display. */
    private static byte[] adImage() throws IOException {
        int w = 600, h = 200;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xE8743B);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> parse(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Args: booksDir [port] (default 8088). */
    public static void main(String[] args) {
        if (args.length < 1) throw new IllegalArgumentException("usage: java server.ReaderServer <booksDir> [port]");
        ReaderServer s = new ReaderServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8088);
        s.start();
        System.out.println("ReaderServer serving " + args[0] + " at " + s.getUrl());
    }
}
