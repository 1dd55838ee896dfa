/*
 * Binds a list of recommender results to recycled RecyclerView rows, one row per
 * RecomenderAmplifier. onCreateViewHolder inflates the row layout, and onBindViewHolder passes the
 * entry at the same position to ResultViewHolder.bind, which fills the image, star rating,
 * optional tag, name and HTML description. The highlighted flag is fixed at construction, and
 * every holder reads it through isHighlighted. The list is stored by reference, so its current
 * size and contents decide what getItemCount and bind see.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.squareup.picasso.Picasso;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecomenderAmplifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecommenderResultAdapter extends RecyclerView.Adapter<RecommenderResultAdapter.ResultViewHolder> {
    private List<RecomenderAmplifier> items;
    private boolean highlighted;

    @Override
    public void onBindViewHolder(RecommenderResultAdapter.ResultViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.items.get(position));
    }

    @Override
    public RecommenderResultAdapter.ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature_recommender_result, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026er_result, parent, false)");
        return new ResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public RecommenderResultAdapter(List<RecomenderAmplifier> highlyRecommendeds, boolean highlighted) {
        super();
        Intrinsics.checkParameterIsNotNull(highlyRecommendeds, "highlyRecommendeds");
        this.items = highlyRecommendeds;
        this.highlighted = highlighted;
    }

    /**
     * Static accessor through which the inner holder class reads the adapter's flag.
     */
    public static final boolean isHighlighted(RecommenderResultAdapter adapter) {
        return adapter.highlighted;
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each branch below sets its view both ways (shown or hidden, set or cleared), because a
         * recycled holder may still carry the values of the entry it displayed before. Only the
         * first element of getAmplifiers() is read, so each entry needs at least one amplifier or
         * the get(0) calls throw.
         */
        public final void bind(RecomenderAmplifier recomenderAmplifier) {
            Intrinsics.checkParameterIsNotNull(recomenderAmplifier, "recomenderAmplifier");
            String imageUrl = recomenderAmplifier.getAmplifiers().get(0).getImageUrl();
            if (imageUrl != null) {
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                // The image is loaded through the ImageCache instance obtained for the row's
                // context, together with the adapter-wide flag read on the next line.
                ImageCache imageCache = (ImageCache) ImageCache.companion.getInstance(context);
                boolean highlighted = RecommenderResultAdapter.isHighlighted(RecommenderResultAdapter.this);
                ImageView resultImageView = (ImageView) this.itemView.findViewById(ViewIds.signatureRecommenderResultImageView);
                Intrinsics.checkExpressionValueIsNotNull(resultImageView, "itemView.signatureRecommenderResultImageView");
                imageCache.loadImage(highlighted, imageUrl, resultImageView);
            } else {
                ImageView resultImageView = (ImageView) this.itemView.findViewById(ViewIds.signatureRecommenderResultImageView);
                // With no URL, any Picasso request still pending for this view is cancelled and
                // the drawable is cleared, so neither a late load nor the previous row's picture
                // shows on this entry.
                Picasso.get().cancelRequest(resultImageView);
                resultImageView.setImageDrawable(null);
            }

            // WRAP_CONTENT in both directions. One params object is shared by every star
            // view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (recomenderAmplifier.getStars() > 0) {
                LinearLayout ratingLayout = (LinearLayout) this.itemView.findViewById(ViewIds.signatureRecommenderRatingLayoutContainer);
                Intrinsics.checkExpressionValueIsNotNull(ratingLayout, "itemView.signatureRecommenderRatingLayoutContainer");
                ratingLayout.setVisibility(View.VISIBLE);
                // The stars of the entry bound before go first.
                ratingLayout.removeAllViews();
                // The star drawable is fetched once and the same instance is set on every star
                // view.
                Drawable starDrawable = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_signature_recommender_star);
                int starCount = recomenderAmplifier.getStars();

                // A getStars() of 3 appends three new ImageViews, in order, to the emptied
                // container. Zero or a negative count takes the else branch, which hides the
                // container instead.
                for (int i = 0; i < starCount; ++i) {
                    Context context = this.itemView.getContext();
                    ImageView starView = new ImageView(context);
                    starView.setLayoutParams(layoutParams);
                    starView.setImageDrawable(starDrawable);
                    ((LinearLayout) this.itemView.findViewById(ViewIds.signatureRecommenderRatingLayoutContainer)).addView(starView);
                }
            } else {
                LinearLayout ratingLayout = (LinearLayout) this.itemView.findViewById(ViewIds.signatureRecommenderRatingLayoutContainer);
                Intrinsics.checkExpressionValueIsNotNull(ratingLayout, "itemView.signatureRecommenderRatingLayoutContainer");
                ratingLayout.setVisibility(View.GONE);
            }

            // A null tag hides the tag view. Any other value makes the view visible and sets the
            // text.
            if (recomenderAmplifier.getTag() != null) {
                TextView tagView = (TextView) this.itemView.findViewById(ViewIds.signatureRecommenderTagTextView);
                Intrinsics.checkExpressionValueIsNotNull(tagView, "itemView.signatureRecommenderTagTextView");
                tagView.setVisibility(View.VISIBLE);
                tagView = (TextView) this.itemView.findViewById(ViewIds.signatureRecommenderTagTextView);
                Intrinsics.checkExpressionValueIsNotNull(tagView, "itemView.signatureRecommenderTagTextView");
                tagView.setText(recomenderAmplifier.getTag());
            } else {
                TextView tagView = (TextView) this.itemView.findViewById(ViewIds.signatureRecommenderTagTextView);
                Intrinsics.checkExpressionValueIsNotNull(tagView, "itemView.signatureRecommenderTagTextView");
                tagView.setVisibility(View.GONE);
            }

            TextView textView = (TextView) this.itemView.findViewById(ViewIds.signatureRecommenderAmplifierItemTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.signatureRecommenderAmplifierItemTextView");
            textView.setText(recomenderAmplifier.getAmplifiers().get(0).getName());
            textView = (TextView) this.itemView.findViewById(ViewIds.signatureRecommenderAmplifierDescTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.signatureRecommenderAmplifierDescTextView");
            // The description is rendered as HTML through setHtmlText, unlike the name above,
            // which is set as plain text.
            HtmlViewKt.setHtmlText(textView, recomenderAmplifier.getAmplifiers().get(0).getDescription());
        }

        public ResultViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
