/*
 * Pages through the cached solution list for the current language in a `ViewPager`, with a page
 * indicator, left/right arrows and two action buttons. `onViewCreated` calls `bindSolution` first,
 * which loads the list, sets `pageCount` and fills in the first page's texts. It then calls
 * `setupPager`, which sizes the adapter and the arrow logic from that count. `selectedPosition` is
 * shared state: the page listener updates it, and the buttons and arrows read it.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage
import com.google.android.material.button.MaterialButton
import com.rd.PageIndicatorView

class SolutionPagerFragment : Fragment() {

    /**
     * Set only by `bindSolution`; `setupPager` and the arrow logic read it, so `bindSolution` must
     * run first.
     */
    var pageCount = 0
        private set
    lateinit var pagerAdapter : SolutionPagerAdapter
    lateinit var solutions : List<SolutionPage>

    /**
     * Starts at 0 to match the first page, then tracks `onPageSelected`.
     */
    var selectedPosition = 0

    private fun bindSolution() {
        // The `!!` throws if the cached language has no ISO-2 code.
        val locale = EssentialsCache.companion.language.iso2Code!!

        // The `!!` throws when nothing is cached for this locale. The `solutions[0]` reads below
        // also need at least one page.
        solutions = SkinNutritionCache.read<List<SolutionPage>>("solutions", locale)!!
        pageCount = solutions.size

        requireView().findViewById<TextView>(R.id.skinNutritionSolutionTitleTextView).text = solutions[0].title
        requireView().findViewById<TextView>(R.id.skinNutritionSolutionHeadingTextView).text = solutions[0].heading

        // Button labels come only from page 0's "buttons" list, which needs at least two entries,
        // and they are not changed on swipe.
        val buttons = (solutions[0].extra["buttons"] as List<String>)
        requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionViewInfoButton).text =
            buttons[0]
        requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionHowToUseButton).text =
            buttons[1]
        requireView().findViewById<PageIndicatorView>(R.id.skinNutritionSolutionIndicatorView).setCount(pageCount)
    }

    private fun setupPager() {

        pagerAdapter = SolutionPagerAdapter(
            childFragmentManager,
            pageCount
        )

        // A limit equal to the page count keeps every page fragment alive; with 4 pages, all 4
        // stay created while swiping.
        requireView().findViewById<ViewPager>(R.id.skinNutritionSolutionViewPager).offscreenPageLimit = pageCount

        requireView().findViewById<ViewPager>(R.id.skinNutritionSolutionViewPager).adapter = pagerAdapter

        requireView().findViewById<ViewPager>(R.id.skinNutritionSolutionViewPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                // For example, with 4 pages: position 0 hides left and shows right; 1 shows both,
                // since 1 != 3; 2 (pageCount - 2) shows right; 3 hides right. Left keeps whatever
                // it was last set to from position 2 on. With 2 pages, position 1 hides right.
                if (position == 0) {
                    requireView().findViewById<ImageView>(R.id.leftArrowImageView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.rightArrowImageView).visibility = View.VISIBLE
                } else if (position  == 1) {
                    requireView().findViewById<ImageView>(R.id.leftArrowImageView).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.rightArrowImageView).visibility = if (position == pageCount - 1) View.GONE else View.VISIBLE
                } else if (position == pageCount - 1) {
                    requireView().findViewById<ImageView>(R.id.rightArrowImageView).visibility = View.GONE
                } else if (position == pageCount - 2) {
                    requireView().findViewById<ImageView>(R.id.rightArrowImageView).visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Keeps `selectedPosition`, the indicator and the title/heading in step with the page
            // that has settled.
            override fun onPageSelected(position: Int) {
                selectedPosition = position
                requireView().findViewById<PageIndicatorView>(R.id.skinNutritionSolutionIndicatorView).setSelected(position)
                requireView().findViewById<TextView>(R.id.skinNutritionSolutionTitleTextView).text = solutions[position].title
                requireView().findViewById<TextView>(R.id.skinNutritionSolutionHeadingTextView).text = solutions[position].heading
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSolution()
        setupPager()

        requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionViewInfoButton).setOnClickListener {
            val intent = Intent(activity, SkinNutritionSolutionViewInfoActivity::class.java)
                .apply {
                    putExtra("solution_selected_postion", selectedPosition)
                }

            startActivity(intent)

        }

        requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionHowToUseButton).setOnClickListener {
            // A page with a `stepUrl` opens it in a custom tab styled with the skin nutrition
            // colours. Otherwise the how-to-use activity opens with the current position.
            val url = solutions[selectedPosition].stepUrl

            if (url != null) {
                CustomTabsLauncher(context!!).launchUrl(
                    url,
                    R.color.colorSkinNutritionPrimary,
                    R.color.colorSkinNutritionAccent,
                    CustomTabsIntent.COLOR_SCHEME_LIGHT
                )
            } else {
                val intent = Intent(activity, SkinNutritionSolutionHowToUseActivity::class.java)
                    .apply {
                        putExtra("solution_selected_postion", selectedPosition)
                    }
                startActivity(intent)
            }
        }

        requireView().findViewById<ImageView>(R.id.leftArrowImageView).setOnClickListener {
            // Arrows move relative to `selectedPosition`; `ViewPager` clamps an out-of-range item
            // to the first or last page.
            requireView().findViewById<ViewPager>(R.id.skinNutritionSolutionViewPager).currentItem = selectedPosition - 1
        }
        requireView().findViewById<ImageView>(R.id.rightArrowImageView).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.skinNutritionSolutionViewPager).currentItem = selectedPosition + 1
        }
    }

    /**
     * Inflated without attaching, because the fragment manager adds the view to `container`
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_skin_nutrition_solution, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
