/*
 * Shows a single image whose URL and scale mode come from the argument Bundle written by
 * Companion.newInstance. onViewCreated treats the inflated root as the ImageView and applies the
 * scale type if one was stored. It then posts a Runnable to the view that loads the URL through
 * the shared ImageCache, using the host activity's tablet flag. Posting defers the load until the
 * view's message queue runs it, after onViewCreated has returned. The scale values 0 and 1 are
 * exposed as SCALE_CENTER_CROP and SCALE_FIT_CENTER for callers such as SingleImagePagerAdapter.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

public final class ImageFragment extends Fragment {
    private static final int SCALE_CENTER_CROP;
    private static final int SCALE_FIT_CENTER;
    private static final String KEY_IMAGE_URL;
    private static final String KEY_SCALE_TYPE;

    public static final Companion COMPANION;
    private HashMap viewCache;

    public static final int getScaleCenterCrop() {
        return SCALE_CENTER_CROP;
    }

    public static final int getScaleFitCenter() {
        return SCALE_FIT_CENTER;
    }

    public static final String getKeyImageUrl() {
        return KEY_IMAGE_URL;
    }

    public static final String getKeyScaleType() {
        return KEY_SCALE_TYPE;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, bundle);
        // The root view itself is cast to ImageView, so the layout's root element must be an
        // ImageView or this throws ClassCastException. The Ref wrapper holds it so that the
        // Runnable below can reach it.
        Ref.ObjectRef imageView = new Ref.ObjectRef();
        imageView.element = (ImageView)view;
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Without this key, the ImageView keeps the scale type set in its layout.
        if (arguments.containsKey(KEY_SCALE_TYPE)) {
            arguments = getArguments();
            if (arguments == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Only 1 selects FIT_CENTER; 0 and every other value, for example 5, fall back to
            // CENTER_CROP.
            int scaleType = arguments.getInt(KEY_SCALE_TYPE);
            ((ImageView)imageView.element).setScaleType(scaleType != SCALE_CENTER_CROP ? (scaleType == SCALE_FIT_CENTER ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP) : ImageView.ScaleType.CENTER_CROP);
        }

        ((ImageView)imageView.element).post(new Runnable() {
            @Override
            public final void run() {
                // Runs later from the view's queue, after onViewCreated. If the fragment has no
                // activity by then, it throws instead of loading.
                SingletonHolder cacheHolder = ImageCache.companion;
                FragmentActivity activity = ImageFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ImageCache imageCache = (ImageCache) cacheHolder.getInstance(activity);
                DisplayUtils.DisplayHelper displayHelper = DisplayUtils.DisplayHelper;
                FragmentActivity activity1 = ImageFragment.this.getActivity();
                if (activity1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                boolean isTablet = displayHelper.isTablet(activity1);
                Bundle urlArguments = ImageFragment.this.getArguments();
                if (urlArguments == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // A missing URL throws here rather than leaving the image blank. newInstance
                // already rejects a null URL, so this check fails only when the arguments were set
                // without one.
                String imageUrl = urlArguments.getString(COMPANION.getKeyImageUrl());
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                imageCache.loadImage(isTablet, imageUrl, (ImageView)imageView.element);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching; onViewCreated expects this root view to be the ImageView
        // itself.
        View view = inflater.inflate(com.bravimex.essentials.R.layout.fragment_home_pager_image, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater!!.inflate(R.lay…_image, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {


        public final int getScaleCenterCrop() {
            return ImageFragment.getScaleCenterCrop();
        }

        public final int getScaleFitCenter() {
            return ImageFragment.getScaleFitCenter();
        }

        public final String getKeyImageUrl() {
            return ImageFragment.getKeyImageUrl();
        }

        public final String getKeyScaleType() {
            return ImageFragment.getKeyScaleType();
        }

        /**
         * imageUrl must be non-null. scaleType is meant to be SCALE_CENTER_CROP or
         * SCALE_FIT_CENTER, and any other value is shown as center crop.
         */
        public final Fragment newInstance(String imageUrl, int scaleType) {
            Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
            Fragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getKeyImageUrl(), imageUrl);
            bundle.putInt(getKeyScaleType(), scaleType);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
    static {
        // The two keys link newInstance to onViewCreated; 0 and 1 are the only scale values
        // onViewCreated tells apart.
        KEY_IMAGE_URL = "imageUrl";
        KEY_SCALE_TYPE = "scaleType";
        SCALE_CENTER_CROP = 0;
        SCALE_FIT_CENTER = 1;
        COMPANION = new Companion((DefaultConstructorMarker) null);
    }
}
