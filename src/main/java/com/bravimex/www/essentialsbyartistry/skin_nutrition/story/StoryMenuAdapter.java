/*
 * Binds each story page's title to a row and colours it by comparing the row with
 * selectedPosition. Taps go out through the callback, and the adapter does not change the
 * selection itself. The selection changes only through setSelectedPosition, which moves the mark
 * and asks for just the two affected rows to be rebound.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The story menu: one row per story page, the selected one in the accent colour. A tap hands the
 * row's position to the callback, which selects it.
 */
public final class StoryMenuAdapter extends RecyclerView.Adapter<StoryMenuAdapter.StoryMenuViewHolder> {
    private final Context context;
    private final boolean isNetworkConnected;
    private final List<StoryPage> stories;
    private final Function1<? super Integer, Unit> storySelectCallback;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public StoryMenuAdapter(Context context, boolean isNetworkConnected, List<StoryPage> stories, Function1<? super Integer, Unit> storySelectCallback) {
        this.context = context;
        this.isNetworkConnected = isNetworkConnected;
        this.stories = stories;
        this.storySelectCallback = storySelectCallback;
    }

    /** Marks the row at position and redraws it and the one marked before. */
    public final void setSelectedPosition(int position) {
        // The old row is rebound to the black text colour and the new one to the accent colour.
        // For example, selecting 0 after 2 rebinds rows 2 and 0.
        int previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
    }

    @Override
    public StoryMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin_nutrition_story_menu, parent, false);
        return new StoryMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoryMenuViewHolder holder, int position) {
        TextView titleTextView = holder.itemView.findViewById(R.id.skinNutritionStoryMenuTitleTextView);
        titleTextView.setText(stories.get(position).getTitle());
        titleTextView.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.colorSkinNutritionAccent : R.color.colorSkinNutritionBlackText));
        // The callback gets the position this row was bound with.
        holder.itemView.setOnClickListener(view -> storySelectCallback.invoke(position));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public static final class StoryMenuViewHolder extends RecyclerView.ViewHolder {
        public StoryMenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
