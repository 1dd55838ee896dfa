/*
 * Shows one page of up to two product images side by side and reports taps by posting a
 * ProductDetailEvent, carrying the tapped image's list index, on the default EventBus.
 * Companion.newInstance stores the two positions and URLs in the argument Bundle. onViewCreated
 * reads them back, loads each URL through the shared ImageCache with a tablet flag, and shows or
 * hides the second image and its separator depending on position2. Views are found through
 * getCachedView, whose map is emptied in onDestroyView so that a recreated view hierarchy is
 * searched afresh.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductDetailEvent;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DualImageFragment extends Fragment {
    private static final String KEY_IMAGE_URL;
    private static final String KEY_IMAGE_URL2;
    private static final String KEY_POSITION;
    private static final String KEY_POSITION2;
    public static final DualImageFragment.Companion COMPANION;
    /**
     * Maps a view id to the View found for it; getCachedView fills it lazily and clearViewCache
     * empties it when the view is destroyed.
     */
    private HashMap viewCache;

    public static final String getImageUrlKey() {
        return KEY_IMAGE_URL;
    }

    public static final String getImageUrl2Key() {
        return KEY_IMAGE_URL2;
    }

    public static final String getPositionKey() {
        return KEY_POSITION;
    }

    public static final String getPosition2Key() {
        return KEY_POSITION2;
    }

    /**
     * Static entry used by both click listeners. It forwards the bound position so that
     * subscribers know which list item was tapped.
     */
    public static final void onImageClicked(DualImageFragment fragment, int position) {
        fragment.postProductDetailEvent(position);
    }

    private final void postProductDetailEvent(int position) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProductDetailEvent(position));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The arguments are required: without the Bundle from newInstance, each read below throws
        // NullPointerException.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Bundle.getInt returns 0 for a missing key, so a fragment built without positions reports
        // taps as index 0.
        int position = arguments.getInt(KEY_POSITION);
        arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int position2 = arguments.getInt(KEY_POSITION2);
        arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String imageUrl1 = arguments.getString(KEY_IMAGE_URL);
        arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String imageUrl2 = arguments.getString(KEY_IMAGE_URL2);
        EssentialsCache.CacheAccess access = EssentialsCache.companion;
        String iso2Code = access.getLanguage().getIso2Code();
        if (iso2Code == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        access.getProductPages(iso2Code);
        // A null first URL leaves the first image unloaded and without a click listener.
        if (imageUrl1 != null) {
            SingletonHolder cacheHolder = ImageCache.companion;
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ImageCache imageCache = (ImageCache) cacheHolder.getInstance(activity);
            DisplayUtils.DisplayHelper displayHelper = DisplayUtils.DisplayHelper;
            FragmentActivity activity1 = this.getActivity();
            if (activity1 == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The tablet flag is computed from the host activity on each view creation and passed
            // straight to loadImage.
            boolean isTablet = displayHelper.isTablet(activity1);
            ImageView imgPager1 = (ImageView) this.getCachedView(ViewIds.imgPager1);
            Intrinsics.checkExpressionValueIsNotNull(imgPager1, "imgPager1");

            imageCache.loadImage(isTablet, imageUrl1, imgPager1);
            ((ImageView) this.getCachedView(ViewIds.imgPager1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    onImageClicked(DualImageFragment.this, position);
                }
            });
        }

        ImageView imgPager2;
        View vSeperator;
        // Only a strictly positive position2 shows the second slot; ImagePagerAdapter passes -1
        // when a page has no second image. Index 0 is never a second image, because it is always
        // the first image of page 0.
        if (position2 > 0) {
            imgPager2 = (ImageView) this.getCachedView(ViewIds.imgPager2);
            Intrinsics.checkExpressionValueIsNotNull(imgPager2, "imgPager2");

            imgPager2.setVisibility(View.VISIBLE);
            vSeperator = this.getCachedView(ViewIds.vSeperator);
            Intrinsics.checkExpressionValueIsNotNull(vSeperator, "vSeperator");

            vSeperator.setVisibility(View.VISIBLE);
            // When imageUrl2 is null, the slot and separator stay visible, but nothing is loaded
            // and no click listener is set.
            if (imageUrl2 != null) {
                SingletonHolder cacheHolder = ImageCache.companion;
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                ImageCache imageCache = (ImageCache) cacheHolder.getInstance(activity);
                DisplayUtils.DisplayHelper displayHelper = DisplayUtils.DisplayHelper;
                FragmentActivity activity1 = this.getActivity();
                if (activity1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                boolean isTablet = displayHelper.isTablet(activity1);
                imgPager2 = (ImageView) this.getCachedView(ViewIds.imgPager2);
                Intrinsics.checkExpressionValueIsNotNull(imgPager2, "imgPager2");
                imageCache.loadImage(isTablet, imageUrl2, imgPager2);
                ((ImageView) this.getCachedView(ViewIds.imgPager2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        onImageClicked(DualImageFragment.this, position2);
                    }
                });
            }



        } else {
            // GONE removes both the second image and its separator from the layout, not just from
            // sight.
            imgPager2 = (ImageView) this.getCachedView(ViewIds.imgPager2);
            Intrinsics.checkExpressionValueIsNotNull(imgPager2, "imgPager2");
            imgPager2.setVisibility(View.GONE);
            vSeperator = this.getCachedView(ViewIds.vSeperator);
            Intrinsics.checkExpressionValueIsNotNull(vSeperator, "vSeperator");
            vSeperator.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The view is inflated without attaching it to container, because the fragment framework
        // attaches the returned view itself.
        View view = inflater.inflate(com.bravimex.essentials.R.layout.fragment_dual_image, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater!!.inflate(R.lay…_image, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache here drops the views of the destroyed hierarchy. Without it, a
        // fragment whose view is recreated would keep returning the old views.
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view, that is, before onCreateView returns or after
     * onDestroyView. A null findViewById result is stored, but the stored null reads as a miss, so
     * the lookup is repeated on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public static final class Companion {


        public final String getImageUrlKey() {
            return DualImageFragment.getImageUrlKey();
        }

        public final String getImageUrl2Key() {
            return DualImageFragment.getImageUrl2Key();
        }

        public final String getPositionKey() {
            return DualImageFragment.getPositionKey();
        }

        public final String getPosition2Key() {
            return DualImageFragment.getPosition2Key();
        }

        /**
         * imageUrl1 must be non-null, while imageUrl2 may be null. The positions are list indices,
         * sent back in ProductDetailEvent when the matching image is tapped.
         */
        public final Fragment newInstance(int position, int position2, String imageUrl1, String imageUrl2) {
            Intrinsics.checkParameterIsNotNull(imageUrl1, "imageUrl");
            Fragment fragment = new DualImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(getPositionKey(), position);
            bundle.putInt(getPosition2Key(), position2);
            bundle.putString(getImageUrlKey(), imageUrl1);
            bundle.putString(getImageUrl2Key(), imageUrl2);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Public constructor with an ignored marker, used by the static initializer to create
         * COMPANION because the no-argument constructor is private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
    static {
        // These strings are the bundle keys shared by newInstance and onViewCreated. Both sides
        // use these constants.
        KEY_POSITION = "position";
        KEY_POSITION2 = "position2";
        KEY_IMAGE_URL = "imageUrl";
        KEY_IMAGE_URL2 = "imageUrl2";
        COMPANION = new DualImageFragment.Companion((DefaultConstructorMarker) null);
    }
}
