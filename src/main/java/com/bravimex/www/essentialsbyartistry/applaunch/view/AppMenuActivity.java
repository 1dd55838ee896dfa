/*
 * Shows the main menu with a banner slider and four tiles, and drives the load-then-open flow for
 * the section that a tile picks. A tap stores a step number in the AppLaunchViewModel, makes sure
 * storage write permission is held, and then asks the view model to load. The four section
 * LiveData streams report progress to handleApiResult, which stores and saves the payload. The
 * launch status stream then either opens the section or offers a retry. The view model is obtained
 * in observeViewModel at the end of onCreate, so every handler relies on onCreate having run
 * first.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.applaunch.model.data.SliderItem;
import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.ui.DialogHelper;
import com.bravimex.www.essentialsbyartistry.ui.PermissionHelper;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;
import com.bravimex.www.essentialsbyartistry.signature.view.SignatureMainActivity;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.SkinNutritionMainActivity;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionApiReturnModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.smarteist.autoimageslider.SliderView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AppMenuActivity extends BaseLaunchActivity {
    /**
     * Created lazily and filled by getCachedView, so each id that resolves to a view is looked up
     * with findViewById only once.
     */
    private HashMap viewCache;
    /**
     * Assigned only in observeViewModel. Each use goes through a null check that throws an
     * uninitialized-property exception if it is read before then.
     */
    private AppLaunchViewModel viewModel;
    /**
     * Created in onCreate with the network state of that moment; later connectivity changes do not
     * reach it.
     */
    public SliderAdapter sliderAdapter;

    /**
     * Starts the load for the stored step once storage write permission is held. On API 23 and
     * above, a missing permission triggers a runtime request with code 1000 and returns. The load
     * then resumes only from onRequestPermissionsResult, which checks for the same code. Below API
     * 23 permissions are granted at install time, so the load runs at once.
     */
    private final void ensureStoragePermission() {
        AppLaunchViewModel model;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!PermissionHelper.INSTANCE.hasPermissions(this, permissions)) {
                PermissionHelper.INSTANCE.requestPermissions(this, permissions, 1000);
                return;
            }

            model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }

        model.loadSelectedData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_menu);
        this.applyImmersiveLayout();
        Context baseContext = this.getBaseContext();
        Intrinsics.checkExpressionValueIsNotNull(baseContext, "baseContext");
        // isNetworkConnected is read once here. The adapter passes it as the cross-fade flag when
        // loading URL images, so a connection change after creation does not affect it.
        this.sliderAdapter = new SliderAdapter(baseContext, this.isNetworkConnected());
        SliderView sliderView = (SliderView)this.getCachedView(ViewIds.imageSlider);
        SliderAdapter adapter = this.sliderAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sliderAdapter");
            throw null;
        }

        sliderView.setSliderAdapter(adapter);
        adapter = this.sliderAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sliderAdapter");
            throw null;
        }

        // The only page is a local banner. Because its URL is null, the adapter takes the resource
        // branch for it.
        adapter.addItem(new SliderItem((String)null, R.drawable.img_menu_banner_2));
        ((ImageView)this.getCachedView(ViewIds.imgSignature)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppLaunchViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The step is stored before the permission check because the load may be deferred
                // to onRequestPermissionsResult. navigateToNextScreen later reads the step to pick
                // the section and its cache. Tapping another tile first simply overwrites it.
                model.setStep(1);
                ensureStoragePermission();
            }
        });
        ((ImageView)this.getCachedView(ViewIds.imgEssentials)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppLaunchViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Same flow as the signature tile, with step 2.
                model.setStep(2);
                ensureStoragePermission();
            }
        });
        ((ImageView)this.getCachedView(ViewIds.imgPowerOfReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppLaunchViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Same flow, with step 3.
                model.setStep(3);
                ensureStoragePermission();
            }
        });
        ((ImageView)this.getCachedView(ViewIds.imgSkinNutrition)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppLaunchViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Same flow, with step 4.
                model.setStep(4);
                ensureStoragePermission();
            }
        });
        // Assigns viewModel. The tile listeners read it only when a tap arrives, which happens
        // after onCreate has returned, so registering them before this call works.
        this.observeViewModel();
    }

    /**
     * The load starts only when request code 1000 is reported as granted. A denial is not asked
     * again here; tapping a tile asks anew.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 ties this result to the request made in ensureStoragePermission. Other
        // request codes are left to the superclass call above.
        if (PermissionHelper.INSTANCE.isPermissionGranted(1000, requestCode, grantResults)) {
            AppLaunchViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            model.loadSelectedData();
        }
    }

    /**
     * Binds the activity-scoped view model and subscribes to its five streams with this activity
     * as lifecycle owner. Updates are therefore delivered only while the activity is started, and
     * the observers are dropped when it is destroyed.
     */
    private final void observeViewModel() {
        // ViewModelProviders keeps one AppLaunchViewModel per activity across configuration
        // changes, so a recreated menu gets back the same view model with its step and language.
        ViewModel provided = ViewModelProviders.of(this).get(AppLaunchViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(provided, "ViewModelProviders.of(th…enuViewModel::class.java)");
        AppLaunchViewModel model = (AppLaunchViewModel)provided;
        this.viewModel = model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The language comes from EssentialsCache and is set once here; a null ISO code throws a
        // NullPointerException and aborts onCreate. navigateToNextScreen passes this value to each
        // section cache when asking whether its content is present.
        String iso2Code = EssentialsCache.companion.getLanguage().getIso2Code();
        if (iso2Code == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        model.setSelectedLanguage(iso2Code);
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // All four section streams share handleApiResult, which is generic over ApiReturnModel, so
        // every section's load is handled the same way.
        model.getSignatureData().observe(this, new Observer<ApiResult<SignatureApiReturnModel>>() {
            @Override
            public final void onChanged(ApiResult<SignatureApiReturnModel> result) {
                AppMenuActivity.this.handleApiResult(result);
            }
        });
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        model.getEssentialsData().observe(this, new Observer<ApiResult<EssentialsApiReturnModel>>() {
            @Override
            public final void onChanged(ApiResult<EssentialsApiReturnModel> result) {
                AppMenuActivity.this.handleApiResult(result);
            }
        });
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        model.getPowerOfResetData().observe(this, new Observer<ApiResult<PowerOfResetApiReturnModel>>() {
            @Override
            public final void onChanged(ApiResult<PowerOfResetApiReturnModel> result) {
                AppMenuActivity.this.handleApiResult(result);
            }
        });
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        model.getSkinNutritionData().observe(this, new Observer<ApiResult<SkinNutritionApiReturnModel>>() {
            @Override
            public final void onChanged(ApiResult<SkinNutritionApiReturnModel> result) {
                AppMenuActivity.this.handleApiResult(result);
            }
        });
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // A null result, or any status other than 0, 3, 4 or 5, changes nothing on screen.
        model.getLaunchStatus().observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public final void onChanged(ApiResult<Boolean> result) {
                Integer status;
                if (result != null) {
                    status = result.getStatus();
                } else {
                    status = null;
                }

                // 0 shows the loader, 3 and 5 move on, 4 offers a retry of the download
                if (status != null && status == 0) {
                    AppMenuActivity.this.setLoadingVisible(true);
                } else if ((status != null && status == 5) || (status != null && status == 3)) {
                    AppMenuActivity.this.setLoadingVisible(false);
                    // Example: status 5 after the essentials tile (step 2) hides the loader. It
                    // then opens EssentialsMainActivity if EssentialsCache reports the content
                    // complete for the selected language; otherwise it shows the error dialog.
                    AppMenuActivity.this.navigateToNextScreen();
                } else if (status != null && status == 4) {
                    AppMenuActivity.this.setLoadingVisible(false);
                    DialogHelper helper = AppMenuActivity.this.getHelper();
                    // If getHelper returns null, no dialog appears. The loader is already hidden,
                    // so the screen stays on the menu with nothing pending.
                    if (helper != null) {
                        String message = AppMenuActivity.this.getString(R.string.splash_scree_error_download);
                        String retry = AppMenuActivity.this.getString(R.string.splash_screen_retry);
                        String cancel = AppMenuActivity.this.getString(R.string.cancel);
                        DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int btn) {
                                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                                dialog.dismiss();
                                AppLaunchViewModel model = AppMenuActivity.this.viewModel;
                                if (model == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // Retry calls saveData, the same call handleApiResult makes after
                                // a successful load, so it repeats only that step and not the
                                // whole load.
                                model.saveData();
                            }
                        };
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int btn) {
                                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                                // Cancel still tries to navigate. If the section is cached, the
                                // user moves on despite the failed download; otherwise
                                // navigateToNextScreen falls back to the error dialog.
                                AppMenuActivity.this.navigateToNextScreen();
                                dialog.dismiss();
                            }
                        };
                        helper.showConfirmDialog(message, retry, cancel, retryListener, cancelListener);
                    }
                }
            }
        });
    }

    /**
     * Handles progress for whichever section load was triggered. On status 1 the payload is handed
     * to the view model and saved, but the loader is not hidden here. Hiding the loader and
     * navigating are left to the launch status observer, the only place besides status 2 where
     * either happens. A status 1 result with null data is ignored and leaves the loader as it was.
     */
    private final <T extends ApiReturnModel> void handleApiResult(ApiResult<T> it) {
        Integer status;
        if (it != null) {
            status = it.getStatus();
        } else {
            status = null;
        }

        // 0 shows the loader, 1 stores the loaded data, 2 offers a retry
        if (status != null && status == 0) {
            this.setLoadingVisible(true);
        } else if (status != null && status == 1) {
            // it cannot be null here, because status is only non-null when it is.
            ApiReturnModel data = it.getData();
            if (data != null) {
                AppLaunchViewModel model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                model.setApiReturnModel(data);
                model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                model.saveData();
            }
        } else if (status != null && status == 2) {
            // Example: a failed signature load (status 2) hides the loader and offers two choices.
            // Retry calls loadSelectedData again with the stored step 1. Exit finishes the
            // activity and closes the menu.
            this.setLoadingVisible(false);
            DialogHelper helper = this.getHelper();
            if (helper != null) {
                String message = this.getString(R.string.splash_screen_error);
                String retry = this.getString(R.string.splash_screen_retry);
                String exit = this.getString(R.string.splash_screen_exit);
                DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int btn) {
                        dialog.dismiss();
                        AppLaunchViewModel model = AppMenuActivity.this.viewModel;
                        if (model == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        model.loadSelectedData();
                    }
                };
                DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int btn) {
                        dialog.dismiss();
                        AppMenuActivity.this.finish();
                    }
                };
                helper.showConfirmDialog(message, retry, exit, retryListener, exitListener);
            }
        }
    }

    /**
     * Shown when navigation finds no cached content for the stored step. It offers the same Retry
     * and Exit choices as a failed load, and Retry reloads the selected data.
     */
    private final void showErrorDialog() {
        DialogHelper helper = this.getHelper();
        if (helper != null) {
            String message = this.getString(R.string.splash_screen_error);
            String retry = this.getString(R.string.splash_screen_retry);
            String exit = this.getString(R.string.splash_screen_exit);
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int btn) {
                    dialog.dismiss();
                    AppLaunchViewModel model = AppMenuActivity.this.viewModel;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    model.loadSelectedData();
                }
            };
            DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int btn) {
                    dialog.dismiss();
                    AppMenuActivity.this.finish();
                }
            };
            helper.showConfirmDialog(message, retry, exit, retryListener, exitListener);
        }
    }

    /**
     * Shows or hides the full-screen loader. Showing loads a fresh clockwise rotation on each
     * call, repeats it without end and attaches it to the spinner. Hiding removes the layout and
     * cancels the attached rotation, if there is one, so the infinite repeat ends.
     */
    private final void setLoadingVisible(boolean enabled) {
        if (enabled) {
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_clockwise);
            Intrinsics.checkExpressionValueIsNotNull(rotation, "rotation");
            rotation.setRepeatCount(Animation.INFINITE);
            ImageView imgLoading = (ImageView)this.getCachedView(ViewIds.imgLoading);
            Intrinsics.checkExpressionValueIsNotNull(imgLoading, "imgLoading");
            imgLoading.setAnimation(rotation);
            View loaderLayout = this.getCachedView(ViewIds.landingLoaderLayout);
            Intrinsics.checkExpressionValueIsNotNull(loaderLayout, "landingLoaderLayout");
            loaderLayout.setVisibility(View.VISIBLE);
        } else {
            this.getCachedView(ViewIds.landingLoaderLayout).setVisibility(View.GONE);
            ImageView imgLoading = (ImageView)this.getCachedView(ViewIds.imgLoading);
            Intrinsics.checkExpressionValueIsNotNull(imgLoading, "imgLoading");
            // getAnimation is null when the loader has never been shown, for example when the
            // first result seen is an error with no earlier loading status.
            if (imgLoading.getAnimation() != null) {
                imgLoading = (ImageView)this.getCachedView(ViewIds.imgLoading);
                Intrinsics.checkExpressionValueIsNotNull(imgLoading, "imgLoading");
                imgLoading.getAnimation().cancel();
            }
        }

    }

    /**
     * Opens the section for the stored step only if its cache already holds content for the
     * selected language, and finishes the menu so Back does not return to it. On a cache miss it
     * shows the error dialog. For a step outside 1 to 4 it returns without doing anything.
     */
    private final void navigateToNextScreen() {
        Intent intent;
        AppLaunchViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Steps: 1 signature, 2 essentials, 3 power of reset, 4 skin nutrition
        switch(model.getStep()) {
            case 1:
                PaperSignatureCache.Companion signatureCache = PaperSignatureCache.companion;
                model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Example: step 1 with no paper signature stored for the selected language breaks
                // out of the switch and reaches showErrorDialog below.
                if (signatureCache.hasSignature(model.getSelectedLanguage())) {
                    intent = new Intent(this, SignatureMainActivity.class);
                    this.startActivity(intent);
                    this.finish();
                    return;
                }
                break;
            case 2:
                EssentialsCache.CacheAccess essentialsCache = EssentialsCache.companion;
                model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (essentialsCache.isCacheComplete(model.getSelectedLanguage())) {
                    intent = new Intent(this, EssentialsMainActivity.class);
                    this.startActivity(intent);
                    this.finish();
                    return;
                }
                break;
            case 3:
                PowerOfResetCache.Companion powerOfResetCache = PowerOfResetCache.companion;
                model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (powerOfResetCache.isCached(model.getSelectedLanguage())) {
                    intent = new Intent(this, PowerOfResetMainActivity.class);
                    this.startActivity(intent);
                    this.finish();
                    return;
                }
                break;
            case 4:
                SkinNutritionCache.Companion skinNutritionCache = SkinNutritionCache.Companion;
                model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (skinNutritionCache.isCached(model.getSelectedLanguage())) {
                    intent = new Intent(this, SkinNutritionMainActivity.class);
                    this.startActivity(intent);
                    this.finish();
                    return;
                }
                break;
            default:
                // An unknown step neither navigates nor shows a dialog. Both callers have already
                // hidden the loader before calling.
                return;
        }

        // Reached only through a break, that is, a known step whose cache check failed.
        this.showErrorDialog();
    }

    /**
     * Returns the view for an id, memoised in viewCache under the boxed id. A lookup that finds
     * nothing stores null; because get then returns null again, the search is repeated on every
     * call for that id.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
