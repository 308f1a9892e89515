/*
 * Builds and runs one plaque ad view. init sizes a container, adds a clickable image and asks the
 * director for an ad. PlaqueAdCallback then shows the image, may add a bottom button, and posts
 * hideRunnable, which animates out and calls close. close only reaches the CloseCallback, so
 * setCallback must be called before the ad ends for anything to close.
 */
package com.galtario.fww.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.util.AdConfigResolver;
import com.galtario.fww.util.AnimationUtil;
import com.galtario.fww.util.common.Constant;
import com.galtario.fww.util.graphics.GraphicsUtil;
import com.galtario.fww.view.callback.CloseCallback;

/**
 * 插屏-平幕视图
 *
 */
public class TablePlaqueView implements View.OnClickListener {
    private final String tag = TablePlaqueView.class.getSimpleName();
    /**
     * new Handler() binds to the Looper of the constructing thread, so the view must be created on
     * a thread that has one.
     */
    Handler handler = new Handler();
    /**
     * 相对布局根视图
     */
    private RelativeLayout container;
    /**
     * 图片广告
     */
    ImageView adImage;
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * 广告控制指挥者
     */
    InterstitialBusinssDirector director;
    /**
     * 自定义视图
     */
    DMCustomView customView;
    /**
     * 视图的回调
     */
    private CloseCallback callback;
    /**
     * 隐藏广告的Runnable
     */
    Runnable hideRunnable = new HideRunnable(this);
    /**
     * 持有当前正在展示的平幕广告
     */
    TableplaqueAdInfo adInfo;

    /**
     * Does nothing; getView returns null and no ad loads until init is called.
     */
    public TablePlaqueView() {
    }

    /**
     * 展示Drawable对象
     *
     * @param drawable
     */
    void showDrawable(Drawable drawable) {
        // Both sizes switch to MATCH_PARENT here, replacing the fixed width and height given to
        // init, and FIT_XY then stretches the image to fill.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adImage.setLayoutParams(lp);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(flp);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        //如果是横屏
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the drawable is rotated 90 degrees before being set; other orientations
            // show it as loaded.
            drawable = GraphicsUtil.rotateDrawable(drawable, 90);
        }
        adImage.setImageDrawable(drawable);
        Animation animation = AnimationUtil.getShowAnimation();
        adImage.startAnimation(animation);
    }

    /**
     * 展示底部按钮
     */
    final void showCloseButton() {
        // The bottom button is added only when isClickEnabled returns false, so an ad that
        // counts image clicks gets no button.
        if (!isClickEnabled()) {
            // A new button is added on each call, centred 30 dp above the bottom, and a tap on it
            // goes to PlaqueClickListener.
            customView = new DMCustomView(context);
            customView.setImages(Constant.APP_PLAQUE_CLOSE_NORMAL, Constant.APP_PLAQUE_CLOSE_PRESSED);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = GraphicsUtil.dipToPx(context, 30);
            customView.setLayoutParams(lp);
            customView.setOnClickListener(new PlaqueClickListener(this));
            container.addView(customView);
        }
    }

    /**
     * 返回当前正在展示的插屏的点击其他操作是否已开启
     *
     * @return
     */
    private boolean isClickEnabled() {
        // Returns false until adInfo is set and has wifi switches; after that, the resolved
        // config's getClickDown switch decides. It reads the director, so init must have run.
        return adInfo != null && adInfo.getWifiSwitches() != null
                && AdConfigResolver.resolve(director.getContext(), adInfo).getClickDown().isOn();
    }

    /**
     * 加载平幕广告
     */
    private void loadAd() {
        director.loadAd(2, new PlaqueAdCallback(this));
    }

    /**
     * 关闭展示的插屏
     */
    final void close() {
        // With no callback set, close does nothing and the view stays up.
        if (getCallback() != null) {
            getCallback().onClose();
        }
    }

    public View getView() {
        return container;
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param width   窗口宽度大小，单位：像素
     * @param height  窗口高度大小，单位：像素
     */
    public void init(Context context, int width, int height) {
        // Calling init again replaces the container and image and starts another load, and the
        // view keeps references only to the newest ones.
        director = InterstitialBusinssDirector.getInstance();
        this.context = context;
        container = new RelativeLayout(context);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(width, height);
        container.setLayoutParams(containerParams);
        adImage = new ImageView(context);
        adImage.setOnClickListener(this);
        container.addView(adImage);
        loadAd();
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    public CloseCallback getCallback() {
        return callback;
    }

    @Override
    public void onClick(View v) {
        // Taps on the image count only when isClickEnabled holds, the same test that decides
        // whether the bottom button is left out.
        if (isClickEnabled()) {
            InterstitialBusinssDirector.getInstance().clickAd(adInfo);
        }
    }

    /**
     * 取消隐藏当前视图的延迟任务
     */
    public void cancelHide() {
        // Only a hide that has not yet run is removed; an animation that has already started still
        // ends in close.
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }
}
