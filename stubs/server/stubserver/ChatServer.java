/*
 * Stand-in for the customer-service chat service that the chat SDK's socket
 * (com.example.weblibrary SocketIOClient, Config.SocketAddress) connects to, which can't be had
 * here: a socket.io server (the served netty-socketio) on 127.0.0.1. A talk is keyed by the
 * packets' clientId: each packet on "com_eiisys_sdk" ({version, packageType, packageId, clientId,
 * body: a JSON array as text}) joins its sender to the talk, is kept there and is passed on to
 * everyone in it, the sender too. A "CQST" (talk request) is answered with an "SLNK" naming the
 * staff member who takes the talk. Tests run it in-process; main(port) runs it alone.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServer {

    static final String EVENT = "com_eiisys_sdk";
    private final SocketIOServer server;
    private final int port;
    private final String staff;
    private final Map<String, List<JsonObject>> talks = new ConcurrentHashMap<>();

    public ChatServer(int port, String staff) {
        this.port = port;
        this.staff = staff;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener(EVENT, Map.class, (client, packet, ack) -> {
            JsonObject in = new Gson().toJsonTree(packet).getAsJsonObject();
            String talk = in.get("clientId").getAsString();
            JsonElement body = in.get("body");
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonParser().parse(body.getAsString()).getAsJsonArray();
            client.joinRoom(talk);
            JsonArray answer = new JsonArray();
            for (JsonElement item : items) {
                if (!item.isJsonObject()) {
                    continue;
                }
                talk(talk).add(item.getAsJsonObject());
                if ("CQST".equals(item.getAsJsonObject().get("cmd").getAsString())) {
                    JsonObject link = new JsonObject();
                    link.addProperty("cmd", "SLNK");
                    link.addProperty("nickname", staff);
                    answer.add(link);
                }
            }
            Map<String, Object> relay = new LinkedHashMap<>(packet);
            relay.put("body", items.toString());
            server.getRoomOperations(talk).sendEvent(EVENT, relay);
            if (answer.size() > 0) {
                Map<String, Object> out = new LinkedHashMap<>(packet);
                out.put("body", answer.toString());
                server.getRoomOperations(talk).sendEvent(EVENT, out);
            }
        });
        server.start();
    }

    /** A server on a free port whose staff member is called staff. */
    public static ChatServer start(String staff) throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        return new ChatServer(port, staff);
    }

    /** What the talk has been sent so far, in order: the body items of its packets. */
    public List<JsonObject> talk(String clientId) {
        return talks.computeIfAbsent(clientId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) {
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081, "客服");
        System.out.println("stand-in chat service at " + server.url());
    }
}
