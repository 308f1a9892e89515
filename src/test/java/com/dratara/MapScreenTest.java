/*
 * Robolectric checks of the launcher and the map screen: MainAct's hand-off with and without a
 * location, the shifted point, overlays and zoom of WhereMeActPage, the unshifted variant, its
 * three buttons, the map-engine life cycle and the marker's tap handling. Screens are built
 * through at and open, which pass coordinates the way MainAct does.
 */
package com.dratara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;


import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the same extras MainAct sends, so screens can be opened at any point without a
     * location fix.
     */
    private static Intent at(Class<?> screen, double latitude, double longitude) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("latitude", latitude).putExtra("longitude", longitude);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, double latitude, double longitude) {
        // setup takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, at(screen, latitude, longitude)).setup().get();
    }

    @Test
    public void mainActOpensTheMapAtTheLastNetworkLocation() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        // The shadow's cached fix is what getLastKnownLocation returns.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Robolectric.buildActivity(MainAct.class).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WhereMeActPage.class.getName(), intent.getComponent().getClassName());
        assertEquals(31.2304, intent.getDoubleExtra("latitude", 0), 0);
        assertEquals(121.4737, intent.getDoubleExtra("longitude", 0), 0);
    }

    @Test
    public void mainActWithoutALocationSaysSoAndOpensNothing() {
        // No location is seeded in this test, so the last known one is null.
        Robolectric.buildActivity(MainAct.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapScreenShiftsThePointByItsLatitudeBand() {
        WhereMeActPage page = open(WhereMeActPage.class, 25.0, 110.0);
        // The overlays come in a fixed order: circle, then base-station marker, then my location.
        assertEquals(3, page.mBaiduMapView.getOverlays().size());
        GraphicsOverlay circle = (GraphicsOverlay) page.mBaiduMapView.getOverlays().get(0);
        assertEquals(800, circle.data.geometry.radius);
        Symbol.Color grey = circle.data.symbol.surface;
        assertEquals("80 80 80 60", grey.red + " " + grey.green + " " + grey.blue + " " + grey.alpha);
        OverlayItem marker = ((ItemizedOverlay<?>) page.mBaiduMapView.getOverlays().get(1)).items.get(0);
        // At latitude 25 the point moves north by 0.003 and east by 0.009 degrees, so 25.0 becomes
        // 25003000 millionths and 110.0 becomes 110009000.
        assertEquals(25003000, marker.point.latitudeE6);
        assertEquals(110009000, marker.point.longitudeE6);
        // Comparing the resource ids the two drawables were made from proves the marker image is
        // R.drawable.jizhan.
        assertEquals(shadowOf(page.getResources().getDrawable(R.drawable.jizhan)).getCreatedFromResId(),
                shadowOf(marker.marker).getCreatedFromResId());
        MyLocationOverlay myLocation = (MyLocationOverlay) page.mBaiduMapView.getOverlays().get(2);
        assertEquals(25.003, myLocation.data.latitude, 1e-9);
        assertEquals(16, page.mcl.zoom, 0);

        // Each row holds the input latitude and longitude, then the expected centre; at 40, for
        // example, both move by 0.005, and at 50 they move by 0.006 and 0.009.
        double[][] bands = {{-10, 100, -9.996, 100.009}, {20, 100, 20.004, 100.009}, {30, 100, 30.003, 100.009},
                {40, 100, 40.005, 100.005}, {50, 100, 50.006, 100.009}, {60, 100, 60.005, 100.005}};
        for (double[] band : bands) {
            GeoPoint center = open(WhereMeActPage.class, band[0], band[1]).mcl.center;
            // A delta of one millionth absorbs truncation: 20.004 * 1e6 can come out just under
            // 20004000 and cast to 20003999.
            assertEquals((int) (band[2] * 1e6), center.latitudeE6, 1);
            assertEquals((int) (band[3] * 1e6), center.longitudeE6, 1);
        }
    }

    @Test
    public void unshiftedScreenShowsThePointAsReceivedWithA500Circle() {
        // WhereMeActPageTest is expected to keep the point exactly as received and to draw a
        // circle of 500 instead of 800.
        WhereMeActPageTest page = open(WhereMeActPageTest.class, 31.2304, 121.4737);
        GraphicsOverlay circle = (GraphicsOverlay) page.mBaiduMapView.getOverlays().get(0);
        assertEquals(500, circle.data.geometry.radius);
        assertEquals(31230400, page.mcl.center.latitudeE6);
        assertEquals(121473700, page.mcl.center.longitudeE6);
        assertEquals(16, page.mcl.zoom, 0);
    }

    @Test
    public void googleMapButtonOpensThePointAtZoom16() {
        WhereMeActPage page = open(WhereMeActPage.class, 25.0, 110.0);
        page.findViewById(R.id.google_return).performClick();
        Uri uri = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("ditu.google.cn", uri.getHost());
        // The query carries the shifted point as q, not the one passed in, and the zoom as z.
        assertEquals("25.003,110.009", uri.getQueryParameter("q"));
        assertEquals("16", uri.getQueryParameter("z"));
    }

    @Test
    public void sendButtonWritesTheMapPictureAndSendsIt() {
        WhereMeActPage page = open(WhereMeActPage.class, 25.0, 110.0);
        File picture = new File(Environment.getExternalStorageDirectory(), "my_place.png");
        // Deleted first, so the length check can pass only if this click wrote the file.
        picture.delete();
        page.findViewById(R.id.position_sendMMS).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(Uri.parse("file://" + picture), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("我的位置", intent.getStringExtra("subject"));
        assertTrue(picture.length() > 0);

        // A zero-size map leaves nothing to draw, so the second click must show an error toast
        // naming IllegalArgumentException and start nothing.
        page.mBaiduMapView.layout(0, 0, 0, 0);
        page.findViewById(R.id.position_sendMMS).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("错误:java.lang.IllegalArgumentException"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void returnButtonClosesEvenAScreenOpenedWithoutExtras() {
        // Built with no intent extras at all, so the button must work even though no point was
        // given.
        WhereMeActPage page = Robolectric.buildActivity(WhereMeActPage.class).setup().get();
        page.findViewById(R.id.return_button).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void lifeCycleStopsStartsAndDestroysTheMapEngine() {
        ActivityController<WhereMeActPage> controller =
                Robolectric.buildActivity(WhereMeActPage.class, at(WhereMeActPage.class, 25.0, 110.0)).setup();
        BMapManager engine = controller.get().mBMapManager;
        // Pausing must stop the map engine and resuming start it again; destroying must call
        // destroy exactly once and clear the screen's reference.
        controller.pause();
        assertFalse(engine.started);
        controller.resume();
        assertTrue(engine.started);
        controller.pause().stop().destroy();
        assertEquals(1, engine.destroyCalls);
        assertNull(controller.get().mBMapManager);
    }

    @Test
    public void markerTapIsConsumedAndMapTapIsNot() {
        WhereMeActPage page = open(WhereMeActPage.class, 25.0, 110.0);
        WhereMeActPage.StationOverlay overlay = (WhereMeActPage.StationOverlay) page.mBaiduMapView.getOverlays().get(1);
        MapView map = page.mBaiduMapView;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The overlay prints rather than returning what it saw, so System.out is captured here and
        // restored in finally so later tests still print normally.
        System.setOut(new PrintStream(printed));
        try {
            // Tapping the marker's own point prints its index 0 yet returns false, while onTap by
            // index consumes the tap.
            assertFalse(overlay.onTap(overlay.items.get(0).point, map));
            assertEquals("item onTap: 0", printed.toString().trim());
            assertTrue(overlay.onTap(0));
            printed.reset();
            // A point away from the marker neither prints nor consumes the tap.
            assertFalse(overlay.onTap(new GeoPoint(1, 1), map));
            assertEquals("", printed.toString());
        } finally {
            System.setOut(out);
        }
    }
}
