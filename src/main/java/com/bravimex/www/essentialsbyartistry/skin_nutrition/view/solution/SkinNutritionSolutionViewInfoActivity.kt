/*
 * Shows one cached solution, chosen by the intent index: its first info entry's banner, title,
 * HTML description and product list. The how-to-use button closes this screen and then either
 * opens the solution's stepUrl in a custom tab or, when that is null, starts
 * SkinNutritionSolutionHowToUseActivity with the same index. After populateView fills the content,
 * onCreate shifts both top buttons below the status bar and wires the close button.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Info
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

class SkinNutritionSolutionViewInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_nutrition_solution_view_info)

        // This must be set before populateView, which indexes the cached list with it; a missing
        // extra gives 0.
        selectedPosition = intent.getIntExtra("solution_selected_postion", 0)

        populateView()

        findViewById<FloatingActionButton>(ViewIds.skinNutritionSolutionViewInfoCloseFloatingActionButton)
            .apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin += statusBarHeight
                }
            }

        findViewById<MaterialButton>(ViewIds.skinNutritionSolutionViewInfoHowToUseButton)
            .apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The how-to-use button gets the same status-bar offset as the close button.
                    topMargin += statusBarHeight
                }
            }

        findViewById<FloatingActionButton>(ViewIds.skinNutritionSolutionViewInfoCloseFloatingActionButton)
            .setOnClickListener {
                finish()
            }
    }

    /**
     * Index into the cached solutions list, passed on to the how-to-use screen.
     */
    var selectedPosition = 0
    private fun populateView() {
        // Throws if nothing is cached under "solutions" for the current language.
        val solutions = SkinNutritionCache
            .read<List<SolutionPage>>(
                "solutions",
                EssentialsCache.companion.language.iso2Code!!
            )!!

        // An index past the end of the list throws here.
        solution = solutions[selectedPosition]

        // Only the first info is shown. This throws if infos is empty or its first entry is not an
        // Info.
        val currentInfo = solution.infos[0] as Info
        // With no banner URL, no image is loaded into the background view.
        if (currentInfo.bannerUrl != null) {
            ImageCache.companion
                .getInstance(this).loadImage(
                    isNetworkConnected,
                    currentInfo.bannerUrl!!,
                    findViewById(ViewIds.skinNutritionSolutionViewInfoBackgroundImageView)
                )
        }

        findViewById<TextView>(ViewIds.skinNutritionSolutionViewInfoTitleTextView).text = currentInfo.title
        findViewById<TextView>(ViewIds.skinNutritionSolutionViewInfoDescTextView).setHtmlText(currentInfo.description)

        findViewById<MaterialButton>(ViewIds.skinNutritionSolutionViewInfoHowToUseButton)
            .apply {
                setOnClickListener {
                    // finish only schedules the close, so the launch below still runs in this
                    // click.
                    finish()

                    // A stepUrl, when present, is used instead of the in-app step screen.
                    if (solution.stepUrl != null)
                        CustomTabsLauncher(this@SkinNutritionSolutionViewInfoActivity)
                            .launchUrl(
                                solution.stepUrl!!,
                                R.color.colorSkinNutritionPrimary,
                                R.color.colorSkinNutritionAccent,
                                CustomTabsIntent.COLOR_SCHEME_LIGHT
                            )
                    else
                        startActivity(
                            Intent(
                                this@SkinNutritionSolutionViewInfoActivity,
                                SkinNutritionSolutionHowToUseActivity::class.java
                            )
                                .apply {
                                    // The same index is passed on, so the step screen opens this
                                    // same solution.
                                    putExtra("solution_selected_postion", selectedPosition)
                                }
                        )
                }
            }

        findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoRecyclerView)
            .apply {
                // The qualified this sets the activity's field, because inside RecyclerView.apply
                // a bare `adapter` means the list's own adapter. The next line then gives that
                // field to the list.
                this@SkinNutritionSolutionViewInfoActivity.adapter = ProductAdapter(
                    this@SkinNutritionSolutionViewInfoActivity,
                    isNetworkConnected, currentInfo.products
                )
                adapter = this@SkinNutritionSolutionViewInfoActivity.adapter
                // With nested scrolling off, the list does not dispatch nested scroll events to a
                // scrolling parent.
                isNestedScrollingEnabled = false
            }
    }

    lateinit var adapter: ProductAdapter
    lateinit var solution: SolutionPage
}
