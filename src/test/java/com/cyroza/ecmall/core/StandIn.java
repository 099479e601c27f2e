package com.cyroza.ecmall.core;

import com.cyroza.ecmall.core.app.AppConstants;

import java.net.BindException;
import java.net.URI;

import stubserver.SignInServer;

/**
 * Starts the sign-in stand-in once, on the port the app's server setting names.
 */
public final class StandIn {
    private static SignInServer server;

    private StandIn() {
    }

    /** The running stand-in (null when another test class of this JVM started it). */
    public static SignInServer server() {
        return server;
    }

    /**
     * Every test class calls this; synchronized so that within one JVM only the first caller tries
     * to bind the port.
     */
    public static synchronized void start() throws Exception {
        if (server == null) {
            try {
                // The port comes from SERVER_URL. On BindException, server stays null, so later
                // calls try the bind again and server() keeps returning null.
                server = new SignInServer(URI.create(AppConstants.SERVER_URL).getPort()).start();
            } catch (BindException alreadyRunning) {
                // started by another test class in this JVM
            }
        }
    }
}
