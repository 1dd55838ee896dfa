/*
 * Pages through a URL list two images at a time, building one DualImageFragment per page with the
 * indices and URLs of its images. A FragmentStatePagerAdapter may destroy and rebuild these
 * fragments, so everything they need travels in their arguments.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> images;

    public ImagePagerAdapter(Context context, FragmentManager fm, List<String> images) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(images, "images");

        this.images = images;
    }

    // Two images per page; an odd count leaves a single image on the last page
    @Override
    public int getCount() {
        // For example, 5 images give 5 / 2 + 1 = 3 pages, 4 give 2, 1 gives 1 and 0 give 0.
        int count;
        if (images.size() < 2) {
            count = images.size();
        } else if (images.size() % 2 == 1) {
            count = images.size() / 2 + 1;
        } else {
            count = images.size() / 2;
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Page p starts at index 2p. Page 2 of 5 images maps to 4 and 5; index 5 is past the end,
        // so the second slot gets -1 and a null URL, which DualImageFragment hides.
        int firstPosition = position;
        firstPosition = firstPosition > 0 ? firstPosition * 2 : firstPosition;
        int nextPosition = firstPosition + 1;
        int secondPosition = nextPosition >= images.size() ? -1 : nextPosition;
        String secondImageUrl = secondPosition > 0 ? images.get(secondPosition) : null;

        return (DualImageFragment.COMPANION.newInstance(firstPosition, secondPosition, images.get(firstPosition), secondImageUrl));
    }

}
