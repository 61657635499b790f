// Device stand-in (the phone): starts the stand-in news server, then runs Driver, the screen and finger, under Robolectric.
package com.zennolor.mobile.newsyun.device;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Usage: {@code Device [--activity <class>] [<command file> | -]}. Commands come from the file, or from standard
 * input for "-" (the default); without --activity the launcher activity of the manifest starts. See {@link Driver}.
 */
public final class Device {

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--activity") && i + 1 < args.length) {
                System.setProperty(Driver.ACTIVITY, args[++i]);
            } else {
                System.setProperty(Driver.COMMANDS, args[i]);
            }
        }
        startServer();
        Result result = new JUnitCore().run(Request.method(Driver.class, "drive"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // ---- The stand-in news server: the one place where the device starts it (wired at integration). ----
    /** The server's class in stubs/server/java; empty or absent from the class path: no server. */
    static final String SERVER_CLASS = "";
    /** The system property that the app's HTTP stand-in reads to reach the server. */
    static final String SERVER_PROPERTY = "";

    /** Starts the server on a free port of this machine and points the app at it. */
    static void startServer() throws Exception {
        Class<?> server;
        try {
            server = Class.forName(SERVER_CLASS);
        } catch (ClassNotFoundException e) {
            System.out.println("(no stand-in server: requests go to the URLs as written)");
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Method start = server.getMethod("start", int.class);
        start.invoke(null, port);
        String address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
        System.setProperty(SERVER_PROPERTY, address);
        System.out.println("(stand-in server at " + address + ")");
    }
}
