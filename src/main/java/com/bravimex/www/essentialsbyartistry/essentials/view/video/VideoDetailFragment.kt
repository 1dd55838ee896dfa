package com.bravimex.www.essentialsbyartistry.essentials.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

/**
 * Shows the cached video list for the current language and plays the selected entry in the
 * embedded player, with a button to continue in full screen.
 */
class VideoDetailFragment : BaseFragment() {

    var currentVideo: VideoListModel? = null
    /**
     * Assigned only inside the listener callback onReady below, so it stays uninitialized until that
     * callback has run; reading it earlier throws.
     */
    lateinit var youTubePlayer: YouTubePlayer
    /**
     * Updated from the listener's onCurrentSecond callback and handed to the full-screen intent together with
     * the current hash_id.
     */
    var currentSecond: Float = 0.0f

    private fun setupVideoList() {
        val videos =
            EssentialsCache.companion.getVideoList(EssentialsCache.companion.language.iso2Code!!)

        // With an empty list no adapter is set, no video is shown and the player is never set up.
        if (videos.isNotEmpty()) {
            // Clicks reuse the existing player through playVideo instead of calling showVideo,
            // which would register another listener and observer.
            val adapter = VideoListAdapter(videos, View.OnClickListener { view: View ->
                // The tag of a list item holds its position in the list
                playVideo(videos[view.tag as Int])
            })

            requireView().findViewById<RecyclerView>(ViewIds.rcvYoutubeList)
                .apply{ this.adapter = adapter }


            showVideo(videos[0])
        }
    }

    private fun showVideo(videoModel: VideoListModel) {
        currentVideo = videoModel

        setStyledText(videoModel.title, requireView().findViewById(ViewIds.tvVideoTitle))
        setStyledText(videoModel.description, requireView().findViewById(ViewIds.tvVideoDesc))

        requireView().findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView)
            .apply {
                // Ties the player view to the lifecycle of the fragment's view, which ends with it.
                viewLifecycleOwner.lifecycle.addObserver(this)

                addYouTubePlayerListener(object : YouTubePlayerListener {
                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        this@VideoDetailFragment.currentSecond = second
                    }

                    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
                    }

                    override fun onApiChange(youTubePlayer: YouTubePlayer) {
                    }

                    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    }

                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        this@VideoDetailFragment.youTubePlayer = youTubePlayer
                        // Keeps the player for later playVideo calls and passes it the hash_id of
                        // the current video, with 0f: a video tapped before the player was ready.
                        youTubePlayer.cueVideo(currentVideo!!.hash_id!!, 0f)
                        // The served player view has no UI controller of its own: the default one is
                        // made once the player is ready.
                        DefaultPlayerUiController(this@apply, youTubePlayer).also { setCustomPlayerUi(it.rootView) }.setFullScreenButtonClickListener(View.OnClickListener {
                            // Reads currentVideo rather than videoModel, so full screen follows the last
                            // clicked video. Its hash_id must not be null.
                            startActivity(FullScreenVideoActivity.companion.createIntent(activity!!, currentVideo?.hash_id!!, currentSecond))
                        })
                    }

                    override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {
                    }

                    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    }

                    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, value: Float) {
                    }

                    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
                    }
                })
            }
    }

    private fun playVideo(videoModel: VideoListModel) {
        currentVideo = videoModel
        // Before the player is ready, onReady cues this video.
        if (::youTubePlayer.isInitialized) {
            youTubePlayer.pause()
            youTubePlayer.loadVideo(videoModel.hash_id!!, 0f)
        }

        setStyledText(videoModel.title, requireView().findViewById(ViewIds.tvVideoTitle))
        setStyledText(videoModel.description, requireView().findViewById(ViewIds.tvVideoDesc))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupVideoList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        requireView().findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView)
            .release()
    }
}
