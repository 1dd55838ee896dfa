/*
 * Starts EssentialsMainActivity on the English content and checks that the home tab shows the
 * heading and description of the first main page.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.browser;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ContentServerRule;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsMainActivity;
import com.bravimex.www.essentialsbyartistry.essentials.view.EssentialsScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void homeTabShowsTheFirstMainPagesHeadingAndDescription() throws Exception {
        EssentialsScreens.load("en", "en");
        EssentialsMainActivity activity = EssentialsScreens.start(EssentialsMainActivity.class);
        // FragmentPagerAdapter tags pages android:switcher:<pager id>:<position>, so position 0
        // finds the home tab's fragment.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":0");
        assertEquals("Simple care, every day", ((TextView) home.requireView().findViewById(R.id.title)).getText().toString());
        // The description is trimmed, so only surrounding whitespace in the shown text may differ.
        assertEquals("Three steps for clean, soft and glowing skin.",
                ((TextView) home.requireView().findViewById(R.id.description)).getText().toString().trim());
    }
}
