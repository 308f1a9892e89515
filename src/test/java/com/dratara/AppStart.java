/*
 * Runs the whole app once inside Robolectric: it starts the local ad server, seeds the network
 * location, launches MainAct and then builds each started screen in turn. The map screen is
 * printed first. The ad screen opens only after background requests finish, so the run polls for
 * it with AdTestSupport.await before building IA.
 */
package com.dratara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galtario.fww.view.AdTestSupport;
import com.galtario.fww.view.IA;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric, not a test: the README's start command runs it. It
 * starts the ad server stand-in on loopback, gives the phone a last known network location
 * (-Dlatitude, -Dlongitude), starts MainAct and prints what each screen that opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = AdTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // Without the system properties, fixed default coordinates are used.
        location.setLatitude(Double.parseDouble(System.getProperty("latitude", "39.9151")));
        location.setLongitude(Double.parseDouble(System.getProperty("longitude", "116.4039")));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // setup runs create, start and resume, so MainAct has already started the map intent and
        // finished.
        Robolectric.buildActivity(MainAct.class).setup();

        // Robolectric does not launch started activities itself, so the intent is taken off the
        // queue and built by hand.
        Intent mapIntent = shadowOf(app).getNextStartedActivity();
        WhereMeActPage map = Robolectric.buildActivity(WhereMeActPage.class, mapIntent).setup().get();
        System.out.println("map screen: centre " + point(map.mcl.center) + ", zoom " + map.mcl.zoom);
        for (Overlay overlay : map.mBaiduMapView.getOverlays()) {
            System.out.println("  overlay: " + describe(overlay));
        }

        // Polls until another activity has been started; the lines below build it as IA.
        AdTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent adIntent = shadowOf(app).getNextStartedActivity();
        IA adScreen = Robolectric.buildActivity(IA.class, adIntent).setup().get();
        // The content frame's first child is taken as the plaque's root and its first child as the
        // image; every further child counts as a bottom button.
        ViewGroup plaque = (ViewGroup) ((ViewGroup) adScreen.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) plaque.getChildAt(0);
        // The image is set later than setup, so the run waits for it too.
        AdTestSupport.await(() -> image.getDrawable() != null);
        System.out.println("ad screen: image " + image.getDrawable().getIntrinsicWidth() + "x"
                + image.getDrawable().getIntrinsicHeight() + ", " + (plaque.getChildCount() - 1) + " bottom button");
        // Stops the server with no grace delay, letting the run end.
        server.stop(0);
    }

    private static String point(GeoPoint point) {
        // Coordinates are held in millionths of a degree: 39915100 prints as 39.9151.
        return point.latitudeE6 / 1e6 + "," + point.longitudeE6 / 1e6;
    }

    private static String describe(Overlay overlay) {
        if (overlay instanceof GraphicsOverlay) {
            Symbol.Color color = ((GraphicsOverlay) overlay).data.symbol.surface;
            return "circle of " + ((GraphicsOverlay) overlay).data.geometry.radius + " around "
                    + point(((GraphicsOverlay) overlay).data.geometry.center) + ", rgba " + color.red + ","
                    + color.green + "," + color.blue + "," + color.alpha;
        }
        if (overlay instanceof ItemizedOverlay) {
            return "base-station marker at " + point(((ItemizedOverlay<?>) overlay).items.get(0).point);
        }
        // Any overlay that is neither a circle nor an itemized marker list is treated as the
        // location overlay.
        MyLocationOverlay myLocation = (MyLocationOverlay) overlay;
        return "my location " + myLocation.data.latitude + "," + myLocation.data.longitude;
    }
}
