/*
 * Activity that shows a computed mixture result. Callers build its Intent with
 * IntentFactory.createIntent, which stores the MixtureResult under "mixtureResultExtra". onCreate
 * sets the layout and the toolbar title, then showMixture reads that extra back. From it,
 * showMixture loads the base serum image, up to three drop images, the HTML description and the
 * amplifier list. When the extra is missing, only the title is shown. Views come through
 * findCachedView, a per-id map kept for the activity's lifetime.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class SignatureYourMixtureActivity extends BaseActivity {

  public static final class IntentFactory {
    public final Intent createIntent(Context context, MixtureResult mixtureResult) {
      Intent intent = new Intent(context, SignatureYourMixtureActivity.class);
      // This must be the same key that showMixture passes to getParcelableExtra.
      intent.putExtra("mixtureResultExtra", mixtureResult);

      return intent;
    }

    private IntentFactory() { }
  }

  private void showAmplifiers(List<AmplifierItem> amplifiers) {
    RecyclerView signatureYourMixtureRecyclerView =
        (RecyclerView) findCachedView(ViewIds.signatureYourMixtureRecyclerView);

    // With nested scrolling off, an enclosing scrolling parent drives the scrolling instead of the
    // list.
    signatureYourMixtureRecyclerView.setNestedScrollingEnabled(false);

    // The adapter gets a mutable copy of the amplifiers, and the current network state as its
    // dragEnabled flag.
    signatureYourMixtureRecyclerView.setAdapter(
        new AmplifierAdapter(isNetworkConnected(), CollectionsKt.toMutableList(amplifiers)));
  }

  private void showTitle(String title) {
    Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);

    TextView signatureTitleTextView = (TextView) findCachedView(ViewIds.signatureTitleTextView);

    super.setupToolbar(toolbar, title, signatureTitleTextView, true);
  }

  private void showMixture() {
    MixtureResult mixtureResult = getIntent().getParcelableExtra("mixtureResultExtra");

    if (mixtureResult != null) {
      String imageUrl = mixtureResult.getImageUrl();
      if (imageUrl != null) {
        ImageCache.companion
            .getInstance(this)
            .loadImage(
                isNetworkConnected(),
                imageUrl,
                (ImageView) findCachedView(ViewIds.mixtureBaseSerumImageView));
      }

      // Only the first three drops have an image slot.
      int index = 0;
      // getDropUrls() must not be null. index counts every URL, so with five URLs the first three
      // fill slots 1 to 3 and the last two are skipped. With one URL, slots 2 and 3 stay as the
      // layout left them.
      for (String dropUrl : mixtureResult.getDropUrls()) {
        if (index == 0) {
          ImageCache.companion
              .getInstance(this)
              .loadImage(
                  isNetworkConnected(), dropUrl,
                  (ImageView) findCachedView(ViewIds.mixtureDrop1ImageView));
        } else if (index == 1) {
          ImageCache.companion
              .getInstance(this)
              .loadImage(
                  isNetworkConnected(), dropUrl,
                  (ImageView) findCachedView(ViewIds.mixtureDrop2ImageView));
        } else if (index == 2) {
          ImageCache.companion
              .getInstance(this)
              .loadImage(
                  isNetworkConnected(), dropUrl,
                  (ImageView) findCachedView(ViewIds.mixtureDrop3ImageView));
        }

        index++;
      }

      TextView signatureYourMixtureTextView =
          (TextView) findCachedView(ViewIds.signatureYourMixtureTextView);

      HtmlViewKt.setHtmlText(signatureYourMixtureTextView, mixtureResult.getDescription());

      showAmplifiers(mixtureResult.getAmplifiers());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before showTitle and showMixture, because findCachedView searches the
    // activity's content view.
    setContentView(R.layout.activity_signature_your_mixture);

    String screenTitle = getString(R.string.signature_mix_your_mixture_title);

    showTitle(screenTitle);

    showMixture();
  }

  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Unlike the fragments, this has no null view check and nothing clears the map; a null
    // findViewById result is stored and looked up again next time.
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }

    return view;
  }

  private HashMap viewCache;

  public static final IntentFactory companion = new IntentFactory();

}
