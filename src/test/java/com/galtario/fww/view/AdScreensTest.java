/*
 * Runs the ad screens end to end under Robolectric against the loopback server. The map page
 * should start IA with show type 2. IA instances built with a show-type extra are checked for
 * their image, reports, timed hide, click handling per network switch and the close broadcast.
 * openPlaque initialises the director, builds IA with type 2 and waits for the plaque image.
 * onNetwork sets the active network through the ConnectivityManager shadow. idleFor advances the
 * main looper's clock, so timed hides and animations run without real waiting.
 */
package com.galtario.fww.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dratara.WhereMeActPage;
import com.galtario.fww.constant.Keys;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest extends AdTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InterstitialBusinssDirector director = InterstitialBusinssDirector.getInstance();

    /**
     * Robolectric only records started activities. This takes the next one off that queue and
     * fails unless its class is IA, so a later peek or get sees only newer starts.
     */
    private Intent awaitAdScreen() throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IA.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private IA openPlaque() throws InterruptedException {
        director.init(app);
        // setup drives the new activity through create, start and resume.
        IA screen = Robolectric.buildActivity(IA.class, new Intent(app, IA.class).putExtra(Keys.EXTRA_SHOW_TYPE, 2)).setup().get();
        // The image arrives asynchronously, so the screen is returned only once adImage holds a
        // drawable.
        await(() -> screen.plaqueView.adImage.getDrawable() != null);
        return screen;
    }

    private void onNetwork(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Gson's fromJson reads leniently, which permits the unquoted keys and single quotes the tests
     * write.
     */
    private static TableplaqueAdInfo ad(String json) {
        return new Gson().fromJson(json, TableplaqueAdInfo.class);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due in that
     * span; nothing really sleeps.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mapScreenOpensThePlaqueOnceItsImageHasLoaded() throws Exception {
        // The page gets latitude and longitude extras. The test then expects it to start IA with
        // show type 2.
        Robolectric.buildActivity(WhereMeActPage.class, new Intent(app, WhereMeActPage.class)
                .putExtra("latitude", 25.0).putExtra("longitude", 110.0)).setup();
        assertEquals(2, awaitAdScreen().getIntExtra(Keys.EXTRA_SHOW_TYPE, 0));
    }

    @Test
    public void plaqueShowsItsAdThenHidesAfterShowTime() throws Exception {
        IA screen = openPlaque();
        // In the default portrait configuration, the bitmap is expected unturned and 40 pixels
        // wide.
        assertEquals(40, ((BitmapDrawable) screen.plaqueView.adImage.getDrawable()).getBitmap().getWidth());
        assertNotNull(screen.plaqueView.customView);
        awaitReport("event=shown&type=2&adId=plaque-1");
        // Still up after 2000 ms, finishing after 4000 ms in total: the hide must fall due between
        // 2 s and 4 s of looper time.
        idleFor(2000);
        assertFalse(screen.isFinishing());
        idleFor(2000);
        assertTrue(screen.isFinishing());

        IA kept = openPlaque();
        // After cancelHide, even 10 s of looper time must not finish the screen.
        kept.plaqueView.cancelHide();
        idleFor(10000);
        assertFalse(kept.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePlaqueTurnsTheImage() throws Exception {
        Drawable shown = openPlaque().plaqueView.adImage.getDrawable();
        // Scales the width to a height of 40, so the check is on proportion, not size: a drawable
        // 120 wide and 80 high gives 120*40/80 = 60.
        assertEquals(60, shown.getIntrinsicWidth() * 40 / shown.getIntrinsicHeight());
    }

    @Test
    public void plaqueClosesWithoutAnAdOrAnImage() throws Exception {
        director.init(app);
        // The view is made and initialised directly, outside any activity, so only the callback's
        // effect on it is counted.
        TablePlaqueView view = new TablePlaqueView();
        view.init(app, 100, 100);
        // One-element array so that the lambda can increment it.
        int[] closed = {0};
        view.setCallback(() -> closed[0]++);
        PlaqueAdCallback callback = new PlaqueAdCallback(view);
        TableplaqueAdInfo ad = ad("{adId: 'gone-1'}");
        // No ad, a missing image and a load without a drawable are each expected to close the view
        // once, hence 3. The requests are passed as null, so these paths must not touch them.
        callback.onNoAd(null);
        callback.onImageMissing(ad);
        callback.onLoaded(null, ad, null);
        assertEquals(3, closed[0]);
        // The load without an image is expected to be reported as showFailed for the ad's id.
        awaitReport("event=showFailed&type=2&adId=gone-1");
    }

    @Test
    public void plaqueClicksCountAsTheClickSwitchSays() throws Exception {
        // Under wifi, a click on the image is expected to start nothing. A click on customView
        // should open the ad's URL and be reported.
        onNetwork(ConnectivityManager.TYPE_WIFI);
        IA screen = openPlaque();
        screen.plaqueView.adImage.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.plaqueView.customView.performClick();
        assertEquals("https://example.com/plaque", shadowOf(app).getNextStartedActivity().getDataString());
        awaitReport("event=click&adId=plaque-1");
        // idle runs what the click queued. The further 500 ms lets a delayed finish fall due
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        idleFor(500);
        assertTrue(screen.isFinishing());

        screen = openPlaque();
        // Swapping in an ad whose wifi clickDown switch is on makes the image itself open that
        // ad's URL. The image click is expected to read adInfo at click time.
        screen.plaqueView.adInfo = ad("{adId: 'on-1', clickUrl: 'https://example.com/on',"
                + " wifiSwitches: {clickDown: {on: true}}}");
        screen.plaqueView.adImage.performClick();
        assertEquals("https://example.com/on", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullScreenAdShowsTheCachedAdAndCountsClicksWhenItsSwitchIsOn() throws Exception {
        director.init(app);
        // showAd(1) is expected to start IA with show type 1. Robolectric does not launch it, so
        // the test builds it from the captured intent.
        director.showAd(1);
        Intent intent = awaitAdScreen();
        assertEquals(1, intent.getIntExtra(Keys.EXTRA_SHOW_TYPE, 0));
        IA screen = Robolectric.buildActivity(IA.class, intent).setup().get();
        // The ad is set on adContainer asynchronously; wait for it before checking the drawable.
        await(() -> screen.adContainer.getAdInfo() != null);
        assertNotNull(screen.adContainer.getDrawable());
        awaitReport("event=shown&type=1&adId=full-1");
        // Same ad on two networks: mobile leaves the click without effect, while wifi opens its
        // URL. This matches the type-1 switch results in AdLibraryTest.
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        screen.adContainer.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        onNetwork(ConnectivityManager.TYPE_WIFI);
        screen.adContainer.performClick();
        assertEquals("https://example.com/full", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeBroadcastFinishesTheAdScreen() throws Exception {
        IA plaque = openPlaque();
        // The broadcast is delivered through the main looper, which must be idled before the
        // check.
        app.sendBroadcast(new Intent(Keys.ACTION_CLOSE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plaque.isFinishing());

        // Built without a show-type extra. The close is expected to run a 500 ms ScaleAnimation on
        // adContainer, which 1000 ms of looper time lets end.
        IA fullScreen = Robolectric.buildActivity(IA.class, new Intent(app, IA.class)).setup().get();
        app.sendBroadcast(new Intent(Keys.ACTION_CLOSE));
        idleFor(1000);
        assertTrue(fullScreen.isFinishing());
        Animation shrink = fullScreen.adContainer.getAnimation();
        assertTrue(shrink instanceof ScaleAnimation && shrink.hasEnded());
        assertEquals(500, shrink.getDuration());
    }
}
