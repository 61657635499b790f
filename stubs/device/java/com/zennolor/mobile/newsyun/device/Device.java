// Device stand-in (the phone): starts the stand-in news server, then runs Driver, the screen and finger, under Robolectric.
package com.zennolor.mobile.newsyun.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.server.NewsServer;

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

    /** Starts the stand-in news server (stubs/server) on a free port and points the app's HTTP stand-in at it. */
    static void startServer() throws Exception {
        String address = NewsServer.start(0).url();
        System.setProperty("newsyun.server", address);
        System.out.println("(stand-in server at " + address + ")");
    }
}
