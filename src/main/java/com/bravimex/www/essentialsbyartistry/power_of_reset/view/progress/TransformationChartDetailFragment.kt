/*
 * Shows one transformation-chart item's description in an overlay added by
 * PowerOfResetProgressFragment. newInstance puts the model in the arguments, and onViewCreated
 * reads it back, sets the title text and posts the slide-in of the card. The dismiss icon pops the
 * back stack.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetTransformationChartModel

class TransformationChartDetailFragment : BaseFragment() {

    companion object {
        /**
         * The model is stored with putSerializable under "transformation_chart", the same key
         * onViewCreated reads.
         */
        fun newInstance(transformationChartModel: PowerOfResetTransformationChartModel): Fragment {
            val fragment = TransformationChartDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("transformation_chart", transformationChartModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_power_of_reset_overlay_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.overlayProgressDismissIV).setOnClickListener {
            // Pops the top back-stack entry, which is this overlay when it was opened from the
            // progress page.
            activity?.supportFragmentManager?.popBackStack()
        }

        // Without arguments, no text is set and the card is not animated in.
        arguments?.get("transformation_chart")?.let{ serializable ->
            (serializable as PowerOfResetTransformationChartModel).let { transformationChartModel ->
                requireView().findViewById<TextView>(R.id.overlayTitleTextView).setHtmlText(transformationChartModel.description)

                // Posting waits until layout, so the card's height is measured; in onViewCreated
                // it is still 0 and the slide would have no distance.
                requireView().findViewById<CardView>(R.id.transformationChartDetailCardView).post {
                    animateDetailIn()
                }

            }
        }

    }

    private fun animateDetailIn() {
        val cardView = requireView().findViewById<CardView>(R.id.transformationChartDetailCardView)
        cardView.visibility = View.VISIBLE

        // Slides the card up from one card height below its place: a 400 px card starts 400 px
        // lower and ends at offset 0.
        val translateAnimation = TranslateAnimation(
            0.0F,
            0.0F,
            cardView.height.toFloat(),
            0.0F
        )
        translateAnimation.duration = 300
        // fillAfter keeps the card at its end position after the 300 ms slide.
        translateAnimation.fillAfter = true
        requireView().findViewById<CardView>(R.id.transformationChartDetailCardView).startAnimation(translateAnimation)
    }

}
