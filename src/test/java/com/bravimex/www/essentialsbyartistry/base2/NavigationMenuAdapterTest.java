package com.bravimex.www.essentialsbyartistry.base2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        NavigationSubMenuModel store = new NavigationSubMenuModel(2, "", 0, new StoresModel("Web store", null, "http://127.0.0.1/shop"));
        List<NavigationSubMenuModel> subMenus = new ArrayList<>(List.of(english, store));
        NavigationMenuModel language = new NavigationMenuModel(1, "Language", subMenus);
        NavigationMenuModel main = new NavigationMenuModel(2, "Main menu", new ArrayList<>());
        List<Object> clicked = new ArrayList<>();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NavigationMenuAdapter(List.of(language, main),
                view -> clicked.add(view.getTag()), view -> clicked.add(view.getTag()),
                R.color.colorAccent, R.font.sourcesanspro_regular));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Main menu", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertSame(main, clicked.get(0));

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
}
