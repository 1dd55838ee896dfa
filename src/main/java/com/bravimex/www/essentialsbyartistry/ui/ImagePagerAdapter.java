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
        // Page p starts at index 2p. Example with 5 images: page 2 uses index 4 and second index
        // -1, since 5 is past the end.
        int position1 = position;
        position1 = position1 > 0 ? position1 * 2 : position1;
        int pos2 = position1 + 1;
        int secondPosition = pos2 >= images.size() ? -1 : pos2;
        String pos2Url = secondPosition > 0 ? images.get(secondPosition) : null;

        return (DualImageFragment.COMPANION.newInstance(position1, secondPosition, images.get(position1), pos2Url));
    }

}
