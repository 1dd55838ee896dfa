/*
 * Shows one page of a story pager, filled from the stories list cached for the current language.
 * newInstance stores the pager position in the arguments, onCreate copies it into position, and
 * onViewCreated then calls bindStoryPage. bindStoryPage reads stories[position] and fills the
 * header text, header image, heading and up to six image slots from the story's "sub_items" extra.
 * The order matters: position must be set before the view exists, and binding uses requireView, so
 * it can only run after onCreateView has returned the inflated layout.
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
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.gson.internal.LinkedTreeMap

class CleanBeautyDetailFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStoryPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or the key is missing and getInt returns 0, position stays 0
        // and the first story is shown.
        arguments?.getInt("story_pager_position")?.let { inputPosition ->
            position = inputPosition
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_skin_nutrition_clean_beauty_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The argument key here must match the one read back in onCreate.
         */
        fun newInstance(inputPosition: Int): CleanBeautyDetailFragment {
            val fragment = CleanBeautyDetailFragment()
            fragment.arguments = Bundle().apply {
                 putInt("story_pager_position", inputPosition)
            }
            return fragment
        }
    }

    /**
     * Used directly as an index into the cached story list, so it must be below that list's size
     * or stories[position] throws.
     */
    private var position: Int = 0
    /**
     * Assigned in bindStoryPage, and lateinit, so reading it before the first bind throws.
     */
    lateinit var subItems: MutableList<LinkedTreeMap<String, String>>

    private fun bindStoryPage() {
        // The !! throws if the current language has no ISO code; the code keys the cache read, so
        // each language has its own story list.
        val iso2Code = EssentialsCache.companion.language.iso2Code!!
        // A null read, meaning nothing is cached for this key and language, skips all binding and
        // leaves the layout as inflated.
        SkinNutritionCache.read<List<StoryPage>>("stories", iso2Code)?.let { stories ->
            stories[position].description?.let { description ->
                requireView().findViewById<TextView>(ViewIds.skinNutritionCleanBeautyHeaderTextView).setHtmlText(description)
            }

            // A null URL leaves the header image view with whatever the layout gives it.
            stories[position].backgroundImageUrl?.let { backgroundImageUrl ->
                ImageCache.companion.getInstance(activity!!).loadImage(
                    isNetworkConnected,
                    backgroundImageUrl,
                    requireView().findViewById(ViewIds.skinNutritionCleanBeautyHeaderImageView)
                )
            }

            // The title is assigned as is, so a null title shows as empty text.
            requireView().findViewById<TextView>(ViewIds.skinNutritionCleanBeautyHeadingTextView).text = stories[position].title

            // Each sub item fills one of the six image slots, in order
            subItems = stories[position].extra["sub_items"] as MutableList<LinkedTreeMap<String, String>>
            // The cast throws if "sub_items" is absent. Indices past 5 match no branch and are
            // dropped: with 8 items, slots 1 to 6 are filled and the last two are ignored. With 3
            // items, slots 4 to 6 keep their layout content.
            subItems.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        // Casting with "as String" throws if an item has no "image_url" entry,
                        // because a null value cannot be cast to String; the same holds in every
                        // branch below.
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView1)
                        )
                    }
                    1 -> {
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView2)
                        )
                    }
                    2 -> {
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView3)
                        )
                    }
                    3 -> {
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView4)
                        )
                    }
                    4 -> {
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView5)
                        )
                    }
                    5 -> {
                        val imageUrl = item["image_url"] as String
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionCleanBeautyImageView6)
                        )
                    }
                }
            }
        }
    }
}
