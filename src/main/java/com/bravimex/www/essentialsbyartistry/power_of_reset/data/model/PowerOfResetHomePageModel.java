/*
 * Home page model that has only the inherited sections and extra lists.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

public final class PowerOfResetHomePageModel extends PowerOfResetBaseModel {

    public PowerOfResetHomePageModel() {
        super(null, null, 3, null);
    }
}
