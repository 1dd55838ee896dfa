/*
 * Runs a screen that holds a five-page view pager which the user cannot swipe, a custom bottom bar
 * that switches pages, and a navigation drawer for language, main menu and about. onCreate
 * inflates the layout, then sets up the pager, the drawer and the bottom bar in that order, so the
 * pager already has its adapter when the bottom bar makes its first click. Each bottom item's
 * click listener recolors all five items, moves the pager to that item's page and stores the
 * clicked view's id in selectedMenuId, which makes repeated clicks do nothing. Drawer choices
 * either save a language and return to AppMenuActivity, or open an about screen with content read
 * from PowerOfResetCache.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.NavigationMenuAdapter
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationMenuModel
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationSubMenuModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.view.about.PowerOfResetAboutActivity
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel

import com.bravimex.www.essentialsbyartistry.essentials.view.custom.FrozableViewPager

import java.util.ArrayList
import java.util.Locale

class PowerOfResetMainActivity : BaseActivity() {
    /**
     * Ids of the drawer's top-level items, matched against the id of the NavigationMenuModel
     * stored in the clicked view's tag.
     */
    private val mainMenuId = 1
    private val aboutMenuId = 2
    private lateinit var pagerAdapter: PowerOfResetPagerAdapter
    private lateinit var menus: ArrayList<NavigationMenuModel>
    private lateinit var menuAdapterMain: NavigationMenuAdapter
    /**
     * View id of the bottom item clicked last. It starts at 0, so the first click on any item
     * passes the repeat guard unless that item's id is also 0.
     */
    private var selectedMenuId = 0
    /**
     * The three language ids double as submenu ids, and subMenuClickListener maps each one to a
     * LanguageModel.
     */
    private val bahasaLanguageId = 1
    private val englishLanguageId = 0
    private val chineseLanguageId = 2
    /**
     * Shares the value 0 with englishLanguageId without clashing, because top-level ids and
     * submenu ids are compared in separate listeners against tags of different types.
     */
    private val languageMenuId = 0
    /**
     * Each of these getters runs findViewById again on every access. They only return views after
     * setContentView in onCreate.
     */
    private val powerOfResetBottomNavHomeLayout: View get() = findViewById(ViewIds.powerOfResetBottomNavHomeLayout)
    private val powerOfResetBottomNavHomeTextView: TextView get() = findViewById(ViewIds.powerOfResetBottomNavHomeTextView)
    private val powerOfResetBottomNavHomeImageView: ImageView get() = findViewById(ViewIds.powerOfResetBottomNavHomeImageView)
    private val powerOfResetBottomNavProductLayout: View get() = findViewById(ViewIds.powerOfResetBottomNavProductLayout)
    private val powerOfResetBottomNavProductTextView: TextView get() = findViewById(ViewIds.powerOfResetBottomNavProductTextView)
    private val powerOfResetBottomNavProductImageView: ImageView get() = findViewById(ViewIds.powerOfResetBottomNavProductImageView)
    private val powerOfResetBottomNavProgressLayout: View get() = findViewById(ViewIds.powerOfResetBottomNavProgressLayout)
    private val powerOfResetBottomNavProgressTextView: TextView get() = findViewById(ViewIds.powerOfResetBottomNavProgressTextView)
    private val powerOfResetBottomNavProgressImageView: ImageView get() = findViewById(ViewIds.powerOfResetBottomNavProgressImageView)
    private val powerOfResetBottomNavRebuildLayout: View get() = findViewById(ViewIds.powerOfResetBottomNavRebuildLayout)
    private val powerOfResetBottomNavRebuildTextView: TextView get() = findViewById(ViewIds.powerOfResetBottomNavRebuildTextView)
    private val powerOfResetBottomNavRebuildImageView: ImageView get() = findViewById(ViewIds.powerOfResetBottomNavRebuildImageView)
    private val powerOfResetBottomNavRangeLayout: View get() = findViewById(ViewIds.powerOfResetBottomNavRangeLayout)
    private val powerOfResetBottomNavRangeTextView: TextView get() = findViewById(ViewIds.powerOfResetBottomNavRangeTextView)
    private val powerOfResetBottomNavRangeImageView: ImageView get() = findViewById(ViewIds.powerOfResetBottomNavRangeImageView)
    private val powerOfResetMainViewPager: FrozableViewPager get() = findViewById(ViewIds.powerOfResetMainViewPager)
    private val dlPowerOfResetMainDrawer: DrawerLayout get() = findViewById(ViewIds.dlPowerOfResetMainDrawer)
    private val powerOfResetMenuRecyclerView: RecyclerView get() = findViewById(ViewIds.powerOfResetMenuRecyclerView)
    private val ivPowerOfResetCloseMenu: ImageView get() = findViewById(ViewIds.ivPowerOfResetCloseMenu)

    /**
     * Gives the five bottom items one shared pattern: home, product, progress, rebuild and range
     * map to pager pages 0 to 4. Both colors are resolved once and reused by every listener.
     */
    private fun setupBottomNavigation() {
        val primatyColor = ContextCompat.getColor(this, R.color.colorPowerOfResetPrimary)
        val colorInactiveMenu = ContextCompat.getColor(this, R.color.colorPowerOfResetInactiveMenu)

        powerOfResetBottomNavHomeLayout.setOnClickListener {
            // A click on the item that is already selected returns early, so no recoloring is done
            // and the page does not change.
            if (selectedMenuId == it.id) {
                return@setOnClickListener
            }

            // SRC_ATOP paints the color only over the icon's non-transparent pixels, which tints
            // the icon while keeping its shape.
            val homeMenuColor = PorterDuffColorFilter(primatyColor, PorterDuff.Mode.SRC_ATOP)
            val inactiveMenuColor = PorterDuffColorFilter(colorInactiveMenu, PorterDuff.Mode.SRC_ATOP)

            // highlight home menu
            powerOfResetBottomNavHomeTextView.setTextColor(primatyColor)
            powerOfResetBottomNavHomeImageView.setColorFilter(homeMenuColor)
            // remove highlight from another menu
            powerOfResetBottomNavProductTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProductImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProgressTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProgressImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRebuildTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRebuildImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRangeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRangeImageView.setColorFilter(inactiveMenuColor)

            // Switches pages without animation. The index must match the page order of
            // PowerOfResetPagerAdapter.
            powerOfResetMainViewPager.setCurrentItem(0, false)
            // The id is stored only after the UI has been updated, so the guard above compares
            // against the last item that actually ran.
            selectedMenuId = it.id
        }

        powerOfResetBottomNavProductLayout.setOnClickListener {
            if (selectedMenuId == it.id) {
                return@setOnClickListener
            }

            val productMenuColor = PorterDuffColorFilter(primatyColor, PorterDuff.Mode.SRC_ATOP)
            val inactiveMenuColor = PorterDuffColorFilter(colorInactiveMenu, PorterDuff.Mode.SRC_ATOP)

            // highlight product menu
            powerOfResetBottomNavProductTextView.setTextColor(primatyColor)
            powerOfResetBottomNavProductImageView.setColorFilter(productMenuColor)
            // remove highlight from another menu
            powerOfResetBottomNavHomeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavHomeImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProgressTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProgressImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRebuildTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRebuildImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRangeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRangeImageView.setColorFilter(inactiveMenuColor)

            // Product is page 1. Moving from home (0) to product jumps straight to it because
            // smooth scrolling is off.
            powerOfResetMainViewPager.setCurrentItem(1, false)
            selectedMenuId = it.id
        }

        powerOfResetBottomNavProgressLayout.setOnClickListener {
            if (selectedMenuId == it.id) {
                return@setOnClickListener
            }

            val progressMenuColor = PorterDuffColorFilter(primatyColor, PorterDuff.Mode.SRC_ATOP)
            val inactiveMenuColor = PorterDuffColorFilter(colorInactiveMenu, PorterDuff.Mode.SRC_ATOP)

            // highlight progress menu
            powerOfResetBottomNavProgressTextView.setTextColor(primatyColor)
            powerOfResetBottomNavProgressImageView.setColorFilter(progressMenuColor)
            // remove highlight from another menu
            powerOfResetBottomNavHomeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavHomeImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProductTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProductImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRebuildTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRebuildImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRangeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRangeImageView.setColorFilter(inactiveMenuColor)

            // Progress is page 2.
            powerOfResetMainViewPager.setCurrentItem(2, false)
            selectedMenuId = it.id
        }

        powerOfResetBottomNavRebuildLayout.setOnClickListener {
            if (selectedMenuId == it.id) {
                return@setOnClickListener
            }

            val rebuildMenuColor = PorterDuffColorFilter(primatyColor, PorterDuff.Mode.SRC_ATOP)
            val inactiveMenuColor = PorterDuffColorFilter(colorInactiveMenu, PorterDuff.Mode.SRC_ATOP)

            // highlight rebuild menu
            powerOfResetBottomNavRebuildTextView.setTextColor(primatyColor)
            powerOfResetBottomNavRebuildImageView.setColorFilter(rebuildMenuColor)
            // remove highlight from another menu
            powerOfResetBottomNavHomeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavHomeImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProductTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProductImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProgressTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProgressImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRangeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRangeImageView.setColorFilter(inactiveMenuColor)

            // Rebuild is page 3.
            powerOfResetMainViewPager.setCurrentItem(3, false)
            selectedMenuId = it.id
        }

        powerOfResetBottomNavRangeLayout.setOnClickListener {
            if (selectedMenuId == it.id) {
                return@setOnClickListener
            }

            val rangeMenuColor = PorterDuffColorFilter(primatyColor, PorterDuff.Mode.SRC_ATOP)
            val inactiveMenuColor = PorterDuffColorFilter(colorInactiveMenu, PorterDuff.Mode.SRC_ATOP)

            // highlight range menu
            powerOfResetBottomNavRangeTextView.setTextColor(primatyColor)
            powerOfResetBottomNavRangeImageView.setColorFilter(rangeMenuColor)
            // remove highlight from another menu
            powerOfResetBottomNavHomeTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavHomeImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProductTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProductImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavProgressTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavProgressImageView.setColorFilter(inactiveMenuColor)
            powerOfResetBottomNavRebuildTextView.setTextColor(colorInactiveMenu)
            powerOfResetBottomNavRebuildImageView.setColorFilter(inactiveMenuColor)

            // Range is page 4, the last index. A pager with five pages accepts indexes 0 to 4.
            powerOfResetMainViewPager.setCurrentItem(4, false)
            selectedMenuId = it.id
        }

        // callOnClick runs the home listener directly. Startup therefore leaves home highlighted,
        // the other four items grey, page 0 shown and selectedMenuId set to the home layout's id.
        powerOfResetBottomNavHomeLayout.callOnClick()
    }

    /**
     * Builds the drawer's menu list, attaches click listeners for top-level items and language
     * submenu items, and connects the drawer to a toggle and a close button.
     */
    private fun setupNavigationDrawer() {
        this.menus = ArrayList()

        val submenus = ArrayList<NavigationSubMenuModel>()
        submenus.add(NavigationSubMenuModel(this.englishLanguageId, getString(R.string.submenu_english), 0, null))
        submenus.add(NavigationSubMenuModel(this.bahasaLanguageId, getString(R.string.submenu_bahasa), 0, null))
        submenus.add(NavigationSubMenuModel(this.chineseLanguageId, getString(R.string.submenu_chinese), 0, null))
        // Read once at setup. The about handler uses this captured language, not a fresh read at
        // click time.
        val currentLanguage = EssentialsCache.companion.getLanguage()
        // The order of the add calls sets the drawer's order: language group first, then main
        // menu, then about.
        this.menus.add(NavigationMenuModel(this.languageMenuId, getString(R.string.menu_language), submenus))

        this.menus.add(NavigationMenuModel(this.mainMenuId, getString(R.string.menu_main_menu), emptyList()))
        this.menus.add(NavigationMenuModel(this.aboutMenuId, getString(R.string.menu_about), emptyList()))

        // The cast assumes the adapter tags each top-level view with its NavigationMenuModel. Any
        // other tag type would throw ClassCastException.
        val mainMenuClickListener = View.OnClickListener {
            val menuId = (it.tag as NavigationMenuModel).id

            if (menuId == this.mainMenuId) {
                // finish only marks this activity for finishing, so startActivity still runs
                // afterwards, and the user lands on AppMenuActivity with this screen removed from
                // the back stack.
                finish()
                val intent = Intent(this, AppMenuActivity::class.java)
                startActivity(intent)
            } else if (menuId == this.aboutMenuId) {
                // The non-null assertion throws if the stored language has no iso2Code.
                val iso2Code = currentLanguage.iso2Code!!
                // Looks up the about model by the key "about" and the language code. If nothing is
                // cached, no screen opens, but the drawer is still closed below.
                val about = PowerOfResetCache.companion.readModel<AboutModel?>("about", iso2Code)

                about?.let {
                    val activity = this@PowerOfResetMainActivity
                    // Both title and description are asserted non-null, so a cached model missing
                    // either one throws here.
                    val aboutPageTitle = it.title!!
                    val aboutPageContent = it.description!!
                    val intent = PowerOfResetAboutActivity.companion.createIntent(activity, aboutPageTitle, aboutPageContent, true)
                    activity.startActivity(intent)
                }
            }

            // Runs for every top-level click, including the language group (id 0), which matches
            // neither branch above.
            dlPowerOfResetMainDrawer.closeDrawer(GravityCompat.START)
        }
        val subMenuClickListener = View.OnClickListener {
            // Cast assumes submenu views are tagged with their NavigationSubMenuModel.
            val menuId = (it.tag as NavigationSubMenuModel).id

            if (menuId == this.englishLanguageId) {
                // The first field is the app's own language code, and the other two come from the
                // platform locale.
                val english = LanguageModel("en", Locale.ENGLISH.language, Locale.ENGLISH.country)
                EssentialsCache.companion.saveLanguage(english)

                // Every language choice saves first, then finishes this activity and starts
                // AppMenuActivity, the same exit path as the main-menu item.
                finish()
                val intent = Intent(this, AppMenuActivity::class.java)
                startActivity(intent)
            } else if (menuId == this.bahasaLanguageId) {
                // Language and country are given directly as "ms" and "MY" rather than taken from
                // a Locale constant.
                val bahasa = LanguageModel("bm", "ms", "MY")
                EssentialsCache.companion.saveLanguage(bahasa)

                finish()
                val intent = Intent(this, AppMenuActivity::class.java)
                startActivity(intent)
            } else if (menuId == this.chineseLanguageId) {
                // Language and country come from Locale.CHINA, which is zh and CN.
                val chinese = LanguageModel("cn", Locale.CHINA.language, Locale.CHINA.country)
                EssentialsCache.companion.saveLanguage(chinese)

                finish()
                val intent = Intent(this, AppMenuActivity::class.java)
                startActivity(intent)
            }

            // Also closes the drawer for an id that matches none of the three languages.
            dlPowerOfResetMainDrawer.closeDrawer(GravityCompat.START)
        }

        // The adapter receives the menu list, both listeners, and the color and font resource ids
        // it styles items with.
        this.menuAdapterMain = NavigationMenuAdapter(
            this.menus,
            mainMenuClickListener,
            subMenuClickListener,
            R.color.colorPowerOfResetPrimary,
            R.font.poppins_regular)
        val layoutManager = LinearLayoutManager(this)
        powerOfResetMenuRecyclerView.layoutManager = layoutManager
        powerOfResetMenuRecyclerView.adapter = this.menuAdapterMain

        // No toolbar is passed. The toggle is used only as a drawer listener, and syncState aligns
        // its state with whether the drawer is currently open.
        val drawerToggle = ActionBarDrawerToggle(this,
            dlPowerOfResetMainDrawer,
            null,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close)
        dlPowerOfResetMainDrawer.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        ivPowerOfResetCloseMenu.setImageResource(R.drawable.ic_powerofreset_close)
        // Closes the drawer from the start edge, the same edge that openNavigationDrawer opens.
        ivPowerOfResetCloseMenu.setOnClickListener {
            dlPowerOfResetMainDrawer.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Sets up the pager, whose adapter uses the activity's supportFragmentManager despite the
     * local name.
     */
    private fun setupViewPager() {
        val childFragmentManager = supportFragmentManager

        this.pagerAdapter = PowerOfResetPagerAdapter(childFragmentManager)
        // Paging is disabled, so swiping does not change pages and only the bottom bar's
        // setCurrentItem calls do.
        powerOfResetMainViewPager.setPagingEnabled(false)
        // A limit of 5 keeps pages up to five positions away alive. With five pages the farthest
        // distance is 4 (page 0 to page 4), so every page stays alive once created.
        powerOfResetMainViewPager.offscreenPageLimit = 5
        powerOfResetMainViewPager.adapter = this.pagerAdapter
    }

    /**
     * Public entry point that opens the drawer from the start edge. Nothing in this class calls
     * it.
     */
    fun openNavigationDrawer() {
        dlPowerOfResetMainDrawer.openDrawer(GravityCompat.START)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any setup step, because every view getter above calls
        // findViewById on it.
        setContentView(R.layout.activity_power_of_reset_main)

        // The pager gets its adapter first, then the drawer is built, and bottom navigation comes
        // last because its initial home click moves the pager to page 0.
        setupViewPager()
        setupNavigationDrawer()
        setupBottomNavigation()
    }
}
