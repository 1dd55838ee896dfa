/*
 * Robolectric tests for the mix drag-and-drop screen. Setup loads the signature content through
 * SignatureViewModel, waits for it, and reads the cached "mix" signature to get the amplifier list
 * the screen builds its tiles from. Only then does it build the activity. The helper drop() plays
 * a whole system drag against the drop zone, and tile() and tileColour() find a tile by the type
 * of the amplifier at a list index. The tests cover filling slots and opening the mixture result,
 * clearing, the three-slot limit, the info guide, and a server error. Cached data outlives a test,
 * so the language saved by the error test is set back afterwards.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Mix;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.PageItem;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignatureMixDragDropActivityTest {
    /**
     * The tests rely on this rule to answer the content loads, and the refused-mixture test
     * expects its error message to name the language "xx".
     */
    @Rule
    public ContentServerRule server = new ContentServerRule();
    private SignatureMixDragDropActivity activity;
    /**
     * These are the amplifiers of the first extra of the first item on the "base_serum" page.
     * Tests refer to tiles by their index in this list.
     */
    private List<AmplifierItem> amplifiers;

    @Before
    public void open() throws Exception {
        // Registers Picasso's content provider so that Picasso can get a context under Robolectric
        // before the screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignatureViewModel viewModel = new SignatureViewModel();
        viewModel.loadSignature("en");
        // Blocks until the live data reports, so that the cache read on the next line already
        // holds the loaded "mix" signature.
        ContentServerRule.await(viewModel.getLiveData());
        Mix mix = PaperSignatureCache.companion.readSignature("mix", "en");
        // Each get(0) assumes a non-empty list, so setup throws if the content has no item or no
        // extra.
        amplifiers = mix.getPage("base_serum").getItems().get(0).getExtra().get(0).getAmplifiers();
        activity = Robolectric.buildActivity(SignatureMixDragDropActivity.class).setup().get();
        // Runs the work the activity posted during creation before any test inspects its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Paper keeps its books for the whole test run: the language goes back to English. */
    @After
    public void english() {
        EssentialsCache.companion.saveLanguage(new LanguageModel("en", "en", ""));
    }

    /**
     * Attaches the clip data only to ACTION_DROP, as the platform does, while every event carries
     * the description. The result flag is what ACTION_DRAG_ENDED reports back. All coordinates are
     * zero.
     */
    private static DragEvent event(int action, ClipData data, boolean result) {
        return DragEvent.obtain(action, 0f, 0f, 0f, 0f, 0, null, data.getDescription(),
                action == DragEvent.ACTION_DROP ? data : null, null, null, result);
    }

    /** Drags the amplifier of this type onto the drop zone, as the system delivers a drag. */
    private boolean drop(String type) {
        View zone = activity.findViewById(R.id.signatureMixDragDropLayout);
        // Only the item text carries the type that the screen reads. The first test uses the label
        // "t" and still gets the right amplifier.
        ClipData data = new ClipData(type, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(type));
        zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, data, false));
        boolean accepted = zone.dispatchDragEvent(event(DragEvent.ACTION_DROP, data, false));
        // Passes the drop's own outcome to ACTION_DRAG_ENDED, so a refused drop ends as a failed
        // drag, just as the system would report it.
        zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, data, accepted));
        return accepted;
    }

    private View tile(int index) {
        LinearLayout tiles = activity.findViewById(R.id.signatureMixDragDropAmplifierLayout);
        // Tiles are tagged with their amplifier type. The colour sits on the inner container, not
        // on the tagged view. If no tile has that tag, this throws a NullPointerException.
        return tiles.findViewWithTag(amplifiers.get(index).getType()).findViewById(R.id.signatureMixDragDropAmplifierContainerLayout);
    }

    private int tileColour(int index) {
        // Assumes the background is a plain colour drawable, as both the active colour and the
        // grey one are set.
        return ((ColorDrawable) tile(index).getBackground()).getColor();
    }

    /** Lets the image loads on background threads report back to the screen. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Each round advances the main looper clock by 100 ms and sleeps 20 ms of real time so
        // that Picasso's worker can post its result. The loop stops once a drawable appears. After
        // 100 rounds (about 2 s of sleeping) it gives up without failing and leaves the caller's
        // assertion to fail.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void droppedAmplifiersFillTheSlotsAndMixOpensYourMixture() throws Exception {
        // The screen shows one tile per amplifier.
        assertEquals(amplifiers.size(), ((LinearLayout) activity.findViewById(R.id.signatureMixDragDropAmplifierLayout)).getChildCount());
        assertEquals(amplifiers.get(1).getName(), ((TextView) tile(1).findViewById(R.id.signatureMixDragDropAmplifierTextView)).getText().toString());
        // A tile that has not been used yet starts drags on a long press.
        assertTrue(tile(1).isLongClickable());

        View zone = activity.findViewById(R.id.signatureMixDragDropLayout);
        RippleBackground ripple = activity.findViewById(R.id.signatureMixDragDropRipple);
        ClipData data = new ClipData("t", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(amplifiers.get(1).getType()));
        assertTrue(zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, data, false)));
        assertTrue(ripple.isRippleAnimationRunning());
        // The shadow vibrator records the last requested duration, so a drag start must vibrate
        // for 100 ms.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The zone shows the bg_border_outside drawable only after 600 ms of main-looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(R.drawable.bg_border_outside, shadowOf(zone.getBackground()).getCreatedFromResId());
        assertTrue(zone.dispatchDragEvent(event(DragEvent.ACTION_DROP, data, false)));
        zone.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, data, true));
        // Ending the drag stops the ripple, removes the zone's border, and greys out the tile that
        // was used.
        assertFalse(ripple.isRippleAnimationRunning());
        assertNull(zone.getBackground());
        assertEquals(ContextCompat.getColor(activity, R.color.colorInactiveGreyBackground), tileColour(1));
        // The first dropped amplifier fills the Serum0 slot.
        ImageView slot = activity.findViewById(R.id.signatureMixDragDropSerum0ImageView);
        awaitImage(slot);
        assertNotNull(slot.getDrawable());

        assertTrue(drop(amplifiers.get(3).getType()));
        activity.findViewById(R.id.signatureMixDragDropMixLayout).performClick();
        Intent intent = null;
        // The mix request finishes off the main thread. This polls for up to 3000 rounds of 10 ms.
        // If nothing starts, intent stays null and the next line throws.
        for (int i = 0; i < 3000 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        MixtureResult mixture = intent.getParcelableExtra("mixtureResultExtra");
        // Amplifiers reach the mixture in drop order: index 0 is the first drop, index 1 the
        // second.
        assertEquals(amplifiers.get(1).getType(), mixture.getAmplifiers().get(0).getType());
        assertEquals(amplifiers.get(3).getType(), mixture.getAmplifiers().get(1).getType());

        // Opens the result screen from the exact intent the mix click produced.
        SignatureYourMixtureActivity result = Robolectric.buildActivity(SignatureYourMixtureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.signature_mix_your_mixture_title),
                ((TextView) result.findViewById(R.id.signatureTitleTextView)).getText().toString());
        assertFalse(((TextView) result.findViewById(R.id.signatureYourMixtureTextView)).getText().toString().isEmpty());
        RecyclerView list = result.findViewById(R.id.signatureYourMixtureRecyclerView);
        // One row for each of the two dropped amplifiers.
        assertEquals(2, list.getChildCount());
        assertEquals(mixture.getAmplifiers().get(1).getName(),
                ((TextView) list.getChildAt(1).findViewById(R.id.signatureYourMixtureItemTitleTextView)).getText().toString());
        // The row background is the amplifier's backgroundColor string, parsed by
        // Color.parseColor.
        assertEquals(Color.parseColor(mixture.getAmplifiers().get(1).getBackgroundColor()),
                ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

        // A row bound again to an item without an image, as when recycled, drops the old picture.
        ImageView picture = list.getChildAt(0).findViewById(R.id.signatureYourMixtureItemImageView);
        // Waits for the first picture to load, so that the later null check proves a cleared image
        // and not one that never loaded.
        awaitImage(picture);
        AmplifierItem noImage = mixture.getAmplifiers().get(0);
        // Changes the amplifier taken from the parcelled result; the row is then bound to it
        // directly.
        noImage.setImageUrl(null);
        ((AmplifierAdapter.AmplifierViewHolder) list.getChildViewHolder(list.getChildAt(0))).bind(noImage);
        assertNull(picture.getDrawable());
    }

    /**
     * Clearing a screen that has no amplifier tiles only resets the slots and does not fail.
     */
    @Test
    public void clearWithoutAmplifiersOnlyEmptiesTheSlots() throws Exception {
        Mix mix = PaperSignatureCache.companion.readSignature("mix", "en");
        // Sets the first base-serum item's extra to null by reflection and writes the mix back.
        // The activity rebuilt below then finds no amplifiers, while the one from setup still has
        // the full list.
        Field extra = PageItem.class.getDeclaredField("extra");
        extra.setAccessible(true);
        extra.set(mix.getPage("base_serum").getItems().get(0), null);
        PaperSignatureCache.companion.writeSignature(mix, "mix", "en");
        activity = Robolectric.buildActivity(SignatureMixDragDropActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.signatureMixDragDropAmplifierLayout)).getChildCount());

        activity.findViewById(R.id.signatureMixDragDropClearLayout).performClick();
        // A cleared slot keeps a BitmapDrawable whose bitmap is null, so the test checks for a
        // null bitmap, not a null drawable.
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.signatureMixDragDropSerum0ImageView)).getDrawable()).getBitmap());
    }

    @Test
    public void threeDropsAtMostEachTypeOnceAndClearStartsOver() {
        assertTrue(drop(amplifiers.get(0).getType()));
        // A tile that has already been dropped refuses a long press, so the same type cannot be
        // dragged twice.
        assertFalse(tile(0).performLongClick());
        assertTrue(drop(amplifiers.get(1).getType()));
        assertTrue(drop(amplifiers.get(2).getType()));
        // With three slots filled, a fourth drop is refused. Its tile keeps its own colour while
        // the three used tiles are grey.
        assertFalse(drop(amplifiers.get(3).getType()));
        int grey = ContextCompat.getColor(activity, R.color.colorInactiveGreyBackground);
        assertEquals(grey, tileColour(2));
        assertEquals(Color.parseColor(amplifiers.get(3).getBackgroundColor()), tileColour(3));

        // Clearing restores each tile's own colour and empties the slots.
        activity.findViewById(R.id.signatureMixDragDropClearLayout).performClick();
        assertEquals(Color.parseColor(amplifiers.get(0).getBackgroundColor()), tileColour(0));
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.signatureMixDragDropSerum0ImageView)).getDrawable()).getBitmap());
        activity.findViewById(R.id.signatureMixDragDropMixLayout).performClick();
        // Mixing with no amplifiers opens no dialog at all: neither a progress dialog nor an
        // alert.
        assertNull(ShadowAlertDialog.getLatestDialog());
        // After clearing, the type that was refused before can be dropped.
        assertTrue(drop(amplifiers.get(3).getType()));
    }

    @Test
    public void theInfoItemShowsTheGuideWhichBackOrATapCloses() {
        shadowOf(activity).clickMenuItem(R.id.menu_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.signatureMixDragDropInfoImageView));
        // Back closes the guide without finishing the activity. The same menu item then reopens
        // it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.signatureMixDragDropInfoImageView));
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.menu_info);
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the guide image closes it too.
        activity.findViewById(R.id.signatureMixDragDropInfoImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.signatureMixDragDropInfoImageView));
    }

    @Test
    public void aRefusedMixtureShowsTheServersError() throws Exception {
        // Saves "xx" as the language; the test expects the server to refuse it. The @After method
        // restores English.
        EssentialsCache.companion.saveLanguage(new LanguageModel("xx", "en", "GB"));
        // Copies the English mix under "xx", so the rebuilt screen has tiles for that language.
        PaperSignatureCache.companion.writeSignature(PaperSignatureCache.companion.readSignature("mix", "en"), "mix", "xx");
        activity = Robolectric.buildActivity(SignatureMixDragDropActivity.class).setup().get();
        assertTrue(drop(amplifiers.get(0).getType()));
        activity.findViewById(R.id.signatureMixDragDropMixLayout).performClick();
        AlertDialog alert = null;
        // A ProgressDialog is an AlertDialog too, so polling goes on past the waiting dialog until
        // a different alert appears. The limit is 3000 rounds of 10 ms.
        for (int i = 0; i < 3000 && (alert == null || alert instanceof ProgressDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(10);
        }
        // The message is also the failure text, so a wrong error shows what the server said.
        assertTrue(String.valueOf(shadowOf(alert).getMessage()), shadowOf(alert).getMessage().toString().contains("xx"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
