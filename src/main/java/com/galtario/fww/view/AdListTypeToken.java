/*
 * Subclasses TypeToken with the argument List<TableplaqueAdInfo>; Java keeps that argument in the
 * class's generic superclass, where reflection can read it despite erasure.
 */
package com.galtario.fww.view;

import com.galtario.fww.model.ad.bean.TableplaqueAdInfo;
import com.galtario.fww.reflect.TypeToken;

import java.util.List;

/**
 * 广告列表反射的Token
 *
 */
class AdListTypeToken extends TypeToken<List<TableplaqueAdInfo>> {
    final InterstitialBusinssDirector director;

    AdListTypeToken(InterstitialBusinssDirector director) {
        this.director = director;
    }
}
