/*
 * Shows one traceability story page: its heading, HTML description and background image, plus up
 * to four sub items, each with an image, a label and a "view info" button that opens an info
 * overlay. The page index is put into the arguments Bundle by newInstance, read back in onCreate,
 * and then onViewCreated binds the cached data before it wires the buttons. bindStory fills
 * subItems, which is the state the click listeners read later, so binding has to happen before any
 * click is handled. Pages are read from SkinNutritionCache under the key "stories" for the current
 * language's iso2Code.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.gson.internal.LinkedTreeMap

//******************************************************************************
// StoryTraceabilityDetailFragment
//******************************************************************************
class StoryTraceabilityDetailFragment : BaseFragment() {
    //------------------------------------------------------------------------------
    // values
    //------------------------------------------------------------------------------
    private var pagerPosition = 0
    /**
     * Holds the raw sub item maps of the bound page. It stays empty until bindStory assigns it,
     * and the listeners index into it by slot, for example 2 for the third button.
     */
    var subItems : MutableList<LinkedTreeMap<String,Any>> = mutableListOf()

    //------------------------------------------------------------------------------
    // bindStory
    //   - nothing is bound when no stories are cached for the current language
    //------------------------------------------------------------------------------
    private fun bindStory()
        {
        val languageModel = EssentialsCache.companion.language
        @Suppress("UNCHECKED_CAST")
        val storyPages = (SkinNutritionCache.read("stories", languageModel.iso2Code!!) as List<StoryPage>?) ?: return
        // pagerPosition must be a valid index into storyPages, or this line throws. A null
        // description leaves the text view with whatever the layout set.
        storyPages[pagerPosition].description?.let { requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDescTextView).setHtmlText(it) }
        // The background image is loaded only when a URL is present. isNetworkConnected is passed
        // through to the image cache unchanged.
        storyPages[pagerPosition].backgroundImageUrl?.let { ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, it, requireView().findViewById(ViewIds.skinNutritionStoryTraceabilityBackgroundImageView)) }
        // The title is assigned without a null check, so this is the only field written even when
        // it is null.
        requireView().findViewById<TextView>(ViewIds.skinNutritionTraceabilityHeadingTextView).text = storyPages[pagerPosition].title

        @Suppress("UNCHECKED_CAST")
        subItems = storyPages[pagerPosition].extra["sub_items"] as MutableList<LinkedTreeMap<String,Any>>
        // Only indices 0 to 3 have slots. A fifth sub item is skipped, and with two sub items,
        // slots 3 and 4 keep their layout defaults. Each bound entry must hold String values for
        // "image_url" and "label", or the cast throws.
        subItems.forEachIndexed { i, sub ->
            when (i)
                {
                0 ->
                    {
                    ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, sub["image_url"] as String, requireView().findViewById(ViewIds.skinNutritionTraceabilityDetailImageView1))
                    requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail1TitleTextView).text = sub["label"] as String
                    }
                1 ->
                    {
                    ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, sub["image_url"] as String, requireView().findViewById(ViewIds.skinNutritionTraceabilityDetailImageView2))
                    requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail2TitleTextView).text = sub["label"] as String
                    }
                2 ->
                    {
                    ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, sub["image_url"] as String, requireView().findViewById(ViewIds.skinNutritionTraceabilityDetailImageView3))
                    requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail3TitleTextView).text = sub["label"] as String
                    }
                3 ->
                    {
                    ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, sub["image_url"] as String, requireView().findViewById(ViewIds.skinNutritionTraceabilityDetailImageView4))
                    requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail4TitleTextView).text = sub["label"] as String
                    }
                }
            }
        }

    //------------------------------------------------------------------------------
    // showInfoOverlay
    //   - show info fragment in the overlay container
    //------------------------------------------------------------------------------
    private fun showInfoOverlay(info : LinkedTreeMap<String,String>) : Unit
        {
        // If the fragment has no activity, the null-safe chain does nothing. add stacks the info
        // fragment over the existing contents of the overlay container rather than replacing them.
        activity?.supportFragmentManager?.beginTransaction()?.let {
            it.add(R.id.skinNutritionOverlayFragment, StoryInfoFragment.newInstance(info))
            // The back stack entry lets Back remove the overlay and return to this page.
            it.addToBackStack("tag_back")
            it.commit()
            }
        }

    //------------------------------------------------------------------------------
    // onViewCreated
    //------------------------------------------------------------------------------
    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
        {
        super.onViewCreated(view, savedInstanceState)
        // This runs first so that subItems is filled before any listener below can read it.
        bindStory()

        // Each "view info" button reads the sub item at the same index as the slot bindStory
        // filled, 0 to 3; a slot with no sub item does nothing.
        requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail1ViewInfoTextView).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val subItemInfo = subItems.getOrNull(0)?.get("info") as LinkedTreeMap<String, String>? ?: return@setOnClickListener
            showInfoOverlay(subItemInfo)
            }
        requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail2ViewInfoTextView).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val subItemInfo = subItems.getOrNull(1)?.get("info") as LinkedTreeMap<String, String>? ?: return@setOnClickListener
            showInfoOverlay(subItemInfo)
            }
        requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail3ViewInfoTextView).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val subItemInfo = subItems.getOrNull(2)?.get("info") as LinkedTreeMap<String, String>? ?: return@setOnClickListener
            showInfoOverlay(subItemInfo)
            }
        requireView().findViewById<TextView>(ViewIds.skinNutritionStoryTraceabilityDetail4ViewInfoTextView).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val subItemInfo = subItems.getOrNull(3)?.get("info") as LinkedTreeMap<String, String>? ?: return@setOnClickListener
            showInfoOverlay(subItemInfo)
            }
        }

    //------------------------------------------------------------------------------
    // onCreate
    //------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState : Bundle?)
        {
        super.onCreate(savedInstanceState)
        // Without arguments, pagerPosition keeps 0 and the first page is shown.
        arguments?.let { pagerPosition = it.getInt("story_pager_position") }
        }

    //------------------------------------------------------------------------------
    // onCreateView
    //------------------------------------------------------------------------------
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? =
        inflater.inflate(R.layout.fragment_skin_nutrition_story_traceability_detail, container, false)

    //------------------------------------------------------------------------------
    // onDestroyView
    //------------------------------------------------------------------------------
    override fun onDestroyView() { super.onDestroyView() }

    //------------------------------------------------------------------------------
    // newInstance
    //------------------------------------------------------------------------------
    companion object
        {
        // The position is stored in the arguments rather than a field, so onCreate reads it back
        // from the Bundle the framework keeps with the fragment when it is recreated.
        fun newInstance(pagerPosition : Int) = StoryTraceabilityDetailFragment().apply {
            // The key must match the one read in onCreate, "story_pager_position".
            arguments = Bundle().apply { putInt("story_pager_position", pagerPosition) }
            }
        }
    }
