/*
 * Turns an ad response into calls on an AdLoadCallback: onLoadStart first, then onNoAd,
 * onImageMissing, or an image load whose result ImageLoadCallback later hands to onLoaded. The
 * director supplies the context, the no-ad test, the image load settings and the missing-image
 * report.
 */
package com.galtario.fww.view;

import android.text.TextUtils;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.model.ad.node.RootNode;
import com.galtario.fww.net.request.AdRequest;
import com.galtario.fww.net.request.AdRequestListener;
import com.galtario.fww.util.common.UrlUtil;
import com.galtario.fww.util.graphics.ImageLoader;
import com.galtario.fww.view.callback.AdLoadCallback;

/**
 * 广告加载监听器
 *
 */
class AdLoadListener implements AdRequestListener {
    final InterstitialBusinssDirector director;
    final AdLoadCallback callback;

    AdLoadListener(InterstitialBusinssDirector director, AdLoadCallback callback) {
        this.director = director;
        this.callback = callback;
    }

    /**
     * 广告请求返回
     * @param request 请求对象
     * @param adNode
     * @param userInfoNode 含广告列表的节点
     */
    @Override
    public void onResponse(AdRequest request, RootNode<?> adNode, RootNode<?> userInfoNode) {
        // A null director context ends the response with no callback at all, not even onLoadStart.
        if (this.director.getContext() == null) {
            return;
        }
        callback.onLoadStart(request);//调用广告开始加载回调
        //判断是否有广告信息，如果没有，则回调无广告,否则加载广告
        if (this.director.hasNoAd(userInfoNode)) {
            callback.onNoAd(request);
            return;
        }
        //获取广告信息
        TableplaqueAdInfo adInfo = (TableplaqueAdInfo) userInfoNode.getAd().getAdList().get(0);
        //判断广告图片地址是否为空
        String imageUrl = adInfo.getTablePlaqueImg();
        if (TextUtils.isEmpty(imageUrl)) {
            //如果平幕的图片地址为空，则回调并通知指挥者
            callback.onImageMissing(adInfo);
            // The callback hears of the missing image before the director is told, using the ad id
            // of the first list entry.
            this.director.onAdImageEmpty(adInfo.getAdId());
            return;
        }
        // Only the first ad of the list is used, and its image URL goes through UrlUtil.resolve
        // before loading.
        ImageLoader.getInstance().load(director.getContext(), this.director.getImageLoadParam(), UrlUtil.resolve(imageUrl), new ImageLoadCallback(this, request, adInfo));
    }


}
