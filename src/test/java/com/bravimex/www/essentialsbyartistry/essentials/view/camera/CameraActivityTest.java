/*
 * Drives CameraActivity through capture and the post screen under Robolectric. The activity swaps
 * CameraFragment and CameraPostFragment in the frmCamera container, and screen() reads whichever
 * one holds it. The post screen is reached in one of two ways: by handing a JPEG to CameraView's
 * private engine callbacks, or by calling showPostFragment with a MediaStore URL. Helpers click
 * rows of the sticker and colour lists, add text stickers through the edit box, and tap the
 * sticker view, idling the main looper after each so that posted work completes before the
 * assertions.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.size.Size;
import com.squareup.picasso.PicassoProvider;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** Library manifests are not merged here, so Picasso's provider is started as a device would. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void idle() {
        // Advances the main looper 100 ms, running the work posted within that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Fragment screen(CameraActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frmCamera);
    }

    private static CameraActivity startCamera(boolean cameraGranted) {
        // Granting before the activity is built lets it see the permission on creation; without it
        // the activity asks for CAMERA with request code 1000, as the first test checks.
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Plays the device's part: the engine hands CameraView a JPEG, which it passes to its listeners. */
    private static void deliverPicture(CameraView camera) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 30 by 40 bitmap compressed to JPEG at quality 90 gives real image bytes for the
        // picture result.
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // PictureResult.Stub's constructor is not public, so it is opened by reflection and its
        // fields are filled in to describe a back-facing 30 by 40 JPEG.
        Constructor<PictureResult.Stub> stubConstructor = PictureResult.Stub.class.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        PictureResult.Stub stub = stubConstructor.newInstance();
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg.toByteArray();
        stub.size = new Size(30, 40);
        stub.facing = Facing.BACK;
        // mCameraCallbacks is the private field through which the engine reports to CameraView;
        // dispatching on it runs the same path a finished capture takes.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        ((CameraEngine.Callback) callbacks.get(camera)).dispatchOnPictureTaken(stub);
    }

    /** Opens the post screen for a photo the way a capture does. */
    private static CameraPostFragment openPostScreen(CameraActivity activity) {
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // The shadow content resolver records the insert and returns the content URL that the post
        // screen is opened with.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), photo, "photo", null);
        ((CameraFragment) screen(activity)).showPostFragment(url);
        idle();
        return (CameraPostFragment) screen(activity);
    }

    private static void clickRow(CameraActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows already shown can be clicked this way.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static TextSticker addText(CameraActivity activity, String text) {
        activity.findViewById(R.id.imgCameraEdit).performClick();
        ((EditText) activity.findViewById(R.id.edtStickerText)).setText(text);
        activity.findViewById(R.id.tvDone).performClick();
        idle();
        // The text sticker just added becomes the sticker view's current one.
        return (TextSticker) ((StickerView) activity.findViewById(R.id.stickerCamera)).getCurrentSticker();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point go through StickerView's own touch handling,
        // which selects the sticker under that point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aPhotoTakenIsDecoratedWithAStickerAndTextThenSavedAndShared() throws Exception {
        CameraActivity activity = startCamera(false);
        CameraView camera = activity.findViewById(R.id.camera29);
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(Mode.PICTURE, camera.getMode());
        // The preview is sized 4:3 from its width; for a width of 720 the height must be 960.
        assertEquals(camera.getLayoutParams().width * 4 / 3, camera.getLayoutParams().height);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Granting here and reporting the result by hand plays the user's answer to that request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1000, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        deliverPicture(camera);
        // The post screen appears only after work the looper alone does not finish, so the loop
        // also sleeps real time, giving up after 50 rounds of 100 ms of looper time and 20 ms of
        // sleep.
        for (int i = 0; i < 50 && !(screen(activity) instanceof CameraPostFragment); i++) {
            idle();
            Thread.sleep(20);
        }
        CameraPostFragment post = (CameraPostFragment) screen(activity);
        String photoUrl = post.requireArguments().getString("photoUrl");
        // The captured photo was stored in MediaStore, and its URL was handed to the post screen
        // as the photoUrl argument.
        assertTrue(photoUrl, photoUrl.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The post screen was added with exactly one back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        StickerView stickers = activity.findViewById(R.id.stickerCamera);
        // Sticker row 2 adds a picture sticker, which becomes current and shows the delete button.
        clickRow(activity, R.id.rcvStickers, 2);
        assertTrue(stickers.getCurrentSticker() instanceof DrawableSticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDelete).getVisibility());
        assertEquals("Hello", addText(activity, "Hello").getText());

        activity.findViewById(R.id.imgCameraSave).performClick();
        idle();
        // Two inserts are expected: the one that stored the captured photo and the one the save
        // made.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Image saved to "));

        activity.findViewById(R.id.imgCameraShare).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent whose stream extra carries the
        // image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void switchTogglesTheFacingWhichTheCameraKeepsWhenItComesBack() {
        CameraActivity activity = startCamera(true);
        assertEquals(Facing.BACK, ((CameraView) activity.findViewById(R.id.camera29)).getFacing());

        activity.findViewById(R.id.btnSwitchCamera).performClick();
        // The activity keeps the facing as well as the view; after cancel from the post screen,
        // the camera screen shows the same facing again.
        assertEquals(Facing.FRONT, activity.getCameraFacing());
        assertEquals(Facing.FRONT, ((CameraView) activity.findViewById(R.id.camera29)).getFacing());

        openPostScreen(activity);
        activity.findViewById(R.id.imgCameraCancel).performClick();
        idle();
        assertTrue(screen(activity) instanceof CameraFragment);
        assertEquals(Facing.FRONT, ((CameraView) activity.findViewById(R.id.camera29)).getFacing());

        activity.findViewById(R.id.btnSwitchCamera).performClick();
        assertEquals(Facing.BACK, activity.getCameraFacing());
        assertEquals(Facing.BACK, ((CameraView) activity.findViewById(R.id.camera29)).getFacing());
    }

    @Test
    public void deleteRemovesTheSelectedStickerAndHidesTheControls() {
        CameraActivity activity = startCamera(true);
        openPostScreen(activity);
        StickerView stickers = activity.findViewById(R.id.stickerCamera);
        clickRow(activity, R.id.rcvStickers, 0);
        // Row 0 adds a picture sticker; the text added next becomes current and brings up the
        // colour list.
        DrawableSticker picture = (DrawableSticker) stickers.getCurrentSticker();
        addText(activity, "Bye");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rcvColors).getVisibility());

        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        // Delete leaves no sticker selected and hides the delete button, the colour list and the
        // text style row.
        assertNull(stickers.getCurrentSticker());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcvColors).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llTextStyle).getVisibility());

        // A tap at the centre now finds the picture sticker, not the deleted text.
        tap(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        assertSame(picture, stickers.getCurrentSticker());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void colourAndFontReachTheTextBeingTypedAndThenTheSelectedTextSticker() {
        CameraActivity activity = startCamera(true);
        openPostScreen(activity);
        Typeface curved = ResourcesCompat.getFont(activity, R.font.pacifico_regular);

        // Colour and font are chosen while typing, before any text sticker exists, and must carry
        // over to the sticker that Done creates.
        activity.findViewById(R.id.imgCameraEdit).performClick();
        idle();
        clickRow(activity, R.id.rcvColors, 3);
        activity.findViewById(R.id.tvCurvedFont).performClick();
        ((EditText) activity.findViewById(R.id.edtStickerText)).setText("Hi");
        activity.findViewById(R.id.tvDone).performClick();
        idle();
        TextSticker sticker = (TextSticker) ((StickerView) activity.findViewById(R.id.stickerCamera)).getCurrentSticker();
        assertEquals(ContextCompat.getColor(activity, R.color.green_2), sticker.getTextColor());
        assertSame(curved, sticker.getTypeface());

        // With the new sticker still current, colour row 6 and the bold font change it directly,
        // without another Done.
        clickRow(activity, R.id.rcvColors, 6);
        activity.findViewById(R.id.tvBoldFont).performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.red), sticker.getTextColor());
        assertSame(Typeface.DEFAULT_BOLD, sticker.getTypeface());
    }
}
