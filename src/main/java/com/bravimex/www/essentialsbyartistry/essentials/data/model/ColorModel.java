package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Both fields are ints and default to 0 in the no-argument constructor.
 */
public final class ColorModel {
	private int drawableId;
	private int hexCode;

	public ColorModel() {
		// Mask 3 sets bits 1 and 2, so both fields take the default 0.
		this(0, 0, 3, null);
	}

	public ColorModel(int drawableId, int hexCode) {
		this.drawableId = drawableId;
		this.hexCode = hexCode;
	}

	// Default-argument constructor: each set bit in mask selects the default value.
	public /* synthetic */ ColorModel(int drawableId, int hexCode, int mask, DefaultConstructorMarker marker) {
		// For example, mask 1 zeroes drawableId and keeps hexCode.
		this((mask & 1) != 0 ? 0 : drawableId, (mask & 2) == 0 ? hexCode : 0);
	}

	public final int getDrawableId() {
		return this.drawableId;
	}

	public final int getHexCode() {
		return this.hexCode;
	}

	public final void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public final void setHexCode(int hexCode) {
		this.hexCode = hexCode;
	}
}
