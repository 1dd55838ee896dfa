/*
 * Shows the steps of one cached solution, picked by the index passed in the intent, as a pager of
 * step fragments with a row of numbered buttons. onCreate reads the index, loadSolution fetches
 * the solution and wires the number adapter, and then setupPager builds the pager. Tapping a
 * number moves the pager, and swiping the pager writes the new page back into the number adapter's
 * selectedPosition, so both views track the same step.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage
import com.google.android.material.floatingactionbutton.FloatingActionButton

class SkinNutritionSolutionHowToUseActivity : BaseActivity() {

    private var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_nutrition_solution_how_to_use)
        findViewById<FloatingActionButton>(ViewIds.skinNutritionSolutionCloseFloatingActionButton)
            .apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Moves the close button down by the statusBarHeight from BaseActivity, so it
                    // sits below the status bar.
                    topMargin += statusBarHeight
                }
            }

        // If the extra is missing, the default 0 opens the first solution.
        selectedPosition = intent.getIntExtra("solution_selected_postion", 0)
        // This must run before setupPager, which reads the lateinit solution and adapter that are
        // set here.
        loadSolution()

        findViewById<FloatingActionButton>(ViewIds.skinNutritionSolutionCloseFloatingActionButton)
            .setOnClickListener {
                finish()
            }

        setupPager()
    }

    private fun setupPager() {
        // The pager adapter also gets the solution index read from the intent.
        pagerAdapter = StepPagerAdapter(supportFragmentManager, solution.steps, selectedPosition)
        findViewById<ViewPager>(ViewIds.skinNutritionSolutionDetailViewPager).apply {
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageSelected(position: Int) {
                    // The qualified this picks the activity's number adapter, because inside
                    // ViewPager.apply a bare `adapter` would mean the pager's own adapter.
                    this@SkinNutritionSolutionHowToUseActivity.adapter.selectedPosition = position
                }
            })
        }
    }

    private fun loadSolution() {
        // Throws if no solutions are cached for the current language, or if the index is past the
        // end of the list.
        solution = SkinNutritionCache
            .read<List<SolutionPage>>(
                "solutions",
                EssentialsCache.companion.language.iso2Code!!
            )!![selectedPosition]

        adapter = SolutionNumberAdapter(this, isNetworkConnected,
            solution.steps, {
                // `it` is the tapped step index, so the pager jumps to that step.
                findViewById<ViewPager>(ViewIds.skinNutritionSolutionDetailViewPager).currentItem = it
            }
        )

        findViewById<RecyclerView>(ViewIds.skinNutritionSolutionButtonRecyclerView).adapter = adapter
    }

    lateinit var adapter: SolutionNumberAdapter
    lateinit var pagerAdapter: StepPagerAdapter
    lateinit var solution: SolutionPage
}
