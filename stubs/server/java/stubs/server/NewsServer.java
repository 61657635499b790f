// Stand-in for the news API that network/HttpConstants names (its hosts can't be had here): a JDK HttpServer on this machine.
package stubs.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs with the port on its command line (0 = any free one) and prints its address; the app goes
 * to it with -Dnewsyun.server=ADDRESS. API requests carry the host they were written for in
 * X-Original-Host and are answered by NewsApi from data/seed.json. Requests without it get the
 * server's own files: /img/NAME.png, /audio/tone.wav, /upload/NAME (avatars sent to it) and the
 * pages under /page/ and /web/ (agreements).
 */
public class NewsServer {
    static final Path DATA = Paths.get("stubs/server/data");
    static final String ORIGINAL_HOST = "X-Original-Host";

    private final HttpServer http;
    private final NewsApi api;

    private NewsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new NewsApi(url(), JSON.parseObject(Files.readString(DATA.resolve("seed.json"))));
        http.createContext("/", this::handle);
        http.start();
    }

    public static NewsServer start(int port) throws IOException {
        return new NewsServer(port);
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = start(Integer.parseInt(args[0]));
        System.out.println("News API stand-in at " + server.url() + " (run the app with -Dnewsyun.server=" + server.url() + ")");
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** The data the answers come from (data/seed.json as read at the start); a change shows in the next answers. */
    public JSONObject seed() {
        return api.seed;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst(ORIGINAL_HOST);
            String path = exchange.getRequestURI().getPath();
            if (host != null) {
                Object answer = api.answer(host + path, new Request(exchange));
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("no API at " + host + path).getBytes(UTF_8));
                } else {
                    send(exchange, 200, "application/json;charset=utf-8", JSON.toJSONBytes(answer));
                }
            } else {
                file(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void file(HttpExchange exchange, String path) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("/(img/[a-z0-9]+\\.png|audio/tone\\.wav)").matcher(path)).matches() && Files.exists(DATA.resolve(m.group(1)))) {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", Files.readAllBytes(DATA.resolve(m.group(1))));
        } else if ((m = Pattern.compile("/upload/([\\w.-]+)").matcher(path)).matches() && api.upload(m.group(1)) != null) {
            send(exchange, 200, "application/octet-stream", api.upload(m.group(1)));
        } else if (path.startsWith("/page/") && api.page(path.substring(6)) != null) {
            send(exchange, 200, "text/html;charset=utf-8", api.page(path.substring(6)).getBytes(UTF_8));
        } else if (path.startsWith("/web/") && api.page(path.substring(1)) != null) {
            send(exchange, 200, "text/html;charset=utf-8", api.page(path.substring(1)).getBytes(UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The parameters of a request (query, form or multipart), its user (header frontUserId) and
     * device (header deviceId), and the file of a multipart upload.
     */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final String userId;
        final String deviceId;
        byte[] file;
        String fileName;

        Request(HttpExchange exchange) throws IOException {
            userId = exchange.getRequestHeaders().getFirst("frontUserId");
            deviceId = exchange.getRequestHeaders().getFirst("deviceId");
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] separator = ("--" + boundary).getBytes(ISO_8859_1);
            for (int at = indexOf(body, separator, 0), next; at >= 0; at = next) {
                int start = at + separator.length + 2;
                next = indexOf(body, separator, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0) {
                    return;
                }
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fileName.find()) {
                    file = value;
                    this.fileName = fileName.group(1);
                } else if (name.find()) {
                    params.put(name.group(1), new String(value, UTF_8));
                }
            }
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String str(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        long num(String name, long otherwise) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }
}
