/*
 * Hosts the main screen: a pager of content pages switched from a four-tab bottom bar, and a side
 * drawer whose menu is built from cached language, store, about and user-guide data. onCreate
 * builds the drawer menu first, then the pager and its adapter, then the bottom bar, which selects
 * page 0 on the pager and so needs the adapter already set. The product journey's fragments share
 * the activity's fragment manager, so the product tab and the back button both inspect it to reset
 * the journey instead of leaving. Choosing a language saves it to EssentialsCache and restarts at
 * AppMenuActivity.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.applaunch.view.AppMenuActivity
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.NavigationMenuAdapter
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationMenuModel
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationSubMenuModel
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher
import com.bravimex.www.essentialsbyartistry.essentials.view.custom.FrozableViewPager
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductDetailFragment
import com.bravimex.www.essentialsbyartistry.essentials.view.product.ProductJourneyPagerFragment
import com.bravimex.www.essentialsbyartistry.essentials.view.staticpage.StaticPageActivity
import com.bravimex.www.essentialsbyartistry.essentials.view.staticpage.StaticPageListActivity
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.navigation.NavigationView
import java.util.Locale

class EssentialsMainActivity : BaseActivity() {

    /**
     * Top-level menu ids run 0 to 4 (language, main menu, shopping, user guide, about); they are
     * matched only by the top-level click handler, so they may reuse the sub-menu ids below.
     */
    private val languageMenuId = 0
    private val shoppingMenuId = 2
    /**
     * Language sub-menu ids 0 to 2; store sub-menus start right after them.
     */
    val englishLanguageId = 0
    val bahasaLanguageId = 1
    val chineseLanguageId = 2
    /**
     * Set in setupViewPager and read again when permission results arrive.
     */
    lateinit var pagerAdapter: MainPagerAdapter
    lateinit var menus: ArrayList<NavigationMenuModel>
    val mainMenuId = 1
    val userGuideMenuId = 3
    val aboutMenuId = 4
    lateinit var menuAdapterMain: NavigationMenuAdapter
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first
     * qualifying press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    private val exitIntervalMillis = 2000


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        // Pushes the drawer contents down by BaseActivity's statusBarHeight.
        findViewById<NavigationView>(ViewIds.navigationView).setPadding(0, statusBarHeight, 0, 0)
        setupMenus()
        setupViewPager()
        // Must run after setupViewPager, because it ends by calling setCurrentItem on the pager.
        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        // All four tabs have empty titles, hidden below anyway, and share colorPrimary; their add
        // order fixes positions 0 to 3, which map directly to pager pages.
        val itemHome = AHBottomNavigationItem("", ContextCompat.getDrawable(this, R.drawable.ic_home), ContextCompat.getColor(this, R.color.colorPrimary))
        val itemProduct = AHBottomNavigationItem("", ContextCompat.getDrawable(this, R.drawable.ic_product), ContextCompat.getColor(this, R.color.colorPrimary))
        val itemMask = AHBottomNavigationItem("", ContextCompat.getDrawable(this, R.drawable.ic_mask), ContextCompat.getColor(this, R.color.colorPrimary))
        val itemVideo = AHBottomNavigationItem("", ContextCompat.getDrawable(this, R.drawable.ic_video), ContextCompat.getColor(this, R.color.colorPrimary))

        findViewById<AHBottomNavigation>(ViewIds.bottomNav).addItem(itemHome)
        findViewById<AHBottomNavigation>(ViewIds.bottomNav).addItem(itemProduct)
        findViewById<AHBottomNavigation>(ViewIds.bottomNav).addItem(itemMask)
        findViewById<AHBottomNavigation>(ViewIds.bottomNav).addItem(itemVideo)
        findViewById<AHBottomNavigation>(ViewIds.bottomNav).apply {
            titleState = AHBottomNavigation.TitleState.ALWAYS_HIDE
            setDefaultBackgroundColor(ContextCompat.getColor(this@EssentialsMainActivity, R.color.colorPrimary))

            // Set colors
            accentColor = ContextCompat.getColor(this@EssentialsMainActivity, R.color.colorAccent)

            // The listener returns false where the product tab only resets the journey or a tab is
            // re-tapped, and true where it moved the pager.
            setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
                override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                    // The product tab is handled even when re-tapped, so tapping it again brings
                    // the journey back to its start.
                    if (position == 1) {
                        // Pops only the top back-stack entry, and FragmentManager runs the pop
                        // asynchronously.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStack()
                        }
                        // Looks up the fragment registered under a tag built from the pager's view
                        // id and its current page index, e.g. "android:switcher:<id>:1" while page
                        // 1 shows.
                        val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${this@EssentialsMainActivity.findViewById<FrozableViewPager>(ViewIds.vpContent).id}:${this@EssentialsMainActivity.findViewById<FrozableViewPager>(ViewIds.vpContent).currentItem}")
                        // Only when the product journey is the page already showing is it reset in
                        // place; from any other page the pager just moves to page 1.
                        if (fragment is ProductJourneyPagerFragment) {
                            fragment.resetToFirstPage()
                            return false
                        } else {
                            this@EssentialsMainActivity.findViewById<FrozableViewPager>(ViewIds.vpContent).setCurrentItem(position, false)
                            return true
                        }
                    } else if (wasSelected) {
                        return false
                    }
                    this@EssentialsMainActivity.findViewById<FrozableViewPager>(ViewIds.vpContent).setCurrentItem(position, false)
                    return true
                }
            })
        }
        // Starts on the home page; the pager does not animate to it.
        findViewById<FrozableViewPager>(ViewIds.vpContent).setCurrentItem(0, false)
    }

    private fun setupMenus() {
        // Rebuilt from scratch on each call, in drawer order: language, main menu, shopping, user
        // guide, about.
        menus = ArrayList<NavigationMenuModel>()
        val languageSubMenus = ArrayList<NavigationSubMenuModel>()
        languageSubMenus.add(NavigationSubMenuModel(englishLanguageId, getString(R.string.submenu_english), 0, null))
        languageSubMenus.add(NavigationSubMenuModel(bahasaLanguageId, getString(R.string.submenu_bahasa), 0, null))
        languageSubMenus.add(NavigationSubMenuModel(chineseLanguageId, getString(R.string.submenu_chinese), 0, null))
        // Equals 3, the first free sub-menu id after the three languages.
        val firstLevelMenuIdCount = languageSubMenus.size
        menus.add(NavigationMenuModel(languageMenuId, getString(R.string.menu_language), languageSubMenus))

        // fill-in shopping menu
        val currentLanguage = EssentialsCache.companion.getLanguage()
        // The language is read once here; the click handlers below keep using this value. A null
        // iso2Code throws.
        val stores = EssentialsCache.companion.getStores(currentLanguage.iso2Code!!)
        val shoppingSubMenus = ArrayList<NavigationSubMenuModel>()
        if (stores.isNotEmpty()) {
            for (i in stores.indices) {
                // Every store gets the same title and icon, and ids from 3 upward: with two
                // stores, ids 3 and 4, each carrying its own store model.
                shoppingSubMenus.add(NavigationSubMenuModel(firstLevelMenuIdCount + i, getString(R.string.submenu_malaysia), R.drawable.ic_malaysia, stores[i]))
            }
        }
        menus.add(NavigationMenuModel(mainMenuId, getString(R.string.menu_main_menu), emptyList()))
        menus.add(NavigationMenuModel(shoppingMenuId, getString(R.string.menu_shopping), shoppingSubMenus))
        menus.add(NavigationMenuModel(userGuideMenuId, getString(R.string.menu_user_guide), emptyList()))
        menus.add(NavigationMenuModel(aboutMenuId, getString(R.string.menu_about), emptyList()))

        // The first listener handles top-level rows and the second sub-menu rows; both read the
        // model from the clicked view's tag.
        menuAdapterMain = NavigationMenuAdapter(
                menus,
                View.OnClickListener { view ->
                    val menu = view.tag as NavigationMenuModel
                    // Language and shopping rows match no branch here, so clicking them only
                    // closes the drawer.
                    if (menu.id == mainMenuId) {
                        finish()
                        startActivity(Intent(this, AppMenuActivity::class.java))
                    } else if (menu.id == aboutMenuId) {
                        // If the cache has no about data, nothing opens; a null title or
                        // description throws.
                        val aboutData = EssentialsCache.companion.getAbout(currentLanguage.iso2Code!!)
                        if (aboutData != null) {
                            val intent = StaticPageActivity.companion.createIntent(
                                    this,
                                    aboutData.title!!,
                                    aboutData.description!!,
                                    true
                            )
                            startActivity(intent)
                        }
                    } else if (menu.id == userGuideMenuId) {
                        // Only the images of the first user-guide entry are shown; an empty list
                        // opens nothing.
                        val userGuideData = EssentialsCache.companion.getUserGuides(currentLanguage.iso2Code!!)
                        if (userGuideData.isNotEmpty()) {
                            val intent = StaticPageListActivity.companion.createIntent(
                                    this,
                                    getString(R.string.menu_user_guide),
                                    ArrayList(
                                            userGuideData[0].images
                                    )
                            )
                            startActivity(intent)
                        }
                    }
                    findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(GravityCompat.START)
                },
                View.OnClickListener { view ->
                    val subMenu = view.tag as NavigationSubMenuModel
                    // Store ids are never below 3, so they never match a language id.
                    if (subMenu.id == englishLanguageId) {
                        // Each language branch saves a LanguageModel to the cache, then closes
                        // this screen and opens AppMenuActivity.
                        val locale = Locale.ENGLISH
                        val languageModel = LanguageModel("en", locale.language, locale.country)
                        EssentialsCache.companion.saveLanguage(languageModel)
                        finish()
                        startActivity(Intent(this, AppMenuActivity::class.java))
                    } else if (subMenu.id == bahasaLanguageId) {
                        // Bahasa uses fixed codes rather than a Locale constant.
                        val languageModel = LanguageModel("bm", "ms", "MY")
                        EssentialsCache.companion.saveLanguage(languageModel)
                        finish()
                        startActivity(Intent(this, AppMenuActivity::class.java))
                    } else if (subMenu.id == chineseLanguageId) {
                        val languageModel = LanguageModel("cn", Locale.CHINA.language, Locale.CHINA.country)
                        EssentialsCache.companion.saveLanguage(languageModel)
                        finish()
                        startActivity(Intent(this, AppMenuActivity::class.java))
                    } else {
                        // Any sub-menu id from 3 up is a store; a store without a model or URL
                        // throws on the non-null assertion.
                        if (subMenu.subMenutitle == getString(R.string.submenu_malaysia)) {
                            CustomTabsLauncher(this@EssentialsMainActivity).launchUrl(subMenu.storesModel?.url!!, R.color.colorPrimary, R.color.colorAccent, CustomTabsIntent.COLOR_SCHEME_LIGHT)
                        } else {
                            CustomTabsLauncher(this@EssentialsMainActivity).launchUrl(subMenu.storesModel?.url!!, R.color.colorPrimary, R.color.colorAccent, CustomTabsIntent.COLOR_SCHEME_LIGHT)
                        }
                    }
                    findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(GravityCompat.START)
                }
        )

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rcv_menus).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.rcv_menus).adapter = menuAdapterMain

        // Ties the toolbar's navigation button to the drawer; the toolbar was made the action bar
        // in onCreate.
        val drawerToggle = ActionBarDrawerToggle(this, findViewById(ViewIds.drawerLayout), findViewById(ViewIds.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        findViewById<DrawerLayout>(ViewIds.drawerLayout).addDrawerListener(drawerToggle)
        // Makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState()
    }

    private fun setupViewPager() {
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        findViewById<FrozableViewPager>(ViewIds.vpContent).setPagingEnabled(false)
        findViewById<FrozableViewPager>(ViewIds.vpContent).apply {
            // ViewPager keeps this many pages alive on each side of the current one.
            offscreenPageLimit = 4
            adapter = pagerAdapter
        }
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first.
        if (findViewById<DrawerLayout>(ViewIds.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(ViewIds.drawerLayout).closeDrawer(GravityCompat.START)
        } else {
            val currentPosition = findViewById<FrozableViewPager>(ViewIds.vpContent).currentItem
            // The product journey's pages sit in this manager beside the tab pages, in the order
            // they were added; while the journey shows product details, its pages past the start
            // page are ProductDetailFragments.
            val lastOpenedFragment: Fragment? = supportFragmentManager.fragments.lastOrNull { it is ProductDetailFragment }

            // On the product tab, back with the journey on product details resets that fragment's
            // pager and does not leave.
            if (currentPosition == 1 && lastOpenedFragment != null && lastOpenedFragment is ProductDetailFragment) {
                lastOpenedFragment.hideProductDetailPages()
            } else if (supportFragmentManager.backStackEntryCount > 0 || lastBackPressTime + exitIntervalMillis > System.currentTimeMillis()) {
                super.onBackPressed()
            } else {
                // Starts the two-second window in which a second back press exits.
                Toast.makeText(baseContext, getString(R.string.exit_app), Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the fragment the adapter returns for the current page, after the
        // activity's own handling.
        pagerAdapter.getItem(findViewById<FrozableViewPager>(ViewIds.vpContent).currentItem).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
