/*
 * Fixes RootNode<TableplaqueAdInfo> as TypeToken's argument; because this is a named subclass, the
 * full generic type stays readable through reflection despite erasure.
 */
package com.galtario.fww.view;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.model.ad.node.RootNode;
import com.galtario.fww.reflect.TypeToken;

/**
 * Token实体
 *
 */
class AdNodeTypeToken extends TypeToken<RootNode<TableplaqueAdInfo>> {
    final InterstitialBusinssDirector director;

    AdNodeTypeToken(InterstitialBusinssDirector director) {
        this.director = director;
    }
}
