/*
 * Binds a list of video entries to rows that show a thumbnail, an HTML title and an HTML
 * description. Every row shares the one click listener given to the constructor. Each row's
 * adapter position is stored as the view tag, so the listener can tell which entry was clicked.
 * The list is held by reference, not copied, and its size is the item count.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.video;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The list is kept as passed, so changes made to it by the caller show up here once
	 * RecyclerView rebinds.
	 */
	private final List<VideoListModel> videoList;
	private final View.OnClickListener clickListener;

	/**
	 * The holder keeps no view fields; onBindViewHolder looks up the three views by id on every
	 * bind.
	 */
	public static final class YoutubeViewHolder extends RecyclerView.ViewHolder {
		public YoutubeViewHolder(View itemView) {
			super(itemView);
		}
	}

	// Html.fromHtml with flags exists only from API 24
	private void setHtmlText(String html, TextView textView) {
		// From API 24 the compact mode is used; older versions fall back to the one-argument call.
		textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(html));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube, parent, false);
		return new YoutubeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only ever creates YoutubeViewHolder, so this cast holds for every
		// row.
		YoutubeViewHolder youtubeHolder = (YoutubeViewHolder) holder;
		// Thumbnail, title and description are each optional; a null field clears its view, which
		// may still show the row bound before.
		ImageView thumbnailView = youtubeHolder.itemView.findViewById(ViewIds.imgYoutubeThumbnail);
		TextView titleView = youtubeHolder.itemView.findViewById(ViewIds.tvYoutubeTitle);
		TextView descriptionView = youtubeHolder.itemView.findViewById(ViewIds.tvYoutubeDesc);
		// This cancels any Picasso request still aimed at this recycled ImageView, so a late image
		// from an earlier row cannot land on this one.
		Picasso.get().cancelRequest(thumbnailView);
		thumbnailView.setImageDrawable(null);
		titleView.setText(null);
		descriptionView.setText(null);
		// Only a non-null thumbnail starts a load; otherwise the view stays cleared from the step
		// above.
		if (this.videoList.get(position).getThumbnail() != null) {
			Context context = holder.itemView.getContext();
			if (context == null) {
				throw new NullPointerException();
			}
			ImageCache imageCache = ImageCache.companion.getInstance(context);
			boolean isTablet = DisplayUtils.DisplayHelper.isTablet(youtubeHolder.itemView.getContext());
			String thumbnail = this.videoList.get(position).getThumbnail();
			if (thumbnail == null) {
				throw new NullPointerException();
			}

			// isTablet is passed through, so ImageCache can choose how to load for the device's
			// size.
			imageCache.loadImage(isTablet, thumbnail, thumbnailView);
		}

		if (this.videoList.get(position).getTitle() != null) {
			String title = this.videoList.get(position).getTitle();
			if (title == null) {
				throw new NullPointerException();
			}

			setHtmlText(title, titleView);
		}

		if (this.videoList.get(position).getDescription() != null) {
			String description = this.videoList.get(position).getDescription();
			if (description == null) {
				throw new NullPointerException();
			}

			setHtmlText(description, descriptionView);
		}

		// For example, a row bound at position 3 gets the tag Integer 3, which the shared listener
		// reads back from the clicked view.
		holder.itemView.setTag(Integer.valueOf(position));
		holder.itemView.setOnClickListener(this.clickListener);
	}

	@Override
	public int getItemCount() {
		return this.videoList.size();
	}

	/**
	 * Both arguments are stored as given; the listener is attached to each row on bind.
	 */
	public VideoListAdapter(List<VideoListModel> videoList, View.OnClickListener clickListener) {
		super();
		this.videoList = videoList;
		this.clickListener = clickListener;
	}

}
