/*
 * AndroidViewModel that forwards mixture loading to a SignatureViewModel it creates in its
 * constructor. loadMixture and getMixtureResult both go to that one instance, so observers of the
 * returned LiveData watch the object the load was sent to. The Application only reaches the
 * superclass.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;

import java.util.List;

public final class MixtureViewModel extends AndroidViewModel {

  public final void loadMixture(String language, List<AmplifierItem> amplifiers) {
    this.signatureViewModel.loadMixture(language, amplifiers);
  }

  public final LiveData<ApiResult<MixtureResult>> getMixtureResult() {
    return this.signatureViewModel.getMixtureResult();
  }

  private SignatureViewModel signatureViewModel;

  public MixtureViewModel(Application application) {
    super(application);

    this.signatureViewModel = new SignatureViewModel();
  }

}
