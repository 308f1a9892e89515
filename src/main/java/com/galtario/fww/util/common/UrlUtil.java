/*
 * Holds the ad server address, set by the director's init, and resolves request, image and click
 * paths against it.
 */
package com.galtario.fww.util.common;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns addresses relative to the ad server into whole ones.
 */
public final class UrlUtil {
    private static String server;

    private UrlUtil() {
    }

    public static void setServer(String address) {
        server = address;
    }

    /** A relative address is resolved against the ad server's; a whole one comes back as it is. */
    public static String resolve(String url) {
        try {
            return new URL(new URL(server), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
