package com.bravimex.www.essentialsbyartistry.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.t;

import f.p.c.j_2;

import java.util.List;

/**
 * One page per image. scaleType passes unchanged to every ImageFragment.
 */
public final class SingleImagePagerAdapter extends t {
    private List<String> images;
    private int scaleType;

    public SingleImagePagerAdapter(Context context, m fm, List<String> images, int scaleType) {
        super(fm);
        j_2.c(context, "context");
        j_2.c(fm, "fm");
        j_2.c(images, "images");
        this.images = images;
        this.scaleType = scaleType;
    }

    @Override
    public int e() {
        return images.size();
    }

    @Override
    public Fragment v(int position) {
        return ImageFragment.COMPANION.newInstance(images.get(position), scaleType);
    }

}
