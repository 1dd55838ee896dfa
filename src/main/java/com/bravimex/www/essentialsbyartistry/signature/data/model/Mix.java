package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class Mix extends BaseSignatureModel {
    /**
     * Passes all-null arguments with 255, which sets the low eight bits.
     */
    public Mix() {
        super(null, null, null,
                null, null, null,
                null, null ,255, null);
    }
}
