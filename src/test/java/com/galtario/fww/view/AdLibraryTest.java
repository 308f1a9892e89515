/*
 * Drives InterstitialBusinssDirector against the loopback AdServer and checks, through a recording
 * AdLoadCallback, which callback each ad type ends in, what is cached per type, which user id each
 * request sends and how AdConfigResolver's switches follow the active network. initDirector runs
 * before every test, so each helper assumes an initialised director. load blocks by pumping the
 * main looper until the recorder has heard two callbacks, so asynchronous results can be asserted
 * in order. The server and its AdServer.received log are shared by the whole class. A test that
 * inspects the log either clears it first or waits for one specific entry.
 */
package com.galtario.fww.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import adserver.AdServer;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.util.AdConfigResolver;
import com.galtario.fww.view.callback.AdLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest extends AdTestSupport {
    private final InterstitialBusinssDirector director = InterstitialBusinssDirector.getInstance();

    @Before
    public void initDirector() {
        director.init(RuntimeEnvironment.getApplication());
    }

    /** Writes down each callback it hears, with the ad and whether an image came. */
    static class Recorder implements AdLoadCallback {
        /**
         * Entries in arrival order, e.g. "start" then "loaded plaque-1 true". load waits on the
         * size of this list, so each callback must add exactly one entry.
         */
        final List<String> heard = new ArrayList<String>();

        public void onLoadStart(AdRequest adRequest) {
            heard.add("start");
        }

        public void onLoaded(AdRequest adRequest, TableplaqueAdInfo adInfo, Drawable drawable) {
            // Only whether a drawable came is kept, so a load without an image reads e.g. "loaded
            // x false".
            heard.add("loaded " + adInfo.getAdId() + " " + (drawable != null));
        }

        public void onImageMissing(TableplaqueAdInfo adInfo) {
            heard.add("imageMissing " + adInfo.getAdId());
        }

        public void onNoAd(AdRequest adRequest) {
            heard.add("noAd");
        }
    }

    /**
     * Returns once the start and one outcome have been heard. The list returned is the recorder's
     * own, so a later callback would still be appended to it.
     */
    private List<String> load(int type) throws InterruptedException {
        Recorder recorder = new Recorder();
        director.loadAd(type, recorder);
        await(() -> recorder.heard.size() == 2);
        return recorder.heard;
    }

    @Test
    public void loadAdAnswersEachKindOfReply() throws Exception {
        // Each type is expected to end in a different callback: 2 in a load with an image, 7 in
        // noAd, 3 in a missing image.
        assertEquals(List.of("start", "loaded plaque-1 true"), load(2));
        assertEquals(List.of("start", "noAd"), load(7));
        assertEquals(List.of("start", "imageMissing text-1"), load(3));
        // The missing image is also expected to reach the server as an imageEmpty event for that
        // ad.
        awaitReport("event=imageEmpty&adId=text-1");
    }

    @Test
    public void repliesAreKeptPerType() throws Exception {
        // Type 1 must start uncached, and loading type 1 must not fill type 2's slot.
        assertNull(director.getCachedAd(1));
        load(1);
        assertEquals("full-1", director.getCachedAd(1).getAdId());
        assertNull(director.getCachedAd(2));
    }

    @Test
    public void everyRequestCarriesTheSameUserId() throws Exception {
        // Clear the shared log so that only the two ad requests below are counted.
        AdServer.received.clear();
        load(2);
        load(7);
        // Keeps only ad requests and strips everything up to and including the last "uid=", e.g.
        // "/ad?type=2&uid=abc" gives "abc". Anything after the id would stay in the string.
        List<String> users = AdServer.received.stream().filter(r -> r.startsWith("/ad?"))
                .map(r -> r.replaceAll(".*uid=", "")).collect(Collectors.toList());
        assertEquals(2, users.size());
        assertEquals(users.get(0), users.get(1));
        // Two empty ids would pass the equality check, so this rules that case out.
        assertFalse(users.get(0).isEmpty());
    }

    @Test
    public void switchesFollowTheNetwork() throws Exception {
        // A cached type-1 ad is needed as the input to resolve.
        load(1);
        TableplaqueAdInfo ad = director.getCachedAd(1);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow changes what ConnectivityManager reports as the active network. The test
        // expects resolve to read it anew on every call: on for wifi, off for mobile.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdConfigResolver.resolve(app, ad).getClickDown().isOn());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(AdConfigResolver.resolve(app, ad).getClickDown().isOn());
        // With no active network at all, the fullscreen switch is expected to be off as well.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(AdConfigResolver.resolve(app, ad).getFullscreenDown().isOn());
    }
}
