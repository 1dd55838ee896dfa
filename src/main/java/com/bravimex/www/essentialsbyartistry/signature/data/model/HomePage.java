/*
 * Adds nothing to BaseSignatureModel; its constructor only calls super.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class HomePage extends BaseSignatureModel {
    public HomePage() {
        super();
    }
}
