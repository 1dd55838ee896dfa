/*
 * Shows one equal-sized pie slice for each transformation-chart item, read from PowerOfResetCache
 * for the current language, and gives clickable days a different colour from the rest.
 * onViewCreated wires the drawer and details buttons, then calls setupPieChart and loadChartData.
 * The selection listener registered by setupPieChart reads chartItems, which loadChartData fills.
 * When a clickable slice is tapped, the listener stores it in selectedModel, fills the info card,
 * rotates the indicator to the slice centre and turns the knob. The details button then opens
 * TransformationChartDetailFragment over the page for selectedModel.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetTransformationChartModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetTransformationChartPageModel
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.button.MaterialButton

class PowerOfResetProgressFragment : BaseFragment() {

    /**
     * Item whose chartDay matches the last tapped slice's label, or null when none matches; the
     * details button does nothing while it is null.
     */
    var selectedModel: PowerOfResetTransformationChartModel? = null
    /**
     * Indicator rotation in degrees from the last clickable selection; the next selection compares
     * against it to pick the knob's turn direction.
     */
    var sliceAngle: Float = 0.0F
    /**
     * Running knob rotation in degrees, changed by +10 or -10 on every clickable selection and
     * never reset.
     */
    var indicatorTranslation: Float = 0.0F

    /**
     * Filled by loadChartData; the listener uses its size for the slice width and searches it by
     * chartDay.
     */
    var chartItems: List<PowerOfResetTransformationChartModel> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_power_of_reset_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        requireView().findViewById<ImageView>(R.id.actProgressSlideMenuIV).setOnClickListener {
            (activity as PowerOfResetMainActivity).openNavigationDrawer()
        }

        //Set up details button
        requireView().findViewById<MaterialButton>(R.id.transformationChartInfoButton).apply {
            // Hidden until a clickable slice is selected.
            visibility = View.GONE
            setOnClickListener {
                selectedModel?.let { transformationChartModel ->
                    val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                    // add rather than replace keeps this page under the overlay, and the
                    // back-stack entry lets back or the overlay's dismiss icon pop it.
                    fragmentTransaction?.add(
                        R.id.overlayFragmentLayout,
                        TransformationChartDetailFragment.newInstance(transformationChartModel)
                    )
                    fragmentTransaction?.addToBackStack("tag_back")
                    fragmentTransaction?.commit()
                }
            }
        }

        setupPieChart()
        loadChartData()
    }

    private fun setupPieChart() {
        val description = Description().apply {
            // Blank text so the chart draws no description label.
            text = ""
        }

        val pieChart: CustomPieChart = requireView().findViewById(R.id.pieChart)

        pieChart.apply {
            setDescription(description)
            setDrawEntryLabels(true)
            setCenterTextColor(Color.WHITE)
            setCenterTextSize(20f)
            setCenterTextRadiusPercent(50f)
            // With a 70 percent transparent hole the pie draws as a ring, and the centre text sits
            // inside the hole.
            setHoleRadius(70f)
            setDrawCenterText(true)
            setEntryLabelColor(Color.WHITE)
            setEntryLabelTextSize(20f)

            setUsePercentValues(false)

            setHoleColor(Color.TRANSPARENT)

            // Rotation stays off so slices keep fixed positions, which the angle maths in the
            // listener relies on.
            setRotationEnabled(false)
            setHighlightPerTapEnabled(true)

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {

                    // Every entry is a PieEntry built in loadChartData, so this cast holds for
                    // this chart.
                    val e = e as PieEntry

                    // Labels are chartDay values turned into strings, so toInt gets the day back;
                    // a non-numeric label would throw NumberFormatException.
                    val selectedChartItemValue = e.label.toInt()
                    selectedModel = chartItems.find { it.chartDay == selectedChartItemValue }

                    //Set up details card
                    if (selectedModel != null && selectedModel!!.clickable) {
                        val pieChartSliceSize = 360f/ chartItems.size
                        // Centre angle of the slice, assuming days run 1..n in slice order: with
                        // 12 items a slice is 30 degrees, so day 3 gives 90 - 15 = 75.
                        val clickedAngle = (pieChartSliceSize * selectedChartItemValue) - (pieChartSliceSize * 0.5f)

                        requireView().findViewById<MaterialButton>(R.id.transformationChartInfoButton).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.transformationChartInfoLayout).visibility = View.VISIBLE

                        requireView().findViewById<MaterialButton>(R.id.transformationChartInfoButton).text = selectedModel!!.buttonText

                        // The image view is shown only when the item has an icon URL.
                        if(selectedModel!!.iconUrl != null)
                            requireView().findViewById<ImageView>(R.id.transformationChartImageView).visibility = View.VISIBLE
                        else
                            requireView().findViewById<ImageView>(R.id.transformationChartImageView).visibility = View.GONE

                        selectedModel!!.iconUrl?.let { url ->
                            ImageCache.companion.getInstance(requireContext())
                                .loadImage(
                                    isNetworkConnected,
                                    url,
                                    requireView().findViewById(R.id.transformationChartImageView)
                                )
                        }

                        // Replaces the page description set in loadChartData with this item's
                        // short description.
                        requireView().findViewById<TextView>(R.id.transformationChartDetailTextView).setHtmlText(selectedModel!!.shortDescription)

                        // A larger angle than last time turns the knob +10, otherwise -10; moving
                        // from 75 to 135 degrees turns it from 0 to 10.
                        val isRightDirection = (clickedAngle > sliceAngle)
                        indicatorTranslation = if (isRightDirection) indicatorTranslation + 10f else indicatorTranslation - 10f
                        sliceAngle = clickedAngle

                        // Halts the blink before rotating; it restarts once the rotation stops.
                        stopAnimation(requireView().findViewById<ImageView>(R.id.indicatorImageView))

                        val indicatorAnim = ViewAnimator.animate(requireView().findViewById<ImageView>(R.id.indicatorImageView))
                        indicatorAnim.rotation(sliceAngle)
                        indicatorAnim.duration(500L)
                        indicatorAnim.start().onStop(object: AnimationListener.Stop {
                            override fun onStop() {
                                startBlinkinAnimation(requireView().findViewById<ImageView>(R.id.indicatorImageView), 1000L, 0.8f)
                            }
                        })

                        val knobAnim = ViewAnimator.animate(requireView().findViewById<ImageView>(R.id.actProgressIndicatorKnobIV))
                        // The knob turns to the running total, not to the slice angle.
                        knobAnim.rotation(indicatorTranslation)
                        knobAnim.duration(1000L)
                        knobAnim.start()

                    } else {
                        // Non-clickable or unmatched slices only hide the info layout.
                        requireView().findViewById<LinearLayout>(R.id.transformationChartInfoLayout).visibility = View.GONE
                    }


                }

                override fun onNothingSelected() {
                }
            })
        }

        // The indicator blinks from the start, before any selection.
        startBlinkinAnimation(requireView().findViewById<ImageView>(R.id.indicatorImageView), 1000L, 0.8f)

    }

    private fun loadChartData() {
        val currentLanguage = EssentialsCache.companion.getLanguage()
        // Throws if the language has no iso2Code or the cached model is not a
        // PowerOfResetTransformationChartPageModel.
        val transformationChartPageModel = PowerOfResetCache.companion.readModel<Any>("transformation_page", currentLanguage.iso2Code!!) as PowerOfResetTransformationChartPageModel

        // Throws NullPointerException when the cached page has no items.
        chartItems = transformationChartPageModel.items!!

        // Opens the video overlay with the page's youtubeCode, on its own back-stack entry.
        requireView().findViewById<MaterialButton>(R.id.actProgressPlayVideoMB).setOnClickListener {
            val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()

            fragmentTransaction?.add(
                R.id.overlayFragmentLayout,
                HighlightVideoFragment.newInstance(transformationChartPageModel.youtubeCode)
            )
            fragmentTransaction?.addToBackStack("tag_back_video")
            fragmentTransaction?.commit()
        }

        // Starting text is the page description, until a clickable slice replaces it.
        requireView().findViewById<TextView>(R.id.transformationChartDetailTextView).setHtmlText(transformationChartPageModel.description)

        val entries: ArrayList<PieEntry> = ArrayList()
        val colors: ArrayList<Int> = ArrayList()
        val colorsText: ArrayList<Int> = ArrayList()
        val shouldHighlight: ArrayList<Boolean> = ArrayList()

        // Masking with 0x00ffffff drops alpha, so the parsed colour is opaque: 0xCCFF8800 becomes
        // "#ff8800".
        val inactiveColor = ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.colorPowerOfResetProgressInactive) and 0x00ffffff))
        val activeColor = ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.colorPowerOfResetProgressActive) and 0x00ffffff))
        val disabledTextColor = ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.colorInactiveGreyText) and 0x00ffffff))
        val enabledTextColor = ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(requireActivity(), R.color.white) and 0x00ffffff))

        chartItems.forEach { model ->
            entries.add(PieEntry(1f, model.chartDay.toString()))

            if (model.clickable) {
                colors.add(activeColor)
                colorsText.add(enabledTextColor)
            } else {
                colors.add(inactiveColor)
                colorsText.add(disabledTextColor)
            }

            // Kept parallel to entries, one flag for each slice, and passed to the chart below.
            shouldHighlight.add(model.clickable)
        }

        val pieDataSet = PieDataSet(entries, "")

        pieDataSet.setSliceSpace(3f)
        pieDataSet.setColors(colors)
        pieDataSet.setValueTextColors(colorsText)
        // Size 0 hides the numeric values; day labels still show because entry labels are enabled.
        pieDataSet.setValueTextSize(0f)

        val pieData = PieData(pieDataSet)

        val pieChart: CustomPieChart = requireView().findViewById(R.id.pieChart)
        pieChart.setData(pieData)
        // An empty custom legend leaves the chart with no legend entries.
        pieChart.legend.setCustom(ArrayList())
        pieChart.setShouldHighlights(shouldHighlight)
        pieChart.invalidate()

        // Slices grow in over 2000 ms.
        pieChart.animateY(2000, Easing.EasingOption.EaseInOutQuad)

    }
    
}
