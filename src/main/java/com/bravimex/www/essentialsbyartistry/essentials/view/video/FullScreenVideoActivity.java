/*
 * Plays one YouTube video full screen, starting from a given time. Callers build the intent with
 * Companion.createIntent, which stores the video id and the float start time. onCreate inflates
 * the layout and enables the up arrow. onPostCreate then applies immersive system-UI flags and
 * calls initPlayer, which registers the player view as a lifecycle observer and loads the video
 * once the player reports it is ready. onDestroy releases the player view, which is found through
 * the same per-activity view cache.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import java.util.HashMap;

public final class FullScreenVideoActivity extends BaseActivity {
    private static final String videoIdKey = "videoId";
    private static final String videoStartKey = "videoStart";
    public static final Companion companion = new Companion();
    /**
     * Raw map from boxed view id to view; the player view is looked up through it in onPostCreate,
     * initPlayer and onDestroy.
     */
    private HashMap viewCache;

    public FullScreenVideoActivity() {
    }

    public static final String getVideoIdKey() {
        return videoIdKey;
    }

    public static final String getVideoStartKey() {
        return videoStartKey;
    }

    // Looks up a view by id once and caches it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final void initPlayer() {
        // The start time defaults to 0 when the extra is absent. It is read once here and captured
        // by the listener below.
        final float videoStart = getIntent().getFloatExtra(videoStartKey, 0.0F);
        // As an observer, the player view receives this activity's lifecycle events.
        getLifecycle().addObserver((YouTubePlayerView) this.findCachedViewById(ViewIds.youtubePlayer));

        ((YouTubePlayerView) this.findCachedViewById(ViewIds.youtubePlayer)).addYouTubePlayerListener((new YouTubePlayerListener() {
            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
            }

            @Override
            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
            }

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {
            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The id is read only when the player is ready. A missing id throws inside this
                // callback, not during onCreate.
                String videoId = getIntent().getStringExtra(FullScreenVideoActivity.companion.getVideoIdKey());
                if (videoId == null) {
                    throw new NullPointerException();
                } else {
                    // For example, an intent built with videoStart 42.5f loads the video at that
                    // offset, and one without the extra starts at 0.
                    youTubePlayer.loadVideo(videoId, videoStart);
                }
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float pos) {
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            }

            @Override
            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float time) {
            }

            @Override
            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_screen_video);

        // The action bar can be null, depending on the theme, so the up arrow is enabled only when
        // one exists.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The player view is held as a FrameLayout, which is enough for setSystemUiVisibility.
        FrameLayout playerLayout = (YouTubePlayerView) this.findCachedViewById(ViewIds.youtubePlayer);
        // Sticky immersive full-screen flags
        playerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // This runs on each onPostCreate, so a recreated activity registers a fresh observer and
        // listener on its new view.
        this.initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The player view is released after the superclass teardown. It comes from the cache, so
        // no new lookup is made on a view being destroyed.
        super.onDestroy();
        ((YouTubePlayerView) this.findCachedViewById(ViewIds.youtubePlayer)).release();
    }

    public static final class Companion {

        public final String getVideoIdKey() {
            return FullScreenVideoActivity.getVideoIdKey();
        }

        public final String getVideoStartKey() {
            return FullScreenVideoActivity.getVideoStartKey();
        }

        /**
         * The keys come from the static getters, so they match what initPlayer and onReady read
         * back.
         */
        public final Intent createIntent(Context context, String videoId, float videoStart) {
            Intent intent = new Intent(context, FullScreenVideoActivity.class);
            intent.putExtra(this.getVideoIdKey(), videoId);
            intent.putExtra(this.getVideoStartKey(), videoStart);
            return intent;
        }

        private Companion() {
        }
    }
}
