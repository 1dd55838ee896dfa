/*
 * Shows one solution step inside a pager page: its title, heading, styled HTML description, image
 * and swipe hint, plus a button that opens the view-info screen. `newInstance` writes the step and
 * position into the fragment arguments. `onCreate` reads them back into fields, and
 * `onViewCreated` binds them to the inflated layout. Nothing is bound when no step was supplied.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionBasedModel
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Step
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.google.android.material.button.MaterialButton

class SolutionHowToUseFragment : BaseFragment() {

    /**
     * Read from the "step_model" argument; it stays null when the fragment has no arguments, and
     * then `onViewCreated` leaves the layout at its inflated defaults.
     */
    private var step : Step? = null
    /**
     * Defaults to 0 when the argument is absent, because `getInt` returns 0 for a missing key.
     */
    private var solutionPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = this.arguments

        if (arguments != null) {
            step = arguments.getSerializable("step_model") as Step?
            solutionPosition = arguments.getInt("solution_position")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view binding sits inside this block, so it only runs when a step was passed in.
        step?.let { step ->

            requireView().findViewById<TextView>(R.id.skinNutritionSolutionHowToUseAmPmTitleTextView).text = step.title
            requireView().findViewById<TextView>(R.id.skinNutritionSolutionHowToUseAmPmHeadingTextView).text = step.heading

            // get the layoutparam for btnViewInfo
            val layoutParam = requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionHowToUseAmPmViewInfoButton).layoutParams as ViewGroup.MarginLayoutParams
            // add status bar height into btn's margin top
            layoutParam.topMargin += (activity as BaseActivity).statusBarHeight
            // set button click
            requireView().findViewById<MaterialButton>(R.id.skinNutritionSolutionHowToUseAmPmViewInfoButton).setOnClickListener {
                // The hosting activity is finished before the view-info activity starts, so
                // pressing back from that screen does not return here.
                activity!!.finish()
                val intent = Intent(activity, SkinNutritionSolutionViewInfoActivity::class.java)
                    .apply {
                        // Uses the same extra key and meaning as `SolutionPagerFragment`, so both
                        // entry points open the view-info screen at a solution index.
                        putExtra("solution_selected_postion", solutionPosition)
                    }

                startActivity(intent)
            }

            // enable DOM storage
            requireView().findViewById<WebView>(R.id.skinNutritionSolutionHowToUseAmPmDescWebView).settings.domStorageEnabled = true
            // set background color
            requireView().findViewById<WebView>(R.id.skinNutritionSolutionHowToUseAmPmDescWebView).setBackgroundColor(Color.TRANSPARENT)
            // load html
            requireView().findViewById<WebView>(R.id.skinNutritionSolutionHowToUseAmPmDescWebView).loadDataWithBaseURL(
                null,
                step.description?.let {
                    // The description is wrapped with a style block setting the font family and a
                    // 12pt size. A null description loads an empty page, and the base URL is null.
                    HtmlUtils.wrapHtmlWithStyle(
                        it,
                        """<style type='text/css'>
            body {
                font-family: 'SourceSansPro-Regular';
                font-size: 12pt;
            }
        </style>"""
                    )
                } ?: "",
                "text/html; charset=utf-8", "UTF-8", null
            )

            // `imageUrl` must be non-null here or the `!!` throws; the shared `ImageCache` loads
            // it into the step image view.
            ImageCache.companion.getInstance(activity!!)
                .loadImage(isNetworkConnected, step.imageUrl!!, requireView().findViewById(R.id.skinNutritionSolutionHowToUseAmPmImageView))

            // `additional_info` is cast to a string map, and its "swipe" entry becomes the hint
            // text; a missing key yields null, which clears the text.
            val extra = step.extra["additional_info"] as Map<String, String>

            requireView().findViewById<TextView>(R.id.skinNutritionSolutionHowToUseAmPmSwipeTextView).text = extra["swipe"]
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_skin_nutrition_solution_how_to_use_am_pm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Stores the step under "step_model" and the position under "solution_position", the keys
         * `onCreate` reads. Keeping them in the arguments bundle lets them survive fragment
         * re-creation.
         */
        fun newInstance(step: SkinNutritionBasedModel, position: Int): SolutionHowToUseFragment {
            val fragment = SolutionHowToUseFragment()
            val argments = Bundle()

            argments.putSerializable("step_model", step)
            argments.putInt("solution_position", position)

            fragment.arguments = argments

            return fragment
        }
    }
}
