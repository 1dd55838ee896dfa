// Stand-in for the AutoImageSlider library (package com.smarteist.autoimageslider); written from the app's callers only.
package com.smarteist.autoimageslider;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a SliderView: one holder per page, created and bound when the page is
 * shown. Subclassed by SliderAdapter (getCount, onCreateViewHolder, onBindViewHolder, and
 * notifyDataSetChanged from addItem).
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Tells the SliderView showing this adapter to rebuild its pages. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    ViewHolder createAndBind(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder;
    }

    void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** One page's view. Subclassed by SliderAdapter.SliderViewHolder. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
