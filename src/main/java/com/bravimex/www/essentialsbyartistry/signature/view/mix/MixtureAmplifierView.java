/*
 * Custom FrameLayout that shows one amplifier tile from item_signature_amplifier. Every
 * constructor ends in initView, so view is set before bind or updateColors run. bind fills the
 * name, colors and two images, and tags the container with the item's type. It also installs a
 * long-click that hands the drag image and the container to a caller's callback. updateColors can
 * be called again on its own to switch between the active and the inactive look.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;

import kotlin.jvm.functions.Function2;

public final class MixtureAmplifierView extends FrameLayout {

  /**
   * isNetworkConnected is only forwarded to the image loader; a null URL leaves the matching
   * ImageView as it was.
   */
  public final void bind(boolean isNetworkConnected, AmplifierItem amplifierItem,
      Function2<? super ImageView, ? super ConstraintLayout, Boolean> dragLongListener) {
    TextView signatureMixDragDropAmplifierNameTextView =
        (TextView) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierTextView);

    signatureMixDragDropAmplifierNameTextView.setText(amplifierItem.getName());

    this.updateColors(amplifierItem);

    // The drop image fills the drag image view that the long-click later hands to the callback,
    // and the plain image below fills the tile's own image view.
    String dropImageUrl = amplifierItem.getDropImageUrl();
    if (dropImageUrl != null) {
      ImageCache.companion
          .getInstance(this.view.getContext())
          .loadImage(
              isNetworkConnected,
              dropImageUrl,
              (ImageView) this.view.findViewById(ViewIds.signatureMixDragAmplifierImageView));
    }

    String imageUrl = amplifierItem.getImageUrl();
    if (imageUrl != null) {
      ImageCache.companion
          .getInstance(this.view.getContext())
          .loadImage(
              isNetworkConnected,
              imageUrl,
              (ImageView) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierImageView));
    }

    ConstraintLayout signatureMixDragDropAmplifierContainerLayout =
        (ConstraintLayout) this.view.findViewById(
            ViewIds.signatureMixDragDropAmplifierContainerLayout);

    // The item's type is kept on the container's tag, so code that receives the container from the
    // callback can read it back with getTag().
    signatureMixDragDropAmplifierContainerLayout.setTag(
        amplifierItem.getType());

    ((ConstraintLayout) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierContainerLayout))
        .setOnLongClickListener(
            new View.OnLongClickListener() {
              @Override
              public final boolean onLongClick(View view) {
                // Views are found through getView() when the press happens, so the tree set by
                // setView at that moment is the one searched.
                ImageView signatureMixDragAmplifierImageView =
                    (ImageView) MixtureAmplifierView.this.getView()
                    .findViewById(ViewIds.signatureMixDragAmplifierImageView);

                ConstraintLayout signatureMixDragAmplifierContainerLayout =
                    (ConstraintLayout) MixtureAmplifierView.this.getView()
                    .findViewById(ViewIds.signatureMixDragDropAmplifierContainerLayout);

                // The callback's Boolean is unboxed as the long-click result: true marks the press
                // as consumed, and a null return would throw.
                return (Boolean) dragLongListener.invoke(
                    signatureMixDragAmplifierImageView, signatureMixDragAmplifierContainerLayout);
              }
            });
  }

  /**
   * Inactive items get fixed grey text and background. Active ones get white text and, only when a
   * color string exists, that parsed color. An active item with no color keeps its earlier
   * background, for example the grey from a previous inactive call.
   */
  public final void updateColors(AmplifierItem amplifierItem) {
    if (amplifierItem.getInactive()) {
      TextView signatureMixDragDropAmplifierNameTextView =
          (TextView) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierTextView);

      signatureMixDragDropAmplifierNameTextView.setTextColor(
          ContextCompat.getColor(this.view.getContext(), R.color.colorInactiveGreyText));

      ((ConstraintLayout) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierContainerLayout))
          .setBackgroundColor(
              ContextCompat.getColor(this.view.getContext(),
                  R.color.colorInactiveGreyBackground));
    } else {
      TextView signatureMixDragDropAmplifierNameTextView =
          (TextView) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierTextView);

      signatureMixDragDropAmplifierNameTextView.setTextColor(
          ContextCompat.getColor(this.view.getContext(), R.color.white));

      String backgroundColor = amplifierItem.getAmplifierBackgroundColor();
      if (backgroundColor != null) {
        ((ConstraintLayout) this.view.findViewById(ViewIds.signatureMixDragDropAmplifierContainerLayout))
            .setBackgroundColor(Color.parseColor(backgroundColor));
      }
    }
  }

  public final View getView() {
    return this.view;
  }

  public final void setView(View view) {
    this.view = view;
  }

  /**
   * setView does not add the new view as a child or remove the old one; it only changes which tree
   * bind and the listener search.
   */
  public View view;

  private final void initView() {
    // With no parent, the root's XML layout params are dropped and addView gives it FrameLayout's
    // default params.
    this.view = View.inflate(getContext(), R.layout.item_signature_amplifier, null);

    addView(this.view);
  }

  public MixtureAmplifierView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  // The delegated constructor already inflates the item layout.
  public MixtureAmplifierView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Chains to the three-argument constructor with null attributes and style 0, so initView runs
   * once.
   */
  public MixtureAmplifierView(Context context) {
    this(context, null);
  }

}
