/*
 * Checks ApiClient.extractErrorMessage: an "errors" string comes back as is, a list gives its
 * first item, and an empty list or text that is not JSON gives null.
 */
package com.bravimex.www.essentialsbyartistry.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ApiClientTest {
    @Test
    public void extractErrorMessageReadsAStringOrTheFirstOfAList() {
        assertEquals("Unknown language", ApiClient.INSTANCE.extractErrorMessage("{\"errors\":\"Unknown language\"}"));
        assertEquals("first", ApiClient.INSTANCE.extractErrorMessage("{\"errors\":[\"first\",\"second\"]}"));
        assertNull(ApiClient.INSTANCE.extractErrorMessage("{\"errors\":[]}"));
        assertNull(ApiClient.INSTANCE.extractErrorMessage("not json"));
    }
}
