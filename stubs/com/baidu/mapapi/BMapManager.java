/* Stand-in for the Baidu map SDK, which no registry serves: it keeps what it is given and draws no map. */
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
    public final Application application;
    public String key;
    public boolean started;
    public int destroyCalls;

    public BMapManager(Application application) {
        this.application = application;
    }

    /**
     * The listener is ignored here; the real SDK reports its key check to it.
     */
    public void init(String key, Object listener) {
        this.key = key;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        destroyCalls++;
    }
}
