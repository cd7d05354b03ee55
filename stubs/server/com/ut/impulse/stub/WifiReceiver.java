// Stand-in for the gym's Wi-Fi receiver (a device): its set-up link, TCP port 1213 on its own access point, here on loopback (O6).
package com.ut.impulse.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app (service/TcpThread) sends bare commands without a delimiter: "Keepalive" every second
 * (not answered), "A&lt;ssid&gt;" (answered "ok\r\n"), then "B&lt;password&gt;" and "C&lt;host number&gt;"
 * from two threads, so they may come in one read and in either order (Keepalives in between are
 * dropped). Once both have come the receiver joins the network: it answers 0x01 when the network
 * is in its reach and the password is right, 0x00 when not.
 */
public class WifiReceiver {
    /** One command and what follows it in the same read: A takes the rest; C takes digits; B ends at a C with the 3-digit host. */
    private static final Pattern COMMAND = Pattern.compile("A(.*)|C(\\d+)(.*)|B(.*?)(C\\d{3}(?:[AB].*)?)?", Pattern.DOTALL);

    /** The networks in the receiver's reach: SSID -> password. */
    public final Map<String, String> networks = new ConcurrentHashMap<>();
    /** What the app sent last. */
    public volatile String ssid, password, host;
    /** The network the receiver has joined, or null. */
    public volatile String joined;
    private final ServerSocket server;

    public WifiReceiver() throws IOException {
        server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
    }

    public WifiReceiver start() {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "receiver-link").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "receiver-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] buf = new byte[512];
            int n;
            while ((n = in.read(buf)) > 0) {
                String rest = new String(buf, 0, n, StandardCharsets.UTF_8).replace("Keepalive", "");
                while (!rest.isEmpty()) {
                    Matcher m = COMMAND.matcher(rest);
                    if (!m.matches()) {
                        break;
                    }
                    if (m.group(1) != null) {
                        ssid = m.group(1);
                        password = null;
                        host = null;
                        out.write("ok\r\n".getBytes(StandardCharsets.US_ASCII));
                        break;
                    }
                    if (m.group(2) != null) {
                        host = m.group(2);
                        rest = m.group(3);
                    } else {
                        password = m.group(4);
                        rest = m.group(5) == null ? "" : m.group(5);
                    }
                    if (password != null && host != null) {
                        joined = password.equals(networks.get(ssid)) ? ssid : null;
                        out.write(new byte[] {(byte) (joined != null ? 1 : 0), '\r', '\n'});
                    }
                }
            }
        } catch (IOException e) {
            // the app closed the link
        }
    }
}
