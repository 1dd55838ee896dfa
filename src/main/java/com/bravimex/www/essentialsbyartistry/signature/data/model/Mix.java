/*
 * Adds nothing to BaseSignatureModel; its constructor only calls super.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class Mix extends BaseSignatureModel {
    public Mix() {
        super();
    }
}
