/*
 * Stand-in for the app's backend (Constants.DEV_BASE_URL), which can't be had here: an HTTP
 * server on 127.0.0.1 answering the app's calls from the records it keeps (see Store, Views and
 * the *Verbs classes). POST / takes a form or JSON body, or a query, with api=Entity.Verb;
 * POST /ApplicationApi/Multi takes {"Entity.Verb":{params..},..} and answers each under its key.
 * "Authorization: Bearer <token>" names the caller. A multipart POST and GET /files/<key> go to
 * the upload stand-in (Uploads). GET /HtmlRender/<Slot>?index=N renders the Content of item N of
 * that slot's Advertisement record, the page a banner's Link opens. Tests and the start run it in-process; main(port, dataFile) runs
 * it alone.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public final Store store;
    private final Api api = new Api();
    private final HttpServer server;
    public final Uploads uploads;

    public StubServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        uploads = new Uploads(url());
        store.uploads = uploads;
    }

    /** A server on a free port with the records of dataFile (or none). */
    public static StubServer start(Path dataFile) throws IOException {
        return new StubServer(0, Store.load(dataFile));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = new StubServer(port, Store.load(data));
        System.out.println("stand-in backend at " + server.url() + (data == null ? "" : " with " + data));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (exchange.getRequestURI().getPath().startsWith("/files/") || contentType != null && contentType.startsWith("multipart/form-data")) {
            upload(exchange, contentType);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/HtmlRender/")) {
            slidePage(exchange);
            return;
        }
        int status = 200;
        JsonElement answer;
        try {
            Long userId = caller(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonObject params = params(exchange);
            if (exchange.getRequestURI().getPath().endsWith("/ApplicationApi/Multi")) {
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    JsonElement sub = e.getValue();
                    JsonObject subParams = sub.isJsonObject() ? sub.getAsJsonObject() : new JsonParser().parse(sub.getAsString()).getAsJsonObject();
                    // A key may carry an alias after "$" ("Tutorial.Search$free") to send one verb twice.
                    String name = apiOf(subParams, e.getKey().replaceFirst("\\$.*", ""));
                    out.add(e.getKey(), api.call(new Call(name, subParams, store, userId)));
                }
                answer = out;
            } else {
                String name = apiOf(params, null);
                answer = api.call(new Call(name, params, store, userId));
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("Code", e.code);
            error.addProperty("Message", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("Message", String.valueOf(e));
            answer = error;
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The upload stand-in: a form upload, a kept file or its imageInfo. */
    private void upload(HttpExchange exchange, String contentType) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                body = uploads.upload(multipart(contentType, bytes(exchange.getRequestBody()))).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                byte[] file = uploads.file(URLDecoder.decode(exchange.getRequestURI().getPath().substring("/files/".length()), "UTF-8"));
                if (file == null) {
                    throw ApiError.notFound();
                }
                boolean info = "imageInfo".equals(exchange.getRequestURI().getQuery());
                body = info ? uploads.imageInfo(file).toString().getBytes(StandardCharsets.UTF_8) : file;
                type = info ? type : "application/octet-stream";
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(exchange, status, type, body);
    }

    /** The HTML page of one slide's Content; 404 when the slot has no such item. */
    private void slidePage(HttpExchange exchange) throws IOException {
        String slot = exchange.getRequestURI().getPath().substring("/HtmlRender/".length());
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int index = Integer.parseInt(query.replaceFirst(".*index=(\\d+).*", "$1"));
        String content = null;
        for (JsonObject ad : store.all("Advertisement")) {
            if (Views.is(ad, "Slot", slot) && ad.has("Items") && index < ad.getAsJsonArray("Items").size()) {
                content = ad.getAsJsonArray("Items").get(index).getAsJsonObject().get("Content").getAsString();
            }
        }
        byte[] body = ("<html><body>" + (content == null ? "" : content) + "</body></html>").getBytes(StandardCharsets.UTF_8);
        send(exchange, content == null ? 404 : 200, "text/html; charset=utf-8", body);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new java.util.HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headEnd = indexOf(body, crlf2, start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The api parameter, however its name is cased ("api", "Api"). */
    private static String apiOf(JsonObject params, String fallback) {
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase("api")) {
                return e.getValue().getAsString();
            }
        }
        return fallback;
    }

    private Long caller(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return store.userOf(authorization.substring("Bearer ".length()).trim());
    }

    /** The query's fields, then the body's: a JSON object or a form. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        form(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            JsonElement json;
            try {
                json = new JsonParser().parse(body);
            } catch (JsonParseException e) {
                // Some bodies are written by hand with a comma before a closing brace; the
                // backend takes them.
                json = new JsonParser().parse(body.replaceAll(",\\s*([}\\]])", "$1"));
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else {
            form(body, params);
        }
        return params;
    }

    private static void form(String text, JsonObject params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
