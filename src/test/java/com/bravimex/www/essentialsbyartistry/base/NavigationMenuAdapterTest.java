/*
 * Puts NavigationMenuAdapter in a RecyclerView on a Robolectric activity and checks how it shows
 * groups and sub-rows. A group with an empty sub-menu list is a single TextView row; its click
 * hands its model, read from the view tag, to a listener. A group with sub-menus toggles instead
 * and inserts one row per sub-menu below it. The second test binds rows by hand to entries of the
 * other kind, to check that each bind resets the row's drawable and click behaviour to match its
 * entry.
 */
package com.bravimex.www.essentialsbyartistry.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationMenuModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationSubMenuModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuAdapterTest {
    @Test
    public void groupsShowAndASubMenuGroupExpandsWithClickableRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationSubMenuModel english = new NavigationSubMenuModel(1, "English", R.drawable.ic_menu_arrow_right, null);
        // A sub-menu with an empty title and a store attached; its expanded row is expected to
        // show the store's name instead.
        NavigationSubMenuModel store = new NavigationSubMenuModel(2, "", 0, new StoresModel("Web store", null, "http://127.0.0.1/shop"));
        List<NavigationSubMenuModel> subMenus = new ArrayList<>(List.of(english, store));
        NavigationMenuModel language = new NavigationMenuModel(1, "Language", subMenus);
        NavigationMenuModel main = new NavigationMenuModel(2, "Main menu", new ArrayList<>());
        List<Object> clicked = new ArrayList<>();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Both listeners record the clicked view's tag, so the list holds the models in click
        // order whichever listener the adapter calls.
        list.setAdapter(new NavigationMenuAdapter(List.of(language, main),
                view -> clicked.add(view.getTag()), view -> clicked.add(view.getTag()),
                R.color.colorAccent, R.font.sourcesanspro_regular));
        activity.setContentView(list);
        // Nothing runs a layout pass on its own here, so the list is measured and laid out by hand
        // to create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Before any expansion only the two groups are rows; Main menu is the plain row because
        // its sub-menu list is empty.
        assertEquals(2, list.getChildCount());
        assertEquals("Main menu", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertSame(main, clicked.get(0));

        // Clicking Language expands it, so after the next layout the rows are Language, English,
        // Web store and Main menu, four in all.
        list.getChildAt(0).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(4, list.getChildCount());
        TextView englishTitle = list.getChildAt(1).findViewById(R.id.tv_nav_submenu_title);
        TextView storeTitle = list.getChildAt(2).findViewById(R.id.tv_nav_submenu_title);
        assertEquals("English", englishTitle.getText().toString());
        assertEquals("Web store", storeTitle.getText().toString());
        list.getChildAt(2).performClick();
        assertSame(store, clicked.get(1));
    }

    @Test
    public void reboundRowsTakeTheKindOfTheirNewEntryAndRowsBelowAnExpandedOneTheirOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NavigationMenuModel> menus = new ArrayList<>();
        // Twelve groups in which the odd ones carry one sub-menu, so the kinds alternate between
        // plain and expandable rows.
        for (int i = 0; i < 12; i++) {
            List<NavigationSubMenuModel> subMenus = new ArrayList<>();
            if (i % 2 == 1) subMenus.add(new NavigationSubMenuModel(i, "Sub " + i, 0, null));
            menus.add(new NavigationMenuModel(i, "Menu " + i, subMenus));
        }
        List<Object> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NavigationMenuAdapter adapter = new NavigationMenuAdapter(menus,
                view -> clicked.add(view.getTag()), view -> clicked.add(view.getTag()),
                R.color.colorAccent, R.font.sourcesanspro_regular);
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        // Rows bound again to an entry of the other kind, as recycled rows are.
        RecyclerView.ViewHolder leafRow = list.getChildViewHolder(list.getChildAt(0));
        RecyclerView.ViewHolder subMenuRow = list.getChildViewHolder(list.getChildAt(1));
        adapter.onBindViewHolder(subMenuRow, 0);
        // Index 2 of the compound drawables is the right-hand one; a row bound to a group without
        // sub-menus must not keep one from its earlier entry.
        assertNull(((TextView) subMenuRow.itemView).getCompoundDrawables()[2]);
        adapter.onBindViewHolder(leafRow, 1);
        // The former plain row now stands for an expandable group, so its click must not reach
        // either listener.
        leafRow.itemView.performClick();
        assertTrue(clicked.isEmpty());
        adapter.onBindViewHolder(leafRow, 0);
        adapter.onBindViewHolder(subMenuRow, 1);

        list.getChildAt(1).performClick();
        assertTrue(adapter.isGroupExpanded(menus.get(1)));
        layOut(list);

        // Scrolls far past the end so that Menu 11 becomes the bottom row; with group 1 expanded,
        // the adapter holds thirteen rows.
        list.scrollBy(0, 100000);
        layOut(list);
        TextView last = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("Menu 11", last.getText().toString());
        // Menu 11 lies below the expanded group and has a sub-menu, so its click must expand it
        // rather than fire a listener.
        last.performClick();
        assertTrue(clicked.isEmpty());
        assertTrue(adapter.isGroupExpanded(menus.get(11)));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }
}
