package com.bravimex.www.essentialsbyartistry.essentials.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base2.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import d.e.a.i.a.b_2
import d.e.a.i.a.c_2
import d.e.a.i.a.d_2
import d.e.a.i.a.e_2

/**
 * Shows the cached video list for the current language and plays the selected entry in the
 * embedded player, with a button to continue in full screen.
 */
class VideoDetailFragment : BaseFragment() {

    var currentVideo: VideoListModel? = null
    /**
     * Assigned only inside the listener callback k below, so it stays uninitialized until that
     * callback has run; reading it earlier throws.
     */
    lateinit var youTubePlayer: e_2
    /**
     * Updated from the listener's b callback and handed to the full-screen intent together with
     * the current hash_id.
     */
    var currentSecond: Float = 0.0f

    private fun setupVideoList() {
        val videos =
            EssentialsCache.getVideoList(EssentialsCache.language.iso2Code!!)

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
                // Ties the player view to the fragment's lifecycle.
                lifecycle.addObserver(this)

                k(object : d.e.a.i.a.g.d_2 {
                    override fun b(youTubePlayer: e_2, second: Float) {
                        this@VideoDetailFragment.currentSecond = second
                    }

                    override fun f(youTubePlayer: e_2, playbackRate: b_2) {
                    }

                    override fun g(youTubePlayer: e_2) {
                    }

                    override fun h(youTubePlayer: e_2, videoId: String) {
                    }

                    override fun i(youTubePlayer: e_2, state: d_2) {
                    }

                    override fun k(youTubePlayer: e_2) {
                        this@VideoDetailFragment.youTubePlayer = youTubePlayer
                        // Keeps the player for later playVideo calls and passes it the hash_id of
                        // the video given to showVideo, with 0f.
                        youTubePlayer.h(videoModel.hash_id!!, 0f)
                    }

                    override fun m(youTubePlayer: e_2, value: Float) {
                    }

                    override fun q(youTubePlayer: e_2, error: c_2) {
                    }

                    override fun s(youTubePlayer: e_2, value: Float) {
                    }

                    override fun t(youTubePlayer: e_2, playbackQuality: d.e.a.i.a.a) {
                    }
                })

                playerUiController.d(View.OnClickListener {
                    // Reads currentVideo rather than videoModel, so full screen follows the last
                    // clicked video. Its hash_id must not be null.
                    startActivity(FullScreenVideoActivity.createIntent(activity!!, currentVideo?.hash_id!!, currentSecond))
                })
            }
    }

    private fun playVideo(videoModel: VideoListModel) {
        currentVideo = videoModel
        youTubePlayer.d()
        youTubePlayer.f(videoModel.hash_id!!, 0f)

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
