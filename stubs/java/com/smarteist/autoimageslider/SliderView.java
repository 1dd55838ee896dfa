// Stand-in for the AutoImageSlider library (package com.smarteist.autoimageslider); written from the app's callers only.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Swipeable pager showing one adapter item per page, in a ViewPager that fills this frame.
 * Inflated from AppMenuActivity's layout (id imageSlider); AppMenuActivity calls setSliderAdapter.
 */
public class SliderView extends FrameLayout {
    private final ViewPager pager;
    private final Pages pages = new Pages();
    private SliderViewAdapter<?> adapter;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows this adapter's items (null clears the pager); later notifyDataSetChanged calls refresh it. */
    public void setSliderAdapter(SliderViewAdapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(pages.observer);
        }
        adapter = newAdapter;
        if (newAdapter == null) {
            pager.setAdapter(null);
            return;
        }
        newAdapter.registerObserver(pages.observer);
        pager.setAdapter(pages);
    }

    /** Bridges the slider adapter to the ViewPager: each page object is its ViewHolder. */
    private final class Pages extends PagerAdapter {
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SliderViewAdapter.ViewHolder holder = adapter.createAndBind(container, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((SliderViewAdapter.ViewHolder) object).itemView;
        }

        /** Pages are rebuilt after every change, since an item's content may have changed. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
