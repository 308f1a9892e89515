/*
 * Generic reply shape that Gson fills through a type token; Gson leaves any missing level null,
 * and the director's hasNoAd checks for that.
 */
package com.galtario.fww.model.ad.node;

import java.util.List;

/**
 * The ad server's reply: {"ad": {"adList": [...]}}.
 */
public class RootNode<T> {
    private AdNode<T> ad;

    public AdNode<T> getAd() {
        return ad;
    }

    public static class AdNode<T> {
        private List<T> adList;

        public List<T> getAdList() {
            return adList;
        }
    }
}
