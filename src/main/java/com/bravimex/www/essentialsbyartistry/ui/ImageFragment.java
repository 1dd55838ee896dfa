package com.bravimex.www.essentialsbyartistry.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import f.p.c.g_2;
import f.p.c.j_2;
import f.p.c.m;

import java.util.HashMap;

/**
 * Shows one image loaded from the URL in its arguments, with a scale type chosen by an int
 * argument.
 */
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
    public void G0(View view, Bundle bundle) {
        j_2.c(view, "view");

        super.G0(view, bundle);
        m imageView = new m();
        // The layout's root view itself must be an ImageView, or this cast throws.
        imageView.b = (ImageView)view;
        Bundle arguments = o();
        if (arguments == null) {
            j_2.f();
            throw null;
        }

        // Without the key, the layout's own scale type stays.
        if (arguments.containsKey(KEY_SCALE_TYPE)) {
            arguments = o();
            if (arguments == null) {
                j_2.f();
                throw null;
            }

            // Only SCALE_FIT_CENTER (1) gives FIT_CENTER. 0 and any other value give CENTER_CROP.
            int scaleType = arguments.getInt(KEY_SCALE_TYPE);
            ((ImageView)imageView.b).setScaleType(scaleType != SCALE_CENTER_CROP ? (scaleType == SCALE_FIT_CENTER ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP) : ImageView.ScaleType.CENTER_CROP);
        }

        ((ImageView)imageView.b).post(new Runnable() {
            @Override
            public final void run() {
                // This runs later from the view's queue, not during G0. If the fragment has no
                // activity by then, it throws instead of loading.
                SingletonHolder cacheHolder = ImageCache.factory;
                FragmentActivity activity = ImageFragment.this.h();
                if (activity == null) {
                    j_2.f();
                    throw null;
                }
                ImageCache imageCache = (ImageCache) cacheHolder.getInstance(activity);
                DisplayUtils.DisplayHelper displayHelper = DisplayUtils.displayHelper;
                FragmentActivity activity1 = ImageFragment.this.h();
                if (activity1 == null) {
                    j_2.f();
                    throw null;
                }

                boolean isTablet = displayHelper.isTablet(activity1);
                Bundle urlArguments = ImageFragment.this.o();
                if (urlArguments == null) {
                    j_2.f();
                    throw null;
                }

                String imageUrl = urlArguments.getString(COMPANION.getKeyImageUrl());
                // A missing URL throws rather than loading nothing.
                if (imageUrl == null) {
                    j_2.f();
                    throw null;
                }

                imageCache.loadImage(isTablet, imageUrl, (ImageView)imageView.b);
            }
        });
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        j_2.c(inflater, "inflater");
        View view = inflater.inflate(com.bravimex.essentials.R.layout.fragment_home_pager_image, container, false);
        j_2.b(view, "inflater!!.inflate(R.lay…_image, container, false)");
        return view;
    }

    @Override
    public void o0() {
        super.o0();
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
         * The scale type is always stored here, so fragments made by this method always take the
         * branch that sets it.
         */
        public final Fragment newInstance(String imageUrl, int scaleType) {
            j_2.c(imageUrl, "imageUrl");
            Fragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getKeyImageUrl(), imageUrl);
            bundle.putInt(getKeyScaleType(), scaleType);
            fragment.m1(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

    }
    static {
        KEY_IMAGE_URL = "imageUrl";
        KEY_SCALE_TYPE = "scaleType";
        // These are the values stored under KEY_SCALE_TYPE.
        SCALE_CENTER_CROP = 0;
        SCALE_FIT_CENTER = 1;
        COMPANION = new Companion((g_2) null);
    }
}
