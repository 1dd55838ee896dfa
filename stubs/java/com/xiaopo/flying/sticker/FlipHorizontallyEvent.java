// Stand-in for StickerView's FlipHorizontallyEvent (com.xiaopo.flying.sticker): the icon mirrors
// the selected sticker left to right when released.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
    }
}
