/*
 * Single-method hook for whoever must react when an ad view goes away.
 */
package com.galtario.fww.view.callback;

/**
 * Told when an ad view closes.
 */
public interface CloseCallback {
    void onClose();
}
