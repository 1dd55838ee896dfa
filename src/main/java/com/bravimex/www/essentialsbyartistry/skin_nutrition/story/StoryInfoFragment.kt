/*
 * Shows one map of texts passed in as a fragment argument. The entry under image_url goes to an
 * image view through the shared image loader, and every other value goes, in the map's iteration
 * order, to a list adapter. onCreate reads the map from the key that newInstance sets, before any
 * view exists, and onViewCreated then draws from it.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.google.gson.internal.LinkedTreeMap

/**
 * A traceability slot's info over the screen: its image and its texts (every entry but the image).
 */
class StoryInfoFragment : BaseFragment() {

    /**
     * Null when the fragment has no arguments; then onViewCreated fills nothing in the inflated
     * layout.
     */
    private var info: Map<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        info = arguments?.getSerializable("story_info") as Map<String, String>?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_skin_nutrition_story_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info?.let { info ->
            info["image_url"]?.let {
                ImageCache.companion.getInstance(requireActivity()).loadImage(isNetworkConnected, it, view.findViewById(R.id.skinNutritionStoryInfoImageView))
            }
            // For example, {image_url=u, title=t, body=b} loads u and lists [t, b].
            view.findViewById<RecyclerView>(R.id.skinNutritionStoryInfoRecyclerView).adapter =
                TraceabilityInfoAdapter(isNetworkConnected, info.filterKeys { it != "image_url" }.values.toList())
        }
    }

    companion object {
        fun newInstance(info: LinkedTreeMap<String, String>) = StoryInfoFragment().apply {
            arguments = Bundle().apply { putSerializable("story_info", info) }
        }
    }
}
