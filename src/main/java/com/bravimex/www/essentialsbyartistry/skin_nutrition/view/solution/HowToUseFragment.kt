/*
 * Shows one step of a skin nutrition solution. newInstance packs a Step, the step index and the
 * solution index into the arguments bundle. onCreate reads them back into fields, onCreateView
 * inflates the layout, and onViewCreated fills the header image, texts, swipe hint and Lottie
 * animation from the Step. If there is no Step the layout stays as inflated. The info button
 * closes the host activity and opens SkinNutritionSolutionViewInfoActivity with the stored
 * solution index.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Step
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.android.material.button.MaterialButton

class HowToUseFragment : BaseFragment() {

    /**
     * Set from the "step_model" argument in onCreate; while null, onViewCreated fills nothing.
     */
    private var step: Step? = null
    private var position: Int = 0  // INFO >>> 暂时没用
    /**
     * Forwarded to the info screen under the extra key "solution_selected_postion"; stays 0 when
     * no arguments are set.
     */
    private var solutionPosition: Int = 0


    /* ######################################################################################## */
    /* ******************************* Override functions ********************************** */
    /* ######################################################################################## */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Step must have a non-null imageUrl, and its extra map must hold a String-to-String
        // map under "additional_info" and a String under "lottie_link", or the !! and casts below
        // throw.
        step?.let { step ->
            // HEADER IMAGE
            ImageCache.companion.getInstance(activity!!)
                .loadImage(isNetworkConnected, step.imageUrl!!, requireView().findViewById(ViewIds.skinNutritionSolutionHowToUseHeaderImageView))

            // TITLE
            requireView().findViewById<TextView>(ViewIds.skinNutritionSolutionHowToUseTitleTextView).text = step.title

            // SUB TITLE
            requireView().findViewById<TextView>(ViewIds.skinNutritionSolutionHowToUseSubTitleTextView).text = step.heading

            // DESC
            requireView().findViewById<TextView>(ViewIds.skinNutritionSolutionHowToUseDescTextView).setHtmlText(step.description)

            // OTHER TEXT
            val otherData = step.extra["additional_info"] as Map<String, String>

            // SWIPE
            val lp = (requireView().findViewById<MaterialButton>(ViewIds.skinNutritionSolutionHowToUseViewInfoButton).layoutParams as ViewGroup.MarginLayoutParams)
            // Adds the status bar height to the margin from the layout, e.g. 16px plus a 24px bar
            // gives 40px; the host activity must be a BaseActivity for this cast.
            lp.topMargin += (activity as BaseActivity).statusBarHeight
            requireView().findViewById<MaterialButton>(ViewIds.skinNutritionSolutionHowToUseViewInfoButton).setOnClickListener {
                // The host activity finishes before the new one starts, so pressing back on the
                // info screen does not return to this one.
                activity!!.finish()
                val intent = Intent(activity, SkinNutritionSolutionViewInfoActivity::class.java)
                intent.putExtra("solution_selected_postion", solutionPosition)
                startActivity(intent)
            }
            // A map without a "swipe" key gives null, which leaves the text empty.
            requireView().findViewById<TextView>(ViewIds.skinNutritionSolutionHowToUseSwipeInfoTextView).text = otherData["swipe"]


            // Animation
            val data = step.extra["lottie_link"] as String
            // Only the last path segment picks the animation, e.g. a link ending in /dbubyyta
            // selects R.raw.dbubyyta; the host and the rest of the path are ignored.
            val lastString = Uri.parse(data).lastPathSegment

            // A segment that is not listed below, or a null one from a link with no path, keeps
            // this default.
            var animationRaw = R.raw.ajuzpx4g
            when (lastString) {
                "ajuzpx4g" -> animationRaw = R.raw.ajuzpx4g
                "dbubyyta" -> animationRaw = R.raw.dbubyyta
                "ixkwjmtk" -> animationRaw = R.raw.ixkwjmtk
                "ln9jq3zq" -> animationRaw = R.raw.ln9jq3zq
                "noknzdld" -> animationRaw = R.raw.noknzdld
                "ba6hnbel" -> animationRaw = R.raw.ba6hnbel
                "spn3f9mn" -> animationRaw = R.raw.spn3f9mn
                "ulp80ccg" -> animationRaw = R.raw.ulp80ccg
                "uzcebfwm" -> animationRaw = R.raw.uzcebfwm
                "v1dtxryu" -> animationRaw = R.raw.v1dtxryu
            }

            // The animation comes from a raw resource bundled with the app, not from the link, so
            // it plays without a network connection.
            requireView().findViewById<LottieAnimationView>(ViewIds.skinNutritionSolutionHowToUseAnimationView).setAnimation(animationRaw)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives null here, so step stays null; getInt falls back to 0 for absent
            // ints.
            step = it.getSerializable("step_model") as Step?
            position = it.getInt("step_position")
            solutionPosition = it.getInt("solution_position")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_skin_nutrition_solution_how_to_use, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /* ######################################################################################## */
    /* ******************************** Inner functions ********************************** */
    /* ######################################################################################## */

    companion object {
        /**
         * Use this instead of the constructor, because the arguments bundle is kept when the
         * fragment is recreated and plain fields are not. The keys must match the ones onCreate
         * reads.
         */
        fun newInstance(step: Step, position: Int, solutionPosition: Int): HowToUseFragment {
            return HowToUseFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("step_model", step)
                    putInt("step_position", position)
                    putInt("solution_position", solutionPosition)
                }
            }
        }
    }

}
