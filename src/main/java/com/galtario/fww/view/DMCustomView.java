/*
 * Button whose background is a state list built from two asset images, so it shows the pressed
 * image while touched.
 */
package com.galtario.fww.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

/**
 * 平幕底部按钮: a word over one asset image when normal and another when pressed.
 */
class DMCustomView extends Button {
    DMCustomView(Context context) {
        super(context);
        setText("查看详情");
    }

    void setImages(String normal, String pressed) {
        StateListDrawable images = new StateListDrawable();
        images.addState(new int[] {android.R.attr.state_pressed}, asset(pressed));
        // The empty state set matches every state, so it must come after the pressed entry, or the
        // pressed image would never show.
        images.addState(new int[0], asset(normal));
        setBackgroundDrawable(images);
    }

    private Drawable asset(String name) {
        try (InputStream in = getContext().getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            // A missing or unreadable asset leaves that state with no image.
            return null;
        }
    }
}
