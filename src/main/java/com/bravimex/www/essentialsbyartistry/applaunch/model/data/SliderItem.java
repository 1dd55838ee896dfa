/*
 * Holds one slider page's image source, either a URL or a drawable resource id; SliderAdapter uses
 * the URL when it is non-null and falls back to the id otherwise.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SliderItem {

    private String url;
    private int drawableId;

    public SliderItem(String url, int drawableId) {
        this.url = url;
        this.drawableId = drawableId;
    }

    /**
     * Each set bit in mask swaps in a default: bit 1 makes url null and bit 2 makes drawableId 0.
     * The no-argument constructor passes mask 3, which yields (null, 0).
     */
    public SliderItem(String url, int drawableId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? (String)null : url, (mask & 2) != 0 ? 0 : drawableId);
    }

    public SliderItem() {
        this((String)null, 0, 3, (DefaultConstructorMarker)null);
    }

    public final int getDrawableId() {
        return this.drawableId;
    }


    public final String getUrl() {
        return this.url;
    }


    public final void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }


    public final void setUrl(String url) {
        this.url = url;
    }

}
