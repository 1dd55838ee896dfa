// Stand-in for StickerView's BitmapStickerIcon (com.xiaopo.flying.sticker): a round icon drawn at
// one corner of the selected sticker, handing its touches to its icon event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;
    public static final float DEFAULT_ICON_RADIUS = 30f;

    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getPosition() {
        return position;
    }

    void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= DEFAULT_ICON_RADIUS * DEFAULT_ICON_RADIUS;
    }

    /**
     * The drawable is stretched over a 60-pixel square round the icon's point with no circle
     * behind it, unlike the library's icon, which paints a filled circle first.
     */
    void draw(Canvas canvas) {
        if (drawable == null) return;
        int r = (int) DEFAULT_ICON_RADIUS;
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
