// Stand-in for the maker's lib_utils SntpClient (not served): network time from the NTP server that the setting names.
package spa.lyh.cn.lib_utils.ntp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {

    /** System property naming the NTP server, as host or host:port; unset means the device clock. */
    private static final String SERVER_PROPERTY = "ntp.server";

    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    /** Network time minus device time in ms; 0 until a server has answered. */
    private static volatile long offset;

    /** Asks the configured NTP server for the time on a background thread and keeps the offset. */
    public static void requestNtpTime() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            offset = 0;
            return;
        }
        new Thread(() -> {
            try {
                offset = query(server, 5000);
            } catch (IOException e) {
                Log.w("SntpClient", "NTP request to " + server + " failed", e);
            }
        }, "SntpClient").start();
    }

    private static long query(String server, int timeoutMs) throws IOException {
        int colon = server.lastIndexOf(':');
        String host = colon > 0 ? server.substring(0, colon) : server;
        int port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : 123;
        byte[] buf = new byte[48];
        buf[0] = 0x1b; // leap indicator 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            long requestTime = System.currentTimeMillis();
            socket.send(new DatagramPacket(buf, buf.length, InetAddress.getByName(host), port));
            socket.receive(new DatagramPacket(buf, buf.length));
            long responseTime = System.currentTimeMillis();
            long receiveTime = readTime(buf, 32);
            long transmitTime = readTime(buf, 40);
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        }
    }

    /** An NTP timestamp (seconds since 1900 and a 32-bit fraction) as ms since 1970. */
    private static long readTime(byte[] buf, int pos) {
        long seconds = readUnsigned32(buf, pos);
        long fraction = readUnsigned32(buf, pos + 4);
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buf, int pos) {
        return ((buf[pos] & 0xffL) << 24) | ((buf[pos + 1] & 0xffL) << 16) | ((buf[pos + 2] & 0xffL) << 8) | (buf[pos + 3] & 0xffL);
    }
}
