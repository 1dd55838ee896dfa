/*
 * RecyclerView adapter that renders AmplifierItem rows from item_signature_your_mixture.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the item at that position to
 * AmplifierViewHolder.bind. bind fills the name and target as HTML, paints the container from the
 * item's color string, and then loads or clears the row image. The list and the dragEnabled flag
 * are set once in the constructor, and the flag is used only by the image loader. A color string
 * that Color.parseColor cannot read throws IllegalArgumentException out of bind.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class AmplifierAdapter extends RecyclerView.Adapter<AmplifierAdapter.AmplifierViewHolder> {

  public final boolean isDragEnabled() {
    return dragEnabled;
  }

  @Override
  public void onBindViewHolder(AmplifierViewHolder holder, int position) {
    // position is always below getItemCount(), which reads the same list, so get stays in range.
    holder.bind(amplifiers.get(position));
  }

  @Override
  public AmplifierViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    // attachToRoot is false so RecyclerView attaches the row itself, while parent still supplies
    // the layout params.
    View view =
        LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_signature_your_mixture, parent, false);

    return new AmplifierViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return amplifiers.size();
  }
 private List<AmplifierItem> amplifiers;

  private final boolean dragEnabled;

  /**
   * The list reference is stored, not copied; SignatureYourMixtureActivity passes its own mutable
   * copy.
   */
  public AmplifierAdapter(boolean dragEnabled, List < AmplifierItem > amplifiers) {
    this.dragEnabled = dragEnabled;
    this.amplifiers = amplifiers;
  }

  public final class AmplifierViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views are found with findViewById on every bind instead of being held by the holder.
     */
    public final void bind(AmplifierItem amplifierItem) {
      TextView titleTextView =
          (TextView) this.itemView.findViewById(ViewIds.signatureYourMixtureItemTitleTextView);

      HtmlViewKt.setHtmlText(titleTextView, amplifierItem.getName());

      TextView descTextView =
          (TextView) this.itemView.findViewById(ViewIds.signatureYourMixtureItemDescTextView);

      HtmlViewKt.setHtmlText(descTextView, amplifierItem.getTarget());

      ((ConstraintLayout) this.itemView.findViewById(ViewIds.signatureYourMixtureItemContainerLayout))
          .setBackgroundColor(Color.parseColor(amplifierItem.getBackgroundColor()));

      String imageUrl = amplifierItem.getImageUrl();
      if (imageUrl != null) {
        // The adapter's dragEnabled flag is handed to loadImage as its first argument.
        ImageCache.companion
            .getInstance(this.itemView.getContext())
            .loadImage(
                AmplifierAdapter.this.isDragEnabled(),
                imageUrl,
                (ImageView) this.itemView.findViewById(ViewIds.signatureYourMixtureItemImageView));
      } else {
        // A recycled row drops the picture of the item bound before.
        ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.signatureYourMixtureItemImageView);
        Picasso.get().cancelRequest(imageView);
        imageView.setImageDrawable(null);
      }
    }

    public AmplifierViewHolder(View itemView) {
      super(itemView);
    }

  }

}
