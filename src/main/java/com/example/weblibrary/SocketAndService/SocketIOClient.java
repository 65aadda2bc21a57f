/*
 * Keeps one process-wide Socket.IO connection. SocketService calls startExecutor on a worker
 * thread, which builds a websocket-only socket, attaches the event listeners and connects. The
 * connect listener stops SocketService, sets isConnected and Config.isSocketConnected, and
 * notifies H5Schedule; the disconnect, connect-error and timeout listeners clear both flags. send
 * emits only while isConnected is true, and incoming "com_eiisys_sdk" events go to H5Schedule one
 * argument at a time. closeSocket detaches listeners and drops the singleton, so the next
 * getInstance builds a fresh client.
 */
package com.example.weblibrary.SocketAndService;

import android.content.Intent;

import com.example.weblibrary.ChatExchange.H5Schedule;
import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class SocketIOClient {
    /**
     * Set by startExecutor, emitted on by send under lock, and nulled by closeSocket.
     */
    private Socket socket;
    /**
     * Mirrors Config.isSocketConnected for this instance; send drops data while it is false.
     */
    private boolean isConnected = false;
    // 单例模式
    private static volatile SocketIOClient instance;
    /**
     * The volatile field lets the unsynchronized first check see a fully built instance, and the
     * second check inside the lock stops two threads that both saw null from creating two clients.
     */
    public static SocketIOClient getInstance() {
        if (instance == null) {
            synchronized (SocketIOClient.class) {
                if (instance == null) {
                    instance = new SocketIOClient();
                }
            }
        }
        return instance;
    }

    public void startExecutor(String address) {
        try {
            // Only the websocket transport is used, with no polling fallback; reconnection is
            // automatic with 1000 ms between attempts, the connection timeout is 500 ms, and the
            // query string carries Config.arg to the server.
            IO.Options options = new IO.Options();
            options.transports = new String[] { "websocket" };
            options.reconnection = true;
            options.reconnectionDelay = 1000;
            options.timeout = 500;
            options.path = "/socket.io";
            options.query = "srv=kfsdk&arg=" + Config.arg;
            LogUtil.i("SocketIOClient connecting " + address);
            socket = IO.socket(address, options);
            // Every listener is attached before connect(), so the first connect or connect_error
            // event cannot fire with no handler.
            socket.on("error", error);
            socket.on("message", message);
            socket.on("connect", onConnect);
            socket.on("disconnect", onDisconnect);
            socket.on("connect_error", onConnectError);
            socket.on("connect_timeout", onConnectTimeoutError);
            socket.on("reconnect", reConnection);
            socket.on("com_eiisys_sdk", receiveMsg);
            socket.connect();
        } catch (URISyntaxException e) {
            // On a malformed address no socket is created, the field keeps its earlier value and
            // nothing connects.
            e.printStackTrace();
            LogUtil.e(e.getLocalizedMessage());
        }
    }

    public void send(Object data) {
        // The payload is serialised with Gson for this log even when it is then dropped or logging
        // is off.
        LogUtil.i("SocketIOClient send: " + new Gson().toJson(data));
        // While disconnected the data is discarded, not queued.
        if (isConnected) {
            // The lock serialises emits from several threads; the null check covers a socket
            // already cleared by closeSocket.
            synchronized (lock) {
                if (socket != null) {
                    socket.emit("com_eiisys_sdk", data);
                }
            }
        }
    }

    private Emitter.Listener error =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient error");
                    for (Object data : args) {
                        LogUtil.i("SocketIOClient error: " + new Gson().toJson(data));
                    }
                }
            };
    private Emitter.Listener message =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient message");
                    for (Object data : args) {
                        LogUtil.i("SocketIOClient message: " + new Gson().toJson(data));
                    }
                }
            };
    private Emitter.Listener onDisconnect =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient disconnect");
                    // Disconnect, connect error and timeout all reset both flags the same way, so
                    // send stops emitting until onConnect fires again.
                    Config.isSocketConnected = false;
                    isConnected = false;
                }
            };
    private Emitter.Listener onConnectError =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient connect error");
                    Config.isSocketConnected = false;
                    isConnected = false;
                }
            };
    private Emitter.Listener onConnectTimeoutError =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient connect timeout");
                    Config.isSocketConnected = false;
                    isConnected = false;
                }
            };
    private Emitter.Listener onConnect =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LogUtil.i("SocketIOClient connected");
                    for (Object data : args) {
                        LogUtil.i("SocketIOClient connected: " + new Gson().toJson(data));
                    }
                    // Once connected the service that started the connection is stopped;
                    // Config.mContext must already be set when this event arrives.
                    Intent stopIntent = new Intent(Config.mContext, SocketService.class);
                    Config.mContext.stopService(stopIntent);
                    Config.isSocketConnected = true;
                    isConnected = true;
                    H5Schedule.getInstance().connectSuccess();
                }
            };
    private Emitter.Listener reConnection =
            new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Only logs; the flags are left to the connect and disconnect listeners.
                    LogUtil.i("SocketIOClient reconnect");
                }
            };
    private Emitter.Listener receiveMsg =
            new Emitter.Listener(){
                @Override
                public void call(Object... args) {
                    for (Object data : args) {
                        LogUtil.i("SocketIOClient receive: " + new Gson().toJson(data));
                        // The cast requires each argument of this event to be an org.json
                        // JSONObject; the arguments are handed to H5Schedule separately, in order.
                        JSONObject object = (JSONObject) data;
                        H5Schedule.getInstance().receiveMsg(object);
                    }
                }
            };

    /**
     * Initialised when the instance is constructed, so it exists before any send call even though
     * it is declared after send.
     */
    private Object lock = new Object();

    public void closeSocket() {
        LogUtil.i("SocketIOClient close");
        // With no socket nothing happens, and instance stays set.
        if (this.socket != null) {
            this.socket.off("connect", this.onConnect);
            this.socket.off("disconnect", this.onDisconnect);
            this.socket.off("connect_error", this.onConnectError);
            this.socket.off("connect_timeout", this.onConnectTimeoutError);
            this.socket.off("reconnect", this.reConnection);
            this.socket.off("com_eiisys_sdk", this.receiveMsg);
            // After the disconnect, clearing instance means a later getInstance returns a new
            // client that needs startExecutor again.
            this.socket.disconnect();
            this.socket = null;
            instance = null;
        }
    }
}
