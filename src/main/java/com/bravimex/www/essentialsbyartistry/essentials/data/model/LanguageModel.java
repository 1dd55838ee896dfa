/*
 * Holds a language choice as three mutable strings, with no null checks on construction or update.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

public final class LanguageModel {
    private String country;
    private String iso2Code;
    private String localeCode;

    /**
     * Arguments come in the order iso2Code, localeCode, country, which differs from the order the
     * fields are declared in.
     */
    public LanguageModel(String iso2Code, String localeCode, String country) {
        this.iso2Code = iso2Code;
        this.localeCode = localeCode;
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getIso2Code() {
        return this.iso2Code;
    }

    public final String getLocaleCode() {
        return this.localeCode;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setIso2Code(String iso2Code) {
        this.iso2Code = iso2Code;
    }

    public final void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }
}
