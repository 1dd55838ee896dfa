/*
 * Gives each subclass one MutableLiveData of ApiResult; the subclass publishes results into it and
 * observers read it through getLiveData.
 */
package com.bravimex.www.essentialsbyartistry.base;

import androidx.lifecycle.MutableLiveData;

import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;

public class BaseViewModel<T extends ApiReturnModel> {
    private final MutableLiveData<ApiResult<T>>
            liveData = new MutableLiveData<>();

    public final MutableLiveData<ApiResult<T>> getLiveData() {
        return liveData;
    }
}
