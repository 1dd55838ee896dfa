/*
 * Robolectric tests for the video tab of the main activity, its list adapter, and the full-screen
 * video activity. The embedded YouTube player runs in a WebView. ready() broadcasts a connectivity
 * change so the player loads its page, finds that WebView in the player's view tree, and fires the
 * page's ready callback through its JavaScript bridge. After that, each command the app gives the
 * player shows up as the last javascript: URL loaded into the WebView, and the tests compare those
 * URLs.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.video;

import static com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Depth-first search that returns the first WebView found in the tree, or null if there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The player loads its page once told the network is up, and the page reports it is ready
     * through its JavaScript bridge; what the player is then told shows as loaded URLs.
     */
    private static WebView ready(View player) {
        player.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        EssentialsScreens.idle();
        // The bridge is registered on the WebView under "YouTubePlayerBridge"; sendReady on it
        // plays the page's ready report, and the idle that follows delivers it.
        WebView web = webView(player);
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        EssentialsScreens.idle();
        return web;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Follows a video from the cued first entry, through a tap that plays it, into full screen at
     * the same time offset.
     */
    @Test
    public void videoTabCuesTheFirstVideoPlaysATappedOneAndOpensItInFullScreen() throws Exception {
        EssentialsScreens.load("en", "en");
        EssentialsMainActivity activity = EssentialsScreens.start(EssentialsMainActivity.class);
        // Position 3 of the content pager is the video tab, found by FragmentPagerAdapter's tag.
        View videos = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":3").requireView();
        RecyclerView list = videos.findViewById(R.id.rcvYoutubeList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 must be laid out before findViewHolderForAdapterPosition can return its holder;
        // otherwise it returns null.
        list.scrollToPosition(1);
        EssentialsScreens.idle();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Applying serum", text(second, R.id.tvYoutubeTitle));
        assertEquals("Where and how much serum to use.", text(second, R.id.tvYoutubeDesc));
        // Before any tap, the header shows the first video.
        assertEquals("How to cleanse", text(videos, R.id.tvVideoTitle));

        View player = videos.findViewById(R.id.youTubePlayerView);
        WebView web = ready(player);
        // Once the player is ready, the first video is cued at 0 seconds, not loaded.
        assertEquals("javascript:cueVideo('essVideo001', 0.0)", shadowOf(web).getLastLoadedUrl());

        // A tap after the player is ready loads the tapped video and updates the header texts.
        click(second);
        assertEquals("javascript:loadVideo('essVideo002', 0.0)", shadowOf(web).getLastLoadedUrl());
        assertEquals("Applying serum", text(videos, R.id.tvVideoTitle));
        assertEquals("Where and how much serum to use.", text(videos, R.id.tvVideoDesc));

        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendVideoCurrentTime("12.5");
        // The bridge's report of 12.5 s is kept by the view, so the full-screen intent carries it
        // as "videoStart".
        EssentialsScreens.idle();
        click(player.findViewById(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button));
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("essVideo002", fullScreen.getStringExtra("videoId"));
        assertEquals(12.5f, fullScreen.getFloatExtra("videoStart", -1f), 0f);

        // The full-screen activity loads the same video at the time it was given.
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, fullScreen).setup().get();
        WebView fullWeb = ready(full.findViewById(R.id.youtubePlayer));
        assertEquals("javascript:loadVideo('essVideo002', 12.5)", shadowOf(fullWeb).getLastLoadedUrl());
    }

    /**
     * Covers a tap made before the player is ready, then rebinds one row holder to a full item and
     * to an empty one.
     */
    @Test
    public void aVideoTappedBeforeThePlayerIsReadyIsCuedAndARecycledRowDropsTextsItLacks() throws Exception {
        EssentialsScreens.load("en", "en");
        EssentialsMainActivity activity = EssentialsScreens.start(EssentialsMainActivity.class);
        View videos = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":3").requireView();
        RecyclerView list = videos.findViewById(R.id.rcvYoutubeList);
        list.scrollToPosition(1);
        EssentialsScreens.idle();
        // The tap updates the header right away, but the video is only cued once the player
        // reports ready.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Applying serum", text(videos, R.id.tvVideoTitle));
        WebView web = ready(videos.findViewById(R.id.youTubePlayerView));
        assertEquals("javascript:cueVideo('essVideo002', 0.0)", shadowOf(web).getLastLoadedUrl());

        List<VideoListModel> rows = new ArrayList<>(EssentialsCache.companion.getVideoList("en"));
        // The appended VideoListModel is empty, so row 2 has no title or description.
        rows.add(new VideoListModel());
        VideoListAdapter adapter = new VideoListAdapter(rows, view -> { });
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("How to cleanse", text(row.itemView, R.id.tvYoutubeTitle));
        // Rebinding the holder that showed row 0 to the empty row leaves empty texts, not the
        // earlier row's texts.
        adapter.onBindViewHolder(row, 2);
        assertEquals("", text(row.itemView, R.id.tvYoutubeTitle));
        assertEquals("", text(row.itemView, R.id.tvYoutubeDesc));
    }
}
