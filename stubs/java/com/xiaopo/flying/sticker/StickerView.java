// Stand-in for StickerView (com.xiaopo.flying.sticker): a FrameLayout that lays stickers over its
// children, selects the topmost sticker under a touch and drags it, shows the selected sticker's
// border and corner icons (delete, zoom, flip), and draws children and stickers into a bitmap.
// The default icons use the sticker_ic_* drawables, which the library's resources would bring
// into the app's R.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bravimex.essentials.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerView extends FrameLayout {
    public static final int FLIP_HORIZONTALLY = 1;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ICON = 2;
    private static final int DOUBLE_TAP_TIME = 200;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float downDistance;
    private float downAngle;
    private PointF downCenter = new PointF();
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(128);
        configDefaultIcons();
    }

    public void configDefaultIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds the sticker centred at half the view's size and selects it; waits for layout if needed. */
    public StickerView addSticker(final Sticker sticker) {
        if (isLaidOut()) {
            addStickerNow(sticker);
        } else {
            post(() -> addStickerNow(sticker));
        }
        return this;
    }

    private void addStickerNow(Sticker sticker) {
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerAdded(sticker);
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) return false;
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerDeleted(sticker);
        if (currentSticker == sticker) currentSticker = null;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(currentSticker);
    }

    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) return;
        PointF center = currentSticker.getMappedCenter();
        // Only the horizontal bit is acted on, so any other direction value still notifies the
        // listener and redraws but mirrors nothing; the library also defines FLIP_VERTICALLY and
        // mirrors the sticker top to bottom for it.
        if ((direction & FLIP_HORIZONTALLY) != 0) currentSticker.getMatrix().postScale(-1, 1, center.x, center.y);
        if (onStickerOperationListener != null) onStickerOperationListener.onStickerFlipped(currentSticker);
        invalidate();
    }

    /** Scales and turns the selected sticker about its centre as the touch moves from where it went down. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null || downDistance == 0) return;
        float dx = event.getX() - downCenter.x;
        float dy = event.getY() - downCenter.y;
        float scale = (float) Math.hypot(dx, dy) / downDistance;
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, downCenter.x, downCenter.y);
        matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx)) - downAngle, downCenter.x, downCenter.y);
        invalidate();
    }

    /** Draws the view with its stickers, no sticker selected. */
    public Bitmap createBitmap() {
        currentSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (currentSticker == null || locked) return;
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getPosition() * 2;
            icon.moveTo(c[corner], c[corner + 1]);
            icon.draw(canvas);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) return null;
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) currentSticker = findSticker(downX, downY);
                invalidate();
                if (currentSticker == null) {
                    // Nothing under the touch: the view handles it as a plain tap.
                    mode = NONE;
                    return super.onTouchEvent(event);
                }
                mode = currentIcon != null ? ICON : DRAG;
                downMatrix.set(currentSticker.getMatrix());
                downCenter = currentSticker.getMappedCenter();
                downDistance = (float) Math.hypot(downX - downCenter.x, downY - downCenter.y);
                downAngle = (float) Math.toDegrees(Math.atan2(downY - downCenter.y, downX - downCenter.x));
                if (currentIcon != null && currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionDown(this, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    Matrix matrix = currentSticker.getMatrix();
                    matrix.set(downMatrix);
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) constrain(currentSticker);
                    invalidate();
                } else if (mode == ICON && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                }
                return mode != NONE || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (mode == ICON && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == DRAG && onStickerOperationListener != null) {
                    if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                        long now = SystemClock.uptimeMillis();
                        onStickerOperationListener.onStickerClicked(currentSticker);
                        if (now - lastClickTime < DOUBLE_TAP_TIME) onStickerOperationListener.onStickerDoubleTapped(currentSticker);
                        lastClickTime = now;
                    } else {
                        onStickerOperationListener.onStickerDragFinished(currentSticker);
                    }
                }
                boolean handled = mode != NONE;
                mode = NONE;
                currentIcon = null;
                return handled || super.onTouchEvent(event);
            // Second-finger events end up here and do nothing, so this stub has no pinch zoom or
            // two-finger rotation; the library switches to a two-finger zoom-and-rotate mode on
            // ACTION_POINTER_DOWN.
            default:
                return mode != NONE || super.onTouchEvent(event);
        }
    }

    /** Keeps the sticker's centre inside the view. */
    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenter();
        float dx = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float dy = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
