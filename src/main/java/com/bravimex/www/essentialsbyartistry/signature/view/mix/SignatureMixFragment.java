/*
 * Fragment for the signature mix entry screen. After fragment_signature_mix is inflated,
 * onViewCreated reads the cached "mix" signature for the current language. From it, onViewCreated
 * fills the title, main image, cropped background image and button text. When nothing is cached,
 * the texts get null and no image is loaded. The button starts SignatureMixDragDropActivity. Views
 * come through findCachedView, a per-id map that onDestroyView empties through cleanUp.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.BaseSignatureModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Mix;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import java.util.HashMap;

public final class SignatureMixFragment extends BaseFragment {

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_signature_mix, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The language's ISO2 code is passed with the "mix" key to choose the cached signature.
    LanguageModel currentLanguage = EssentialsCache.companion.getLanguage();

    // The cast to Mix lets a null result through, but throws ClassCastException if another model
    // type is stored under "mix".
    BaseSignatureModel baseSignature =
        (Mix) PaperSignatureCache.companion
            .readSignature(
                "mix",
                currentLanguage.getIso2Code());

    ((Button) findCachedView(ViewIds.signatureMixButton))
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public final void onClick(View view) {
                Fragment fragment = SignatureMixFragment.this;

                // Built from getActivity() at click time, not when the listener is attached.
                android.content.Intent intent =
                    new android.content.Intent(
                        SignatureMixFragment.this.getActivity(),
                        SignatureMixDragDropActivity.class);
                // Fragment.startActivity needs the fragment still attached to a host at click
                // time.
                fragment.startActivity(intent);
              }
            });

    // getView() already returns the inflated layout during onViewCreated, so these lookups do not
    // take the null branch of findCachedView.
    TextView signatureMixTitleTextView =
        (TextView) findCachedView(ViewIds.signatureMixTitleTextView);

    HtmlViewKt.setHtmlText(
        signatureMixTitleTextView,
        baseSignature != null ? baseSignature.getHeading() : null);

    if (baseSignature != null) {
      String image = baseSignature.getImage();
      if (image != null) {
        ImageCache.companion
            .getInstance(getActivity())
            .loadImage(
                isNetworkConnected(),
                image,
                (ImageView) findCachedView(ViewIds.signatureMixMainImageView));
      }
    }

    if (baseSignature != null) {
      String backgroundImage = baseSignature.getBackgroundImage();
      if (backgroundImage != null) {
        // The background goes through loadImageCropped, not loadImage like the main image.
        ImageCache.companion
            .getInstance(getActivity())
            .loadImageCropped(
                isNetworkConnected(),
                backgroundImage,
                (ImageView) findCachedView(ViewIds.signatureMixBackgroundImageView));
      }
    }

    // This fetches the same cached button instance that received the click listener above.
    Button signatureMixButton = (Button) findCachedView(ViewIds.signatureMixButton);

    signatureMixButton.setText(
        baseSignature != null ? baseSignature.getButtonText() : null);
  }

  /**
   * Only the view cache is emptied, and views are found again on the next findCachedView call.
   */
  @Override
  public void cleanUp() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Per-id cache: null is returned uncached when getView() has no view, and cleanUp empties the cache.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(Integer.valueOf(i));
    // A null entry, whether absent or a stored findViewById miss, triggers a fresh lookup, so an
    // id missing from the layout is searched for on every call.
    if (view == null) {
      View fragmentView = getView();
      if (fragmentView == null) {
        return null;
      }

      view = fragmentView.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clearing here keeps later lookups from returning views of a layout that getView() no longer
    // returns.
    cleanUp();
  }

  /**
   * Raw HashMap keyed by boxed view ids, created on the first findCachedView call.
   */
  private HashMap viewCache;

}
