/*
 * Shows a home page that plays a video packaged with the app and lists cached page content for the
 * current language. onViewCreated builds a player for the raw video resource, attaches it to the
 * player view and sets up the play and close controls. It then reads the cached "home" data, fills
 * three page titles that open a page activity when tapped, and loads a set of images by key. The
 * player field is shared by the lifecycle methods: onPause and setUserVisibleHint pause it, and
 * onDestroyView releases it and then empties the view lookup cache. onPause and onDestroyView
 * throw if they run before onViewCreated has assigned the player.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.HomePage;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Page;
import com.bravimex.www.essentialsbyartistry.signature.view.page.SignaturePageActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HomeFragment extends BaseFragment {
    /**
     * Null until onViewCreated assigns it. getPlayer, onPause and onDestroyView throw
     * UninitializedPropertyAccessException while it is null, and setUserVisibleHint skips it.
     */
    public SimpleExoPlayer player;
    /**
     * Maps a view id, boxed to an Integer key, to the View found under the root view.
     * findCachedView creates it on first use and cleanUp empties it.
     */
    private HashMap viewCache;

    /**
     * Static bridge so the click listeners in onViewCreated can reach the private openPage on the
     * fragment they belong to.
     */
    public static final void openPageFor(final HomeFragment fragment, final Page page) {
        fragment.openPage(page);
    }

    /**
     * A null page does nothing, so a title whose page is missing from the cached data ignores
     * taps. When the fragment has no activity, a NullPointerException is thrown before any intent
     * is built.
     */
    private final void openPage(final Page page) {
        if (page != null) {
            final SignaturePageActivity.Companion companion = SignaturePageActivity.companion;
            final androidx.fragment.app.FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            // The intent comes from SignaturePageActivity.companion.createIntent with the activity
            // and the chosen page.
            this.startActivity(companion.createIntent(activity, page));
        }
    }

    // Caches view lookups by id
    public View findCachedView(final int id) {
        // Returns null without caching when the fragment has no root view yet. A lookup that found
        // nothing is stored as null, so the next call searches the view tree again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View value;
        if ((value = (View)this.viewCache.get(id)) == null) {
            final View root = this.getView();
            if (root == null) {
                return null;
            }
            final View viewById = root.findViewById(id);
            this.viewCache.put(id, viewById);
            value = viewById;
        }
        return value;
    }

    /**
     * Throws until onViewCreated assigns the player. The click listeners call this and are only
     * attached after that assignment.
     */
    public final SimpleExoPlayer getPlayer() {
        final SimpleExoPlayer player = this.player;
        if (player != null) {
            return player;
        }
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_signature_home, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final SimpleExoPlayer player = this.player;
        if (player != null) {
            // release() runs before the cache is cleared. If the player was never assigned, this
            // method throws and cleanUp is skipped.
            player.release();
            this.cleanUp();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        final SimpleExoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Playback is paused only when getPlayWhenReady() is true. A player that was never
        // assigned throws here, unlike in setUserVisibleHint.
        if (player.getPlayWhenReady()) {
            final SimpleExoPlayer player2 = this.player;
            if (player2 != null) {
                player2.setPlayWhenReady(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // A new player is built each time the view is created. Each view therefore gets its own
        // player, and onDestroyView releases it.
        final SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(this.getContext()).build();
        Intrinsics.checkExpressionValueIsNotNull(newPlayer, "ExoPlayerFactory.newSimpleInstance(context)");
        this.player = newPlayer;
        final TextView textView = (TextView)this.findCachedView(ViewIds.signaturePlayVideoTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "signaturePlayVideoTextView");
        // INVISIBLE, so the play text and icon keep their layout space but stay hidden
        // until the source is set up. They are shown again further down.
        textView.setVisibility(View.INVISIBLE);
        final ImageView imageView = (ImageView)this.findCachedView(ViewIds.signaturePlayVideoImageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "signaturePlayVideoImageView");
        imageView.setVisibility(View.INVISIBLE);
        // The data source factory reads the raw resource through a content data source that
        // carries a user agent built from the context.
        final DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), "mediaPlayerSample"));
        // ProgressiveMediaSource plays the single file behind the raw resource URI built for
        // R.raw.signature_new.
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(RawResourceDataSource.buildRawResourceUri(R.raw.signature_new));
        // The player was assigned just above, so this check passes. The throwing branch at the end
        // of the method is only reached if the field is null.
        final SimpleExoPlayer player = this.player;
        if (player != null) {
            // With resetPosition and resetState both false, prepare keeps any existing position
            // and state.
            player.prepare(mediaSource, false, false);
            final SimpleExoPlayer player2 = this.player;
            if (player2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // Playback is paused right after the source is set, before the play controls are made
            // visible.
            player2.setPlayWhenReady(false);
            final ImageView imageView2 = (ImageView)this.findCachedView(ViewIds.signaturePlayVideoImageView);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "signaturePlayVideoImageView");
            imageView2.setVisibility(View.VISIBLE);
            final TextView textView2 = (TextView)this.findCachedView(ViewIds.signaturePlayVideoTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "signaturePlayVideoTextView");
            textView2.setVisibility(View.VISIBLE);
            ((PlayerView)this.findCachedView(ViewIds.signatureVideoVidstaPlayer)).setShutterBackgroundColor(0);
            final PlayerView playerView = (PlayerView)this.findCachedView(ViewIds.signatureVideoVidstaPlayer);
            Intrinsics.checkExpressionValueIsNotNull(playerView, "signatureVideoVidstaPlayer");
            final SimpleExoPlayer player3 = this.player;
            if (player3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            // The player is attached to the view, and the view is given focus so it can receive
            // key events.
            playerView.setPlayer(player3);
            ((PlayerView)this.findCachedView(ViewIds.signatureVideoVidstaPlayer)).requestFocus();
            ((ImageView)this.findCachedView(ViewIds.signatureHomeCloseVideoImageView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // Closing hides both the video view and its close button. Playback is paused
                    // only when getPlayWhenReady() is true.
                    if (HomeFragment.this.getPlayer().getPlayWhenReady()) {
                        HomeFragment.this.getPlayer().setPlayWhenReady(false);
                    }
                    final PlayerView playerView = (PlayerView)HomeFragment.this.findCachedView(ViewIds.signatureVideoVidstaPlayer);
                    Intrinsics.checkExpressionValueIsNotNull(playerView, "signatureVideoVidstaPlayer");
                    playerView.setVisibility(View.GONE);
                    final ImageView imageView = (ImageView)HomeFragment.this.findCachedView(ViewIds.signatureHomeCloseVideoImageView);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "signatureHomeCloseVideoImageView");
                    imageView.setVisibility(View.GONE);
                }
            });
            ((ImageView)this.findCachedView(ViewIds.signaturePlayVideoImageView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // Opening shows the video view and close button before starting playback.
                    final PlayerView playerView = (PlayerView)HomeFragment.this.findCachedView(ViewIds.signatureVideoVidstaPlayer);
                    Intrinsics.checkExpressionValueIsNotNull(playerView, "signatureVideoVidstaPlayer");
                    playerView.setVisibility(View.VISIBLE);
                    final ImageView imageView = (ImageView)HomeFragment.this.findCachedView(ViewIds.signatureHomeCloseVideoImageView);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "signatureHomeCloseVideoImageView");
                    imageView.setVisibility(View.VISIBLE);
                    HomeFragment.this.getPlayer().setPlayWhenReady(true);
                }
            });
            // If the language has no iso2Code, a NullPointerException is thrown here. Then no
            // titles, tap listeners or images below are set, although the player and video
            // controls are already set up.
            final LanguageModel language = EssentialsCache.companion.getLanguage();
            final PaperSignatureCache.Companion companion = PaperSignatureCache.companion;
            final String iso2Code = language.getIso2Code();
            if (iso2Code == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The cached entry is read under the key "home" for the language code and cast to
            // HomePage. When it is null, every title and the description get null, each image load
            // is skipped, and every title tap passes null to openPage, which ignores it.
            final HomePage homePage = (HomePage)companion.readSignature("home", iso2Code);
            final TextView textView3 = (TextView)this.findCachedView(ViewIds.signaturePage0TextView);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "signaturePage0TextView");
            // The page keys "personalisation", "serum" and "artistry" map to the page 0, 1 and 2
            // text views, and each view shows its page title.
            final Page personalisationPage = (homePage != null) ? homePage.getPage("personalisation") : null;
            HtmlViewKt.setHtmlText(textView3, (personalisationPage != null) ? personalisationPage.getTitle() : null);
            final TextView textView4 = (TextView)this.findCachedView(ViewIds.signaturePage1TextView);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "signaturePage1TextView");
            final Page serumPage = (homePage != null) ? homePage.getPage("serum") : null;
            HtmlViewKt.setHtmlText(textView4, (serumPage != null) ? serumPage.getTitle() : null);
            final TextView textView5 = (TextView)this.findCachedView(ViewIds.signaturePage2TextView);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "signaturePage2TextView");
            final Page artistryPage = (homePage != null) ? homePage.getPage("artistry") : null;
            HtmlViewKt.setHtmlText(textView5, (artistryPage != null) ? artistryPage.getTitle() : null);
            ((TextView)this.findCachedView(ViewIds.signaturePage0TextView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    openPageFor(HomeFragment.this, (homePage != null) ? homePage.getPage("personalisation") : null);
                }
            });
            ((TextView)this.findCachedView(ViewIds.signaturePage1TextView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    openPageFor(HomeFragment.this, (homePage != null) ? homePage.getPage("serum") : null);
                }
            });
            ((TextView)this.findCachedView(ViewIds.signaturePage2TextView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    openPageFor(HomeFragment.this, (homePage != null) ? homePage.getPage("artistry") : null);
                }
            });
            final String logoUrl;
            // Each image block loads only when homePage is non-null and findUrlBasedOnKey returns
            // a URL for the key; otherwise that image view is left as inflated. Every block gets
            // the shared ImageCache through the companion's getInstance with the activity, throws
            // if there is no activity, and passes isNetworkConnected from BaseFragment along with
            // the URL and target view.
            if (homePage != null && (logoUrl = homePage.findUrlBasedOnKey("logo")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView3 = (ImageView)this.findCachedView(ViewIds.signatureHomeTitleImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "signatureHomeTitleImageView");
                imageCache.loadImage(networkConnected, logoUrl, imageView3);
            }
            final String taglineUrl;
            // The "tagline" URL goes to the tag line image view.
            if (homePage != null && (taglineUrl = homePage.findUrlBasedOnKey("tagline")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView4 = (ImageView)this.findCachedView(ViewIds.signatureHomeTagLineImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView4, "signatureHomeTagLineImageView");
                imageCache.loadImage(networkConnected, taglineUrl, imageView4);
            }
            final String productUrl;
            // The "product" URL goes to the main image view.
            if (homePage != null && (productUrl = homePage.findUrlBasedOnKey("product")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView5 = (ImageView)this.findCachedView(ViewIds.signatureHomeMainImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView5, "signatureHomeMainImageView");
                imageCache.loadImage(networkConnected, productUrl, imageView5);
            }
            final String productNameUrl;
            // The "product_name" URL goes to the product footer image view.
            if (homePage != null && (productNameUrl = homePage.findUrlBasedOnKey("product_name")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView6 = (ImageView)this.findCachedView(ViewIds.signatureProductFooterImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView6, "signatureProductFooterImageView");
                imageCache.loadImage(networkConnected, productNameUrl, imageView6);
            }
            final TextView textView6 = (TextView)this.findCachedView(ViewIds.signatureSkinDescriptionTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "signatureSkinDescriptionTextView");
            // The description is set whether or not homePage exists, so with no cached data this
            // view receives null.
            HtmlViewKt.setHtmlText(textView6, (homePage != null) ? homePage.getDescription() : null);
            final String skinTaglineUrl;
            // The keys with the "skin_thumbnails-" prefix fill the skin section: "skin_tagline"
            // fills the title image, "base_thumbnail" the content image, and "percentage_1" and
            // "percentage_2" the two percentage images.
            if (homePage != null && (skinTaglineUrl = homePage.findUrlBasedOnKey("skin_thumbnails-skin_tagline")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView7 = (ImageView)this.findCachedView(ViewIds.signatureSkinTitleImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView7, "signatureSkinTitleImageView");
                imageCache.loadImage(networkConnected, skinTaglineUrl, imageView7);
            }
            final String baseThumbnailUrl;
            if (homePage != null && (baseThumbnailUrl = homePage.findUrlBasedOnKey("skin_thumbnails-base_thumbnail")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView8 = (ImageView)this.findCachedView(ViewIds.signatureSkinContentImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView8, "signatureSkinContentImageView");
                imageCache.loadImage(networkConnected, baseThumbnailUrl, imageView8);
            }
            final String percentage1Url;
            if (homePage != null && (percentage1Url = homePage.findUrlBasedOnKey("skin_thumbnails-percentage_1")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView9 = (ImageView)this.findCachedView(ViewIds.signatureSkinPercentage1ImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView9, "signatureSkinPercentage1ImageView");
                imageCache.loadImage(networkConnected, percentage1Url, imageView9);
            }
            final String percentage2Url;
            if (homePage != null && (percentage2Url = homePage.findUrlBasedOnKey("skin_thumbnails-percentage_2")) != null) {
                final SingletonHolder factory = ImageCache.companion;
                final androidx.fragment.app.FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                final ImageCache imageCache = (ImageCache)factory.getInstance(activity);
                final boolean networkConnected = this.isNetworkConnected();
                final ImageView imageView10 = (ImageView)this.findCachedView(ViewIds.signatureSkinPercentage2ImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView10, "signatureSkinPercentage2ImageView");
                imageCache.loadImage(networkConnected, percentage2Url, imageView10);
            }
            return;
        }
        // Only reached if the player field is null after the assignment at the top of this method.
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }

    @Override
    public void setUserVisibleHint(final boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // Only a change to not visible acts. Becoming visible again does not restart playback,
        // which resumes only through the play image.
        if (!userVisibleHint) {
            final Player player = this.player;
            // The null check comes first because this can run before onViewCreated assigns the
            // player. Then nothing happens, instead of throwing as in onPause and onDestroyView.
            if (player != null) {
                // As in onPause, playback is paused only when getPlayWhenReady() is true.
                if (player.getPlayWhenReady()) {
                    final SimpleExoPlayer player2 = this.player;
                    if (player2 != null) {
                        player2.setPlayWhenReady(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
        }
    }

    @Override
    public void cleanUp() {
        // Only the view lookup map is emptied. The map is null if findCachedView never ran, and
        // then nothing happens. onDestroyView calls this after releasing the player.
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
