/*
 * Shows the recommender landing screen and starts the question flow. onViewCreated first fills the
 * title, description, images and button text from the recommender cached for the current language.
 * It then obtains the fragment's RecommenderViewModel and observes its question results. Pressing
 * the button asks the view model to load questions for the same language code, and by the result's
 * status the observer shows a progress dialog, opens SignatureRecommenderQuestionActivity with the
 * loaded questions, or shows an error alert. Views are looked up once and kept in viewCache until
 * the view is destroyed.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.ui.DialogHelper;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Recommender;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SignatureRecommenderFragment extends BaseFragment {
    private RecommenderViewModel viewModel;
    private LanguageModel languageModel;
    /**
     * Maps view ids to views found in the current root view. cleanUp clears it so that views of a
     * destroyed hierarchy are not returned later.
     */
    private HashMap viewCache;

    /**
     * These static accessors let the anonymous listeners below reach private state. getLanguage
     * and getViewModel throw UninitializedPropertyAccessException while their field is still null,
     * rather than returning null.
     */
    public static final DialogHelper getDialogHelper(SignatureRecommenderFragment fragment) {
        return fragment.getHelper();
    }

    public static final LanguageModel getLanguage(SignatureRecommenderFragment fragment) {
        LanguageModel model = fragment.languageModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("language");
        }

        return model;
    }

    public static final RecommenderViewModel getViewModel(SignatureRecommenderFragment fragment) {
        RecommenderViewModel model = fragment.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return model;
    }

    /**
     * Needs the inflated view, because findCachedView returns null without it. A missing
     * cached language throws. A missing recommender leaves the texts empty and skips both images.
     */
    private final void populateViews() {
        LanguageModel model = EssentialsCache.companion.getLanguage();
        this.languageModel = model;
        PaperSignatureCache.Companion signatureCache = PaperSignatureCache.companion;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("language");
        }

        String iso2Code = model.getIso2Code();
        if (iso2Code == null) {
            Intrinsics.throwNpe();
        }

        // The recommender content is read from the signature cache under the "recommender" key for
        // this language. It may be null, and every use below checks for that.
        Recommender recommender = (Recommender) signatureCache.readSignature("recommender", iso2Code);
        ((Button) this.findCachedView(ViewIds.signatureRecommenderButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The view model is read when the click arrives. It is assigned in
                // observeViewModel, which onViewCreated calls right after this method, so this
                // listener depends on that call order.
                RecommenderViewModel recommenderViewModel = SignatureRecommenderFragment.getViewModel(SignatureRecommenderFragment.this);
                // The language is read again from the field at click time, so loadQuestions gets
                // the code that was cached when populateViews ran.
                String languageCode = SignatureRecommenderFragment.getLanguage(SignatureRecommenderFragment.this).getIso2Code();
                if (languageCode == null) {
                    Intrinsics.throwNpe();
                }

                recommenderViewModel.loadQuestions(languageCode);
            }
        });
        TextView textView = (TextView) this.findCachedView(ViewIds.signatureRecommenderTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "signatureRecommenderTitleTextView");
        HtmlViewKt.setHtmlText(textView, recommender != null ? recommender.getHeading() : null);
        textView = (TextView) this.findCachedView(ViewIds.signatureRecommenderDescTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "signatureRecommenderDescTextView");
        HtmlViewKt.setHtmlText(textView, recommender != null ? recommender.getDescription() : null);
        // The main image is loaded only when both a recommender and its image URL exist, and the
        // current network state is passed along with the URL.
        if (recommender != null) {
            String mainImageUrl = recommender.getImage();
            if (mainImageUrl != null) {
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                ImageCache imageCache = (ImageCache) ImageCache.companion.getInstance(activity);
                boolean networkConnected = isNetworkConnected();
                ImageView mainImageView = (ImageView) this.findCachedView(ViewIds.signatureRecommenderMainImageView);
                Intrinsics.checkExpressionValueIsNotNull(mainImageView, "signatureRecommenderMainImageView");
                imageCache.loadImage(networkConnected, mainImageUrl, mainImageView);
            }
        }

        if (recommender != null) {
            String imageUrl = recommender.getBackgroundImage();
            if (imageUrl != null) {
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                ImageCache imageCache = (ImageCache) ImageCache.companion.getInstance(activity);
                boolean networkConnected = isNetworkConnected();
                ImageView backgroundImageView = (ImageView) this.findCachedView(ViewIds.signatureRecommenderBackgroundImageView);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImageView, "signatureRecommenderBackgroundImageView");
                // The background goes through loadImageCropped rather than loadImage; this is the
                // one difference from the main-image branch above.
                imageCache.loadImageCropped(networkConnected, imageUrl, backgroundImageView);
            }
        }

        Button button = (Button) this.findCachedView(ViewIds.signatureRecommenderButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "signatureRecommenderButton");
        // With no recommender, the button text is set to null.
        button.setText(recommender != null ? recommender.getButtonText() : null);
    }

    private final void observeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // during its lifetime return the same instance.
        ViewModel model = ViewModelProviders.of(this).get(RecommenderViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026derViewModel::class.java)");
        this.viewModel = (RecommenderViewModel) model;
        RecommenderViewModel recommenderViewModel = this.viewModel;
        if (recommenderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        recommenderViewModel.getQuestions().observe(this, new Observer<ApiResult<List<RecommenderQuestion>>>() {
            @Override
            public void onChanged(ApiResult<List<RecommenderQuestion>> apiResult) {
                // A null result gives a null status. A null status matches no branch, and neither
                // does any status other than 0, 1 or 2.
                Integer status = apiResult != null ? apiResult.getStatus() : null;
                // Status 0 shows a themed progress dialog. When the dialog helper is null, nothing
                // is shown.
                if (status != null && status == 0) {
                    DialogHelper dialogHelper = SignatureRecommenderFragment.getDialogHelper(SignatureRecommenderFragment.this);
                    if (dialogHelper != null) {
                        dialogHelper.showProgressWithTheme(R.style.AlertDialogCustomTheme);
                    }

                } else if (status != null && status == 1) {
                    DialogHelper dialogHelper = SignatureRecommenderFragment.getDialogHelper(SignatureRecommenderFragment.this);
                    if (dialogHelper != null) {
                        dialogHelper.dismissProgress();
                    }

                    Fragment fragment = SignatureRecommenderFragment.this;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    // The result's data is copied into a new ArrayList for the intent, so it must
                    // be non-null here, because ArrayList's copy constructor throws
                    // NullPointerException on null.
                    fragment.startActivity(SignatureRecommenderQuestionActivity.companion.createIntent(activity, new ArrayList<>(apiResult.getData())));
                } else if (status != null && status == 2) {
                    DialogHelper dialogHelper = SignatureRecommenderFragment.getDialogHelper(SignatureRecommenderFragment.this);
                    if (dialogHelper != null) {
                        // The progress dialog is dismissed first, so the alert does not appear
                        // over a progress dialog that is still open.
                        dialogHelper.dismissProgress();
                    }

                    dialogHelper = SignatureRecommenderFragment.getDialogHelper(SignatureRecommenderFragment.this);
                    if (dialogHelper != null) {
                        String newMessage = apiResult.getMessage();
                        // A null message falls back to the splash_screen_error string resource.
                        String message = newMessage == null ? SignatureRecommenderFragment.this.getString(R.string.splash_screen_error) : newMessage;
                        dialogHelper.showAlert(message, R.style.AlertDialogCustomTheme);
                    }
                }
            }

        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.populateViews();
        this.observeViewModel();
    }

    /**
     * Returns null while the fragment has no view, and caches nothing in that case. Otherwise the
     * first lookup for an id is stored and reused. A null from findViewById is stored as well, but
     * a stored null reads as a miss, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_signature_recommender, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here ties it to the view's lifetime, so once the view is recreated,
        // lookups go to the new hierarchy.
        this.cleanUp();
    }

    @Override
    public void cleanUp() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
