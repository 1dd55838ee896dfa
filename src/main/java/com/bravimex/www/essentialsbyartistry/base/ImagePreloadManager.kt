/*
 * Gathers image URLs from four content models into one first-in, first-out queue, downloads them
 * one at a time into ImageCache, and then posts the batch outcome on state. Each collect method
 * appends the URLs its model carries and then calls downloadNextImage. That method fetches the
 * queue head, and the head's success or error callback removes it and calls downloadNextImage
 * again until the queue is empty. The queue and failedCount live on across calls, so reset() must
 * run before a new batch, or leftover URLs and failures carry into the next result.
 */
package com.bravimex.www.essentialsbyartistry.base

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionApiReturnModel
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import java.util.LinkedList

class ImagePreloadManager(
    private val context: Context,
) {

    /**
     * Gets ApiResult(3, true, null) when the queue empties with no failures, and ApiResult(4,
     * false, null) otherwise. Nothing is posted while downloads are still running.
     */
    val state = MutableLiveData<ApiResult<Boolean>>()

    /**
     * The head is the URL being downloaded and is removed only in its callback. Entries are never
     * deduplicated, so a URL queued twice gets two downloadToCache calls.
     */
    private var imagesToDownload: LinkedList<String> = LinkedList()

    /**
     * Counts failures in the current batch. One failure turns the batch result to false, but the
     * remaining images are still tried. For example, 5 URLs with 1 error give ApiResult(4, false, null)
     * after all 5 attempts.
     */
    private var failedCount = 0
    /**
     * The loop runs through the callbacks rather than a for loop: each call handles only the head,
     * and the next call comes from onSuccess or onError. With the queue [a, b], a is fetched and
     * removed in its callback, then b is fetched and removed, and then the empty branch posts the
     * result.
     */
    private fun downloadNextImage(language: String) {
        if (imagesToDownload.size > 0) {
            ImageCache.companion.getInstance(context)
                .downloadToCache(imagesToDownload.element(),
                    object : ImageCache.DownloadCallback {
                        override fun onSuccess() {
                            // The head is read before remove(), so the log names the URL that just
                            // finished.
                            Log.d("Download","success, images "+imagesToDownload.element())
                            imagesToDownload.remove()
                            downloadNextImage(language)
                        }

                        override fun onError(errorMessage: String) {
                            Log.d("Download","error, images "+imagesToDownload.element())
                            failedCount ++
                            imagesToDownload.remove()
                            downloadNextImage(language)
                        }

                    })
        } else {
            // status 4 with false when any image failed, status 3 with true when all were cached
            if (failedCount > 0)
                state.value = ApiResult(4, false, null)
            else
                state.value = ApiResult(3, true, null)
        }
    }

    /**
     * A fresh LinkedList replaces the old one rather than clearing it. state is left untouched, so
     * observers still hold the last posted result.
     */
    fun reset(){
        failedCount = 0
        imagesToDownload = LinkedList()
    }

    /**
     * Reads main_page[0] without a size check, so an empty main_page throws before anything is
     * queued. URLs are downloaded in the order they are appended here.
     */
    fun collectEssentialsImages(language: String, essentialsApiReturnModel: EssentialsApiReturnModel) {
        essentialsApiReturnModel.main_page[0].images.let {
            imagesToDownload.addAll(it)
        }
        essentialsApiReturnModel.main_page[0].background_title?.let {
            imagesToDownload.add(it)
        }
        essentialsApiReturnModel.product_list.forEach {
            it.background_title?.apply {
                imagesToDownload.add(this)
            }
            it.images.apply {
                imagesToDownload.addAll(this)
            }
        }
        essentialsApiReturnModel.product_page.forEach {
            imagesToDownload.addAll(it.images)
            it.step_image?.apply {
                imagesToDownload.add(this)
            }
            it.background_title?.apply {
                imagesToDownload.add(this)
            }
            it.product_detail_page?.run {
                imagesToDownload.addAll(this.images)
                this.thumbnail?.apply {
                    imagesToDownload.add(this)
                }
                this.items.forEach { item ->
                    item.icon?.apply {
                        imagesToDownload.add(this)
                    }
                    item.icon_secondary?.apply {
                        imagesToDownload.add(this)
                    }
                }
            }
        }
        essentialsApiReturnModel.video_list.forEach {
            it.thumbnail?.apply {
                imagesToDownload.add(this)
            }
        }
        // thumbnail and main_image are added without null checks, unlike the optional fields
        // elsewhere in this method.
        essentialsApiReturnModel.vitamin_sheet_mask.forEach {
            it.banner_img?.apply {
                imagesToDownload.add(this)
            }
            it.vitamin_sheet_mask_products.forEach {
                imagesToDownload.add(it.thumbnail)
                imagesToDownload.add(it.main_image)
            }
        }
        essentialsApiReturnModel.userGuideModels?.forEach {
            imagesToDownload.addAll(it.images)
        }

        // A size is never negative, so downloading always starts. For an empty queue,
        // downloadNextImage goes straight to the result and posts ApiResult(3, true, null) when
        // failedCount is 0.
        if (imagesToDownload.size >= 0)
            downloadNextImage(language)
        else
            state.value = ApiResult(4, false, null)

    }

    /**
     * Queues the imageUrl of each section value and of its extra entries, and the iconUrl of each
     * chart item. A null page, sections list or items list is skipped.
     */
    fun collectPowerOfResetImages(language: String, powerOfResetApiReturnModel: PowerOfResetApiReturnModel) {
        powerOfResetApiReturnModel.productPage?.sections?.forEach {
            it.values.forEach { item ->
                item.imageUrl?.run {
                    imagesToDownload.add(this)
                }
            }
        }
        powerOfResetApiReturnModel.rangePage?.sections?.forEach {
            it.values.forEach { item ->
                item.imageUrl?.run {
                    imagesToDownload.add(this)
                }
            }
        }
        powerOfResetApiReturnModel.rebuildPage?.sections?.forEach {
            it.values.forEach { item ->
                item.imageUrl?.run {
                    imagesToDownload.add(this)
                }
                // This inner item shadows the section value of the same name, so imageUrl here
                // belongs to the extra entry.
                item.extra.forEach { item ->
                    item.imageUrl?.run {
                        imagesToDownload.add(this)
                    }
                }
            }
        }
        powerOfResetApiReturnModel.transformationChartPage?.items?.forEach {
            it.iconUrl?.run {
                imagesToDownload.add(this)
            }
        }

        if (imagesToDownload.size >= 0)
            downloadNextImage(language)
        else
            state.value = ApiResult(4, false, null)
    }

    fun collectSignatureImages(language: String, signatureApiReturnModel: SignatureApiReturnModel) {
        signatureApiReturnModel.homePage?.run {
            for (thumbnail in thumbnails) {
                // A thumbnail's value is either one URL string or a list of maps that each hold
                // their own value. For example, [{value: x}, {value: y}] queues x and y. List
                // items that are not maps are skipped, but a map whose value is not a String
                // throws ClassCastException.
                val value = thumbnail["value"]
                if (value is String)
                    imagesToDownload.add(value)
                else if (value is List<*>) {
                    for (item in value) {
                        (item as? Map<*, *>)?.run {
                            imagesToDownload.add(this["value"] as String)
                        }
                    }
                }

            }

            for (stringPageMap in pages) {
                for (page in stringPageMap.values) {
                    page?.headingBackground?.run {
                        imagesToDownload.add(this)
                    }
                }
            }
        }

        signatureApiReturnModel.mix?.run {
            image?.run {
                imagesToDownload.add(this)
            }

            backgroundImage?.run {
                imagesToDownload.add(this)
            }

            for (stringPageMap in pages) {
                for (page in stringPageMap.values) {
                    page?.headingBackground?.run {
                        imagesToDownload.add(this)
                    }
                }

                // Amplifier drop and image URLs are taken only from page maps that have a
                // base_serum key, and then from every page in that map, not only from base_serum.
                if (stringPageMap.containsKey("base_serum")) {
                    for (page in stringPageMap.values) {
                        page?.items?.run {
                            for (item in this) {
                                for (extra in item.extra) {
                                    for (amplifier in extra.amplifiers) {
                                        amplifier.dropImageUrl?.run {
                                            imagesToDownload.add(this)
                                        }
                                        amplifier.imageUrl?.run {
                                            imagesToDownload.add(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the recommender's two top-level images are queued; its other content adds nothing
        // here.
        signatureApiReturnModel.recommender?.run {
            image?.run {
                imagesToDownload.add(this)
            }

            backgroundImage?.run {
                imagesToDownload.add(this)
            }
        }

        if (imagesToDownload.size >= 0)
            downloadNextImage(language)
        else
            state.value = ApiResult(4, false, null)
    }


    fun collectSkinNutritionImages(language: String, skinNutritionApiReturnModel: SkinNutritionApiReturnModel) {
        skinNutritionApiReturnModel.homePage?.backgroundImageUrl?.let {
            imagesToDownload.add(it)
        }

        skinNutritionApiReturnModel.stories.forEach {
            it.backgroundImageUrl?.let {
                imagesToDownload.add(it)
            }
            // sub_items is cast to a list of maps and info to a String map without checks. Any
            // other shape throws ClassCastException, so the collection stops and no download
            // starts.
            it.extra["sub_items"]?.let {
                (it as MutableList<Map<String, Any>>).forEach {
                    it["image_url"]?.let {
                        imagesToDownload.add(it as String)
                    }
                    if (it.containsKey("info"))
                        (it["info"] as Map<String, String>)["image_url"]?.let {
                            imagesToDownload.add(it)
                        }
                }
            }
        }

        skinNutritionApiReturnModel.solutions.forEach {
            it.backgroundImageUrl?.let {
                imagesToDownload.add(it)
            }
            it.infos.forEach {
                it.bannerUrl?.run { imagesToDownload.add(this) }
                it.products.forEach {
                    it.imageUrl?.run { imagesToDownload.add(this) }
                    // The share_url value is queued like any image URL. The containsKey test
                    // together with ?.run also skips a key that maps to null.
                    if (it.extra.containsKey("share_url"))
                        it.extra["share_url"]?.run {
                            imagesToDownload.add(this as String)
                        }
                    if (it.extra.containsKey("icons")) {
                        (it.extra["icons"] as MutableList<String>).forEach {
                            imagesToDownload.add(it)
                        }
                    }
                }

            }
            it.steps.forEach {
                it.imageUrl?.run { imagesToDownload.add(this) }
            }
        }
        // Only video thumbnails are queued; videos without one add nothing.
        skinNutritionApiReturnModel.videos.forEach {
            it.thumbnail?.run { imagesToDownload.add(this) }
        }
        if (imagesToDownload.size >= 0)
            downloadNextImage(language)
        else
            state.value = ApiResult(4, false, null)
    }

}
