/*
 * Holds a status code together with an optional payload and message, all fixed at construction
 * with no setters. The masked constructor lets a caller null out data or message without passing
 * them.
 */
package com.bravimex.www.essentialsbyartistry.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResult<T> {
    private T data;
    private int status;
    private String message;

    public ApiResult(int status, T data, String message) {
        super();
        this.status = status;
        this.data = data;
        this.message = message;
    }

    // Leaves data or message null when its bit is set in mask
    public ApiResult(int status, Object data, String message, int mask, DefaultConstructorMarker marker) {
        // Mask 6 sets both bits, so data and message become null; mask 4 keeps data and nulls only
        // message.
        this(status, (T) ((mask & 2) != 0 ? null : data), (mask & 4) != 0 ? null : message);
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }
}
