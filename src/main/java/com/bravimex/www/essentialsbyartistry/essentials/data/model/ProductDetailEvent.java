/*
 * Carries one product's position as a value fixed at construction.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

public class ProductDetailEvent {
    public final int productPosition;

    public ProductDetailEvent(int productPosition) {
        this.productPosition = productPosition;
    }
}
