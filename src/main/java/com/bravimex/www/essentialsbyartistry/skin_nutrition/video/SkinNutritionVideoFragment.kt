package com.bravimex.www.essentialsbyartistry.skin_nutrition.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel
import com.bravimex.www.essentialsbyartistry.essentials.view.video.FullScreenVideoActivity
import com.bravimex.www.essentialsbyartistry.essentials.view.video.VideoListAdapter
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

class SkinNutritionVideoFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_skin_nutrition_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideos()
    }

    private fun loadVideos() {
        val country = EssentialsCache.companion.language
        // The `!!` requires the current country to have an iso2Code, and a null code throws here.
        // The videos are cached per country under the "videos" key.
        val videos = SkinNutritionCache.read<List<VideoListModel>>("videos", country.iso2Code!!)

        // With a null or empty list, no adapter is set and no player listener is registered, so
        // youTubePlayer stays uninitialised. onPause and loadVideo check for that case.
        if (videos != null && videos.isNotEmpty()) {
            val videoListAdapter = VideoListAdapter(videos) { v ->
                val pos = v.tag as Int
                loadVideo(videos[pos])
            }

            requireView().findViewById<RecyclerView>(ViewIds.skinNutritionYoutubeRecyclerView).adapter = videoListAdapter

            // Use first video
            showVideoDetails(videos[0])
        }
    }

    fun getSelectedVideo() = selectedVideo
    lateinit var youTubePlayer: YouTubePlayer
    /**
     * This is the playback position from the listener's onCurrentSecond callback. It is handed to the
     * full-screen activity so playback continues from there.
     */
    var currentSecond: Float = 0f
    /**
     * This is the video whose hash_id the full-screen handler opens. showVideoDetails always sets
     * it before that handler is installed.
     */
    private var selectedVideo: VideoListModel? = null

    /**
     * Before the listener's onReady callback has assigned youTubePlayer, the video is only
     * selected, and onReady cues it.
     */
    private fun loadVideo(video: VideoListModel) {
        selectedVideo = video
        if (::youTubePlayer.isInitialized) {
            youTubePlayer.pause()
            youTubePlayer.loadVideo(video.hash_id!!, 0f)
        }
        setStyledText(video.title, requireView().findViewById(ViewIds.skinNutritionYoutubeTitleTextView))
        setStyledText(video.description, requireView().findViewById(ViewIds.skinNutritionYoutubeSubTitleTextView))
    }

    private fun showVideoDetails(video: VideoListModel) {
        selectedVideo = video
        setStyledText(video.title, requireView().findViewById(ViewIds.skinNutritionYoutubeTitleTextView))
        setStyledText(video.description, requireView().findViewById(ViewIds.skinNutritionYoutubeSubTitleTextView))

        val youtubePlayerView = requireView()
            .findViewById<YouTubePlayerView>(ViewIds.skinNutritionYoutubePlayerView).apply {
                // Inside apply, `this` is the player view, so the view itself is added as the
                // observer of the lifecycle of the fragment's view, which ends with it.
                viewLifecycleOwner.lifecycle.addObserver(this)
            }

        youtubePlayerView.addYouTubePlayerListener(object : YouTubePlayerListener {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // This is the only place youTubePlayer is assigned. loadVideo and onPause depend
                // on it.
                this@SkinNutritionVideoFragment.youTubePlayer = youTubePlayer
                // The selected video: the first list entry, or one tapped before the player was
                // ready.
                this@SkinNutritionVideoFragment.youTubePlayer.cueVideo(selectedVideo!!.hash_id!!, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            }

            override fun onPlaybackQualityChange(
                youTubePlayer: YouTubePlayer,
                playbackQuality: PlayerConstants.PlaybackQuality
            ) {

            }

            override fun onPlaybackRateChange(
                youTubePlayer: YouTubePlayer,
                playbackRate: PlayerConstants.PlaybackRate
            ) {

            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

            }

            override fun onApiChange(youTubePlayer: YouTubePlayer) {

            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                currentSecond = second
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

            }

            override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, fraction: Float) {

            }
        })

        // The full-screen handler reads selectedVideo and currentSecond at click time, not at
        // setup time.
        youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            // The served player view has no controls of its own: the library's default controls
            // become its UI once the player is ready.
            val playerUiController = DefaultPlayerUiController(youtubePlayerView, youTubePlayer)
            youtubePlayerView.setCustomPlayerUi(playerUiController.rootView)
        playerUiController.setFullScreenButtonClickListener {
            youTubePlayer.pause()
            startActivity(
                FullScreenVideoActivity.companion.createIntent(
                    activity!!,
                    selectedVideo?.hash_id!!,
                    currentSecond
                )
            )
        }
        } })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<YouTubePlayerView>(ViewIds.skinNutritionYoutubePlayerView).release()
        cleanUp()
    }

    override fun onPause() {
        super.onPause()

        // The player may never have been delivered, either because the list was empty or the
        // callback hasn't fired yet.
        if (::youTubePlayer.isInitialized)
            youTubePlayer.pause()

    }
}
