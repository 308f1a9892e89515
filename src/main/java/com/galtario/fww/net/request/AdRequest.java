/*
 * Fetches one URL on a new thread, can parse the body with Gson into the given type, and posts the
 * result to the listener on the main thread. Reports pass no type and no listener, so only the GET
 * itself matters.
 */
package com.galtario.fww.net.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galtario.fww.model.ad.node.RootNode;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP GET to the ad server, sent on a background thread.
 */
public class AdRequest implements Runnable {
    private final String url;
    private final Type nodeType;
    private final AdRequestListener listener;

    /** nodeType null: the reply is not read; listener null: nobody waits for it (a report). */
    public AdRequest(String url, Type nodeType, AdRequestListener listener) {
        this.url = url;
        this.nodeType = nodeType;
        this.listener = listener;
    }

    public void send() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        RootNode<?> node = null;
        // The stream is opened even when nothing is parsed, because opening it sends the request;
        // try-with-resources closes it on every path.
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            if (nodeType != null) {
                node = new Gson().fromJson(reader, nodeType);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("AdRequest", url, e);
        }
        if (listener != null) {
            final RootNode<?> reply = node;
            // The same node fills both listener arguments, and this inside the lambda is the
            // AdRequest.
            new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(this, reply, reply));
        }
    }
}
