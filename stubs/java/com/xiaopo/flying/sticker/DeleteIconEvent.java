// Stand-in for StickerView's DeleteIconEvent (com.xiaopo.flying.sticker): the icon removes the
// selected sticker when released.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
