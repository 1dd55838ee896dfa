/*
 * Shows one step of a how-it-works sequence as a Lottie animation. The factory packs a
 * serializable section item and its position into the arguments, and only the item is read back.
 * After the view is created, loadAnimation takes the animation file name from the item's second
 * extra entry. It maps that name to one of four bundled raw resources and sets the resource on the
 * animation view.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetExtraModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import androidx.fragment.app.Fragment

class HowItWorkAnimationFragment : BaseFragment() {
    companion object HowItWorkAnimationFactory {
        fun newInstance(
            powerOfResetProductHowItWorkItemModel: PowerOfResetSectionItemModel,
            position: Int
        ): Fragment {
            val fragment = HowItWorkAnimationFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                "power_of_reset_rebuild_how_it_work_item",
                powerOfResetProductHowItWorkItemModel)
            bundle.putInt(
                "power_of_reset_rebuild_how_it_work_item_position",
                position)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the chosen raw resource. It starts at step1 and is only overwritten in loadAnimation,
     * which does nothing when the item argument is absent.
     */
    private var animationResId = R.raw.step1

    private fun loadAnimation() {
        arguments?.get("power_of_reset_rebuild_how_it_work_item")?.let {
            val powerOfResetProductHowItWorkItemModel = it as PowerOfResetSectionItemModel

            // Expects extra to hold at least two entries with a PowerOfResetExtraModel at index 1;
            // otherwise the index access or the cast throws.
            val animationFileName = (powerOfResetProductHowItWorkItemModel
                .extra[1] as PowerOfResetExtraModel).animationFile

            // Any name outside the four known files falls back to step1, so "step5.json" or a null
            // name both show the first animation.
            animationResId = when(animationFileName) {
                "step1.json" -> R.raw.step1
                "step2.json" -> R.raw.step2
                "step3.json" -> R.raw.step3
                "step4.json" -> R.raw.step4
                else -> R.raw.step1
            }
            requireView().findViewById<LottieAnimationView>(ViewIds.howItWorkAnimationView)
                .setAnimation(animationResId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_power_of_reset_rebuild_how_it_work_animation,
            container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
