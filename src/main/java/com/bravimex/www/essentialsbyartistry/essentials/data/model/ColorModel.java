package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Both fields are ints and default to 0 in the no-argument constructor.
 */
public final class ColorModel {
	private int drawableId;
	private int colorId;

	public ColorModel() {
		// Mask 3 sets bits 1 and 2, so both fields take the default 0.
		this(0, 0, 3, null);
	}

	public ColorModel(int drawableId, int colorId) {
		this.drawableId = drawableId;
		this.colorId = colorId;
	}

	// Default-argument constructor: each set bit in mask selects the default value.
	public /* synthetic */ ColorModel(int drawableId, int colorId, int mask, DefaultConstructorMarker marker) {
		// For example, mask 1 zeroes drawableId and keeps colorId.
		this((mask & 1) != 0 ? 0 : drawableId, (mask & 2) == 0 ? colorId : 0);
	}

	public final int getDrawableId() {
		return this.drawableId;
	}

	public final int getColorId() {
		return this.colorId;
	}

	public final void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public final void setColorId(int colorId) {
		this.colorId = colorId;
	}
}
