/*
 * Callback of AdRequest; both nodes carry the same parsed reply, or both are null on failure.
 */
package com.galtario.fww.net.request;

import com.galtario.fww.model.ad.node.RootNode;

/**
 * Hears an AdRequest's answer on the main thread; a failed request answers with null nodes.
 */
public interface AdRequestListener {
    void onResponse(AdRequest request, RootNode<?> adNode, RootNode<?> userInfoNode);
}
