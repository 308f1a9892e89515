/*
 * Adapts an IA instance to CloseCallback, so a close event ends in a call to its finish method.
 */
package com.galtario.fww.view;

import com.galtario.fww.view.callback.CloseCallback;

/**
 * 关闭Activity的回调
 *
 */
class ActivityFinishCallback implements CloseCallback {
    final IA activity;

    ActivityFinishCallback(IA activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
