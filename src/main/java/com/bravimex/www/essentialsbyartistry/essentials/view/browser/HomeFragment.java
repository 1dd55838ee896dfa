/*
 * Shows the heading and HTML description of the first main page for the current language, read
 * from the shared cache. The page list is loaded once in the constructor, so the view reflects the
 * language that was set when the fragment was created. Tear-down clears the view cache after the
 * base class destroys the view.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.browser;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.MainPageModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends BaseFragment {

    private final List<MainPageModel> mainPages;

    public HomeFragment() {
        EssentialsCache.CacheAccess companion = EssentialsCache.companion;
        String iso2Code = companion.getLanguage().getIso2Code();
        if (iso2Code != null) {
            // A null language code throws here during construction, so the fragment cannot be
            // created until the cache holds a language.
            mainPages = companion.getMainPages(iso2Code);
        } else {
            throw new NullPointerException();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // first throws NoSuchElementException when the cached list is empty.
        final MainPageModel homeItem = CollectionsKt.first(mainPages);

        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);

        title.setText(homeItem.getHeading());

        int sdk = android.os.Build.VERSION.SDK_INT;
        String descText = homeItem.getDescription();

        // Android 7.0 and later use the compact HTML mode; older versions use the single-argument
        // form.
        description.setText((sdk >= android.os.Build.VERSION_CODES.N) ? Html.fromHtml(descText, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(descText));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container,false);
        return view;
    }

    private HashMap viewCache;

    @Override
    public void cleanUp() {
        //Clear FindViewById Cache.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the base class tears down the view before the cache
        // is cleared.
        cleanUp();
    }

}
