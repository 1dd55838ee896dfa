/*
 * Pages through a URL list one image per page, creating an ImageFragment for each with the same
 * scale type. The fragment reads both from its arguments, so the pager can rebuild it after
 * destroying it.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SingleImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> images;
    private int scaleType;

    public SingleImagePagerAdapter(Context context, FragmentManager fm, List<String> images, int scaleType) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(images, "images");
        this.images = images;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size - 1 as reported by getCount, so each URL gets exactly one
        // page.
        return ImageFragment.COMPANION.newInstance(images.get(position), scaleType);
    }

}
