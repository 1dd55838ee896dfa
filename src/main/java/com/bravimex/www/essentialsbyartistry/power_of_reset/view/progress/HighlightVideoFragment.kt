/*
 * Plays one YouTube video inside a fragment. The factory stores the video id in the arguments
 * bundle. onViewCreated reads the id back and hands it to playVideo. playVideo binds the player
 * view to the fragment lifecycle and registers a listener that loads the video once the player
 * reports ready. A floating back button pops the host activity's fragment back stack.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class HighlightVideoFragment : Fragment() {
    companion object HighlightVideoFactory {
        fun newInstance(youtubeHashId: String): Fragment {
            val fragment = HighlightVideoFragment()
            val args = Bundle()
            args.putSerializable("youtube_hash_id", youtubeHashId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Loading is deferred until the player signals readiness, and the video starts at second 0.
     */
    class PlayerReadyListener(private val videoId: String): AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.loadVideo(videoId, 0f)
        }
    }

    fun playVideo(youtubeHashId: String) {
        // requireView throws if no view exists, so this must only be called after onCreateView, as
        // onViewCreated does.
        val player = requireView().findViewById<YouTubePlayerView>(ViewIds.youTubePlayerView)
        lifecycle.addObserver(player)
        player.addYouTubePlayerListener(PlayerReadyListener(youtubeHashId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(ViewIds.backFloatingActionButton)
            .setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }

        // The id was stored with putSerializable, so get returns an untyped value that the cast
        // turns back into a String. A missing argument skips playback.
        arguments?.get("youtube_hash_id")?.also {
            playVideo(it as String)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_power_of_reset_progress_highlight_video, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
