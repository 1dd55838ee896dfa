package com.bravimex.www.essentialsbyartistry.base;

import androidx.lifecycle.p;

import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;

public class BaseViewModel<T extends ApiReturnModel> {
    /**
     * One holder per view model, created once and never replaced.
     */
    private final p<ApiResult<T>>
            liveData = new p<>();

    public final p<ApiResult<T>> getLiveData() {
        return liveData;
    }
}
