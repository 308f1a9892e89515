/*
 * Central singleton of the ad flow, and init must run first: it keeps the application context,
 * reads the server address from the app's meta-data into UrlUtil and builds the intent for IA.
 * showAd then requests ads of a type with the stored user id, keeps any returned list in shared
 * preferences, preloads its images and passes the reply to the load callback. Views pick an ad
 * with getCachedAd and report shows, failures and clicks back through GETs whose replies are
 * dropped.
 */
package com.galtario.fww.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galtario.fww.constant.Keys;
import com.galtario.fww.model.UserInfo;
import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.model.ad.node.RootNode;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.util.common.Constant;
import com.galtario.fww.util.common.UrlUtil;
import com.galtario.fww.util.graphics.ImageLoader;
import com.galtario.fww.view.callback.AdLoadCallback;
import com.google.gson.Gson;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * 插屏广告指挥者: loads the ads from the ad server, keeps them, opens the ad screen and reports
 * what becomes of them.
 */
public class InterstitialBusinssDirector {
    private static final String PREFERENCES = "fww";
    private static final String KEY_USER = "user";
    private static final String KEY_ADS = "ads";
    private static InterstitialBusinssDirector instance;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final BitmapFactory.Options imageLoadParam = new BitmapFactory.Options();
    private Context context;
    /** Opens IA; the launch callbacks put the show type on it. */
    Intent activityIntent;

    /**
     * Created lazily under the class lock, so threads that call this at once still share one
     * director.
     */
    public static synchronized InterstitialBusinssDirector getInstance() {
        if (instance == null) {
            instance = new InterstitialBusinssDirector();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton does not hold on to the calling
        // activity.
        this.context = context.getApplicationContext();
        try {
            UrlUtil.setServer(this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(Constant.SERVER_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("Director", e);
        }
        activityIntent = new Intent(this.context, IA.class);
    }

    /** Type 1 opens the full-screen interstitial once its ad has loaded, type 2 the table plaque once its image has. */
    public void showAd(int type) {
        loadAd(type, type == 1 ? new LaunchActivityCallback(this) : new LaunchActivityIfLoadedCallback(this));
    }

    Context getContext() {
        return context;
    }

    BitmapFactory.Options getImageLoadParam() {
        return imageLoadParam;
    }

    /**
     * True for a failed request (null node) and for any reply with no ad list or an empty one.
     */
    boolean hasNoAd(RootNode<?> node) {
        return node == null || node.getAd() == null || node.getAd().getAdList() == null
                || node.getAd().getAdList().isEmpty();
    }

    void loadAd(final int type, AdLoadCallback callback) {
        final AdLoadListener listener = new AdLoadListener(this, callback);
        // For type 2 and user id u this asks for "ad?type=2&uid=u", relative to the server
        // address.
        new AdRequest(UrlUtil.resolve("ad?type=" + type + "&uid=" + getUserInfo().getUserId()),
                new AdNodeTypeToken(this).getType(), (request, adNode, userInfoNode) -> {
                    // Ads are stored before the listener runs, so anything it reads through
                    // getCachedAd already sees them; an empty reply leaves the earlier ads in
                    // place.
                    if (!hasNoAd(userInfoNode)) {
                        keepAds(type, userInfoNode.getAd().getAdList());
                    }
                    listener.onResponse(request, adNode, userInfoNode);
                }).send();
    }

    /** Keeps the reply's ads of a type, replacing the ones before, and preloads their images. */
    private void keepAds(int type, List<?> ads) {
        // Stored under "ads" plus the type, for example "ads1", so each type's list replaces only
        // its own.
        preferences().edit().putString(KEY_ADS + type, gson.toJson(ads, new AdListTypeToken(this).getType())).apply();
        for (Object ad : ads) {
            String image = ((TableplaqueAdInfo) ad).getTablePlaqueImg();
            if (!TextUtils.isEmpty(image)) {
                // Loaded images land in ImageLoader's cache, which later shows of the same address
                // reuse.
                ImageLoader.getInstance().load(context, imageLoadParam, UrlUtil.resolve(image), new DrawableLoadCallback(this));
            }
        }
    }

    /** One of the kept ads of the type, or null when none is kept. */
    TableplaqueAdInfo getCachedAd(int type) {
        List<TableplaqueAdInfo> ads = gson.fromJson(preferences().getString(KEY_ADS + type, "[]"),
                new AdListTypeToken(this).getType());
        // The "[]" default yields an empty list when nothing is stored; with three kept ads,
        // nextInt(3) picks index 0, 1 or 2 evenly.
        return ads.isEmpty() ? null : ads.get(random.nextInt(ads.size()));
    }

    /** The user is made once, with a new id, and kept from then on. */
    private UserInfo getUserInfo() {
        // Gson returns null for a null string, which is how a first run is detected.
        UserInfo userInfo = gson.fromJson(preferences().getString(KEY_USER, null), new UserInfoTypeToken(this).getType());
        if (userInfo == null) {
            userInfo = new UserInfo(UUID.randomUUID().toString());
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next call reads the same id.
            preferences().edit().putString(KEY_USER, gson.toJson(userInfo)).apply();
        }
        return userInfo;
    }

    private SharedPreferences preferences() {
        // Android returns the same instance for the same name, so repeated lookups share one
        // store.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    void onAdImageEmpty(String adId) {
        report("event=imageEmpty&adId=" + adId);
    }

    void onAdShowFailed(String adId, int type) {
        report("event=showFailed&type=" + type + "&adId=" + adId);
    }

    void onAdShown(TableplaqueAdInfo adInfo, int type) {
        report("event=shown&type=" + type + "&adId=" + adInfo.getAdId());
    }

    /** Reports the click, opens the ad's link and closes the ad screen. */
    void clickAd(TableplaqueAdInfo adInfo) {
        report("event=click&adId=" + adInfo.getAdId());
        // NEW_TASK is required because the context is the application's, not an activity's.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.resolve(adInfo.getClickUrl())))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // IA registers for this action, so an open ad screen hears it.
        context.sendBroadcast(new Intent(Keys.ACTION_CLOSE));
    }

    private void report(String query) {
        // No type and no listener: the GET is sent and its reply is dropped.
        new AdRequest(UrlUtil.resolve("report?" + query + "&uid=" + getUserInfo().getUserId()), null, null).send();
    }
}
