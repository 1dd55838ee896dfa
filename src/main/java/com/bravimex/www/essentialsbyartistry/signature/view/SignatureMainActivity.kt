/*
 * Hosts a three-page signature screen (home, mix, recommender) with a custom bottom tab bar and a
 * navigation drawer for language, shopping links and an about page. onCreate inflates the layout
 * and loads the page titles, then calls setToolbar, setPager, setMenus and setClicker in that
 * order. setClicker runs last because its programmatic home click calls setPageCurrentItem, which
 * needs homeTitles and the pager adapter in place. Drawer entries come from PaperSignatureCache,
 * keyed by the current language's iso2Code. Choosing a language saves it in EssentialsCache,
 * finishes this activity and reopens AppMenuActivity.
 */
package com.bravimex.www.essentialsbyartistry.signature.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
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
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache
import com.bravimex.www.essentialsbyartistry.signature.view.privacypolicy.PrivacyPolicyActivity
import com.google.android.material.navigation.NavigationView
import java.util.Locale

class SignatureMainActivity : BaseActivity() {

    /**
     * Holds the view id of the last tapped tab layout, not a page index, so a repeated tap on the
     * same tab is ignored; starting at 0 lets the first programmatic home click pass unless that
     * layout's id is 0.
     */
    private var selectedTab = 0

    /**
     * Language sub-menu ids are 0, 1 and 2, and store sub-menu ids start at 3, so the sub-menu
     * listener tells them apart by id alone; top-level menu ids are language 0, home 1, shopping 2
     * and about 4.
     */
    private var englishLanguageId = 0
    private val malayLanguageId = 1
    private val chineseLanguageId = 2
    private var languageMenuId = 0
    private val homeMenuId = 1
    private val aboutMenuId = 4

    private lateinit var menus: ArrayList<NavigationMenuModel>
    private lateinit var menuAdapterMain: NavigationMenuAdapter
    private lateinit var homeTitles: Array<String>
    private lateinit var pagerAdapter: SignaturePagerAdapter

    /**
     * Position indexes homeTitles, so the title array needs an entry for each page 0 to 2; only
     * page 0 shows its title in all caps, and passing false to setCurrentItem jumps without a
     * scroll animation.
     */
    private fun setPageCurrentItem(position: Int) {
        findViewById<TextView>(ViewIds.signatureTitleTextView).isAllCaps = position == 0
        findViewById<TextView>(ViewIds.signatureTitleTextView).text = homeTitles[position]
        findViewById<FrozableViewPager>(ViewIds.signatureMainViewPager)
            .setCurrentItem(position, false)
    }

    /**
     * Each tab listener gives its own icon the active drawable and green text, and resets the
     * other two to their inactive drawable and gray, so exactly one tab looks selected after any
     * tap.
     */
    private fun setClicker() {
        val green = ContextCompat.getColor(this, R.color.colorSignaturePrimary)
        val gray = ContextCompat.getColor(this, R.color.colorMenuInactive)

        findViewById<LinearLayout>(ViewIds.signatureHomeLayout)
            .setOnClickListener { view ->
                if (selectedTab == view.id) return@setOnClickListener
                findViewById<ImageView>(ViewIds.signatureHomeImageView)
                    .setBackgroundResource(R.drawable.ic_signature_activate_home)
                findViewById<ImageView>(ViewIds.signatureMixImageView)
                    .setBackgroundResource(R.drawable.ic_signature_mix)
                findViewById<ImageView>(ViewIds.signatureRecommenderImageView)
                    .setBackgroundResource(R.drawable.ic_signature_recommender)

                findViewById<TextView>(ViewIds.signatureHomeTextView).setTextColor(green)
                findViewById<TextView>(ViewIds.signatureMixTextView).setTextColor(gray)
                findViewById<TextView>(ViewIds.signatureRecommenderTextView).setTextColor(gray)

                setPageCurrentItem(0)
                selectedTab = view.id
            }

        findViewById<LinearLayout>(ViewIds.signatureMixLayout)
            .setOnClickListener { view ->
                if (selectedTab == view.id) return@setOnClickListener
                findViewById<ImageView>(ViewIds.signatureHomeImageView)
                    .setBackgroundResource(R.drawable.ic_signature_home)
                findViewById<ImageView>(ViewIds.signatureMixImageView)
                    .setBackgroundResource(R.drawable.ic_signature_activate_mix)
                findViewById<ImageView>(ViewIds.signatureRecommenderImageView)
                    .setBackgroundResource(R.drawable.ic_signature_recommender)

                findViewById<TextView>(ViewIds.signatureHomeTextView).setTextColor(gray)
                findViewById<TextView>(ViewIds.signatureMixTextView).setTextColor(green)
                findViewById<TextView>(ViewIds.signatureRecommenderTextView).setTextColor(gray)

                setPageCurrentItem(1)
                selectedTab = view.id
            }

        findViewById<LinearLayout>(ViewIds.signatureRecommenderLayout)
            .setOnClickListener { view ->
                if (selectedTab == view.id) return@setOnClickListener
                findViewById<ImageView>(ViewIds.signatureHomeImageView)
                    .setBackgroundResource(R.drawable.ic_signature_home)
                findViewById<ImageView>(ViewIds.signatureMixImageView)
                    .setBackgroundResource(R.drawable.ic_signature_mix)
                findViewById<ImageView>(ViewIds.signatureRecommenderImageView)
                    .setBackgroundResource(R.drawable.ic_signature_activate_recommender)

                findViewById<TextView>(ViewIds.signatureHomeTextView).setTextColor(gray)
                findViewById<TextView>(ViewIds.signatureMixTextView).setTextColor(gray)
                findViewById<TextView>(ViewIds.signatureRecommenderTextView).setTextColor(green)

                setPageCurrentItem(2)
                selectedTab = view.id
            }

        // Selects the home tab on start, so the icons, colours, title and page 0 are set up; the
        // pager adapter must already be attached by setPager.
        findViewById<LinearLayout>(ViewIds.signatureHomeLayout).callOnClick()
    }

    /**
     * Builds four top-level drawer entries in the order language, main menu, shopping and about,
     * then attaches both click listeners through the adapter.
     */
    private fun setMenus() {
        menus = ArrayList()

        val languages = ArrayList<NavigationSubMenuModel>()
        languages.add(NavigationSubMenuModel(englishLanguageId, getString(R.string.submenu_english), 0,
            null))
        languages.add(NavigationSubMenuModel(malayLanguageId, getString(R.string.submenu_bahasa), 0, null))
        languages.add(NavigationSubMenuModel(chineseLanguageId, getString(R.string.submenu_chinese), 0, null))
        menus.add(NavigationMenuModel(languageMenuId, getString(R.string.menu_language), languages))

        val currentLanguage = EssentialsCache.companion.language
        // Reads the cached store list stored under "stores" for the current language; the !!
        // throws if the current language has no iso2Code.
        val stores = PaperSignatureCache.companion.readSignature<List<StoresModel>>("stores", currentLanguage.iso2Code!!)
        val onlineStores = ArrayList<NavigationSubMenuModel>()
        if (stores != null && stores.isNotEmpty()) {
            // Each store becomes a sub-menu with id 3 plus its index, so two stores get ids 3 and
            // 4; every store entry uses the Malaysia label and icon and carries its StoresModel
            // for the URL.
            for (index in 0..stores.size - 1) {
                onlineStores.add(NavigationSubMenuModel(3 + index, getString(R.string.submenu_malaysia), R.drawable.ic_malaysia, stores[index]))
            }
        }

        menus.add(NavigationMenuModel(homeMenuId, getString(R.string.menu_main_menu), emptyList()))
        menus.add(NavigationMenuModel(2, getString(R.string.menu_shopping), onlineStores))
        menus.add(NavigationMenuModel(aboutMenuId, getString(R.string.menu_about), emptyList()))

        // Handles sub-menu taps; the tapped view's tag must be a NavigationSubMenuModel, or the
        // cast throws.
        val onSubLanguageClicked = View.OnClickListener { view ->
            val languagesMenu = view.tag as NavigationSubMenuModel
            val languageId = languagesMenu.id

            if (languageId == englishLanguageId) {
                // Each language branch saves a LanguageModel of a code, a locale language and a
                // locale country, then restarts AppMenuActivity so the app reloads in that
                // language.
                val language = LanguageModel("en", Locale.ENGLISH.language, Locale.ENGLISH.country)
                EssentialsCache.companion.saveLanguage(language)

                // finish() closes this screen before AppMenuActivity is started, so the new
                // language is not shown on top of a screen in the old one.
                finish()
                startActivity(Intent(this, AppMenuActivity::class.java))
            } else if (languageId == malayLanguageId) {
                val language = LanguageModel("bm", "ms", "MY")
                EssentialsCache.companion.saveLanguage(language)

                finish()
                startActivity(Intent(this, AppMenuActivity::class.java))
            } else if (languageId == chineseLanguageId) {
                val language = LanguageModel("cn", Locale.CHINA.language, Locale.CHINA.country)
                EssentialsCache.companion.saveLanguage(language)

                finish()
                startActivity(Intent(this, AppMenuActivity::class.java))
            } else {
                // Ids outside 0 to 2 are store entries, and either branch opens the store URL in a
                // Custom Tab with the signature colours; the !! throws if the entry has no
                // StoresModel or URL.
                if (languagesMenu.subMenutitle == getString(R.string.submenu_malaysia)) {
                    CustomTabsLauncher(this).launchUrl(
                        languagesMenu.storesModel?.url!!,
                        R.color.colorSignaturePrimary, R.color.colorAccent, 1
                    )
                } else {
                    CustomTabsLauncher(this).launchUrl(
                        languagesMenu.storesModel?.url!!,
                        R.color.colorSignaturePrimary, R.color.colorAccent, 1
                    )
                }
            }

            // Closes the drawer after every sub-menu tap, including the ones that have just called
            // finish().
            findViewById<DrawerLayout>(ViewIds.signatureDrawerLayout).closeDrawer(GravityCompat.START)
        }
        // Handles top-level taps: home restarts AppMenuActivity, and about opens the cached about
        // text; any other id only closes the drawer here.
        val onMenuClicked = View.OnClickListener { view ->
            val menu = view.tag as NavigationMenuModel
            val menuId = menu.id

            if (menuId == homeMenuId) {
                finish()
                startActivity(Intent(this, AppMenuActivity::class.java))
            } else if (menuId == aboutMenuId) {
                val dataTitle = "about"
                val aboutDetails = PaperSignatureCache.companion.readSignature<AboutModel>(
                    dataTitle,
                    currentLanguage.iso2Code!!
                )

                // If no about data is cached for the current language, nothing opens; if it is
                // cached, the !! on title or description throws when either is missing.
                if (aboutDetails != null) {
                    startActivity(
                        PrivacyPolicyActivity.companion.createIntent(
                            this, aboutDetails.title!!,
                            aboutDetails.description!!, true
                        )
                    )
                }
            }

            findViewById<DrawerLayout>(ViewIds.signatureDrawerLayout).closeDrawer(GravityCompat.START)
        }
        // The adapter gets the top-level listener, the sub-menu listener, the signature primary
        // colour and the Poppins font used to draw the entries.
        menuAdapterMain = NavigationMenuAdapter(menus, onMenuClicked, onSubLanguageClicked,
            R.color.colorSignaturePrimary, R.font.poppins_regular)

        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.signatureMenuRecyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(ViewIds.signatureMenuRecyclerView).adapter = menuAdapterMain

        // Links the toolbar's hamburger button to the drawer; syncState makes the icon match
        // whether the drawer is open or closed.
        val drawer = findViewById<DrawerLayout>(ViewIds.signatureDrawerLayout)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open
            , R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * Makes the toolbar the support action bar, connects it to the drawer and shows the first page
     * title; homeTitles must already be loaded by onCreate.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        val drawer = findViewById<DrawerLayout>(ViewIds.signatureDrawerLayout)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open
            , R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        findViewById<TextView>(ViewIds.signatureTitleTextView).text = homeTitles[0]
    }

    private fun setPager() {
        pagerAdapter = SignaturePagerAdapter(supportFragmentManager)
        findViewById<FrozableViewPager>(ViewIds.signatureMainViewPager).also {
            // Swiping is turned off, so only the bottom tabs change the page.
            it.setPagingEnabled(false)
            // A limit of 3 keeps pages up to three positions away alive, so all three pages stay
            // created while the user switches tabs.
            it.offscreenPageLimit = 3
            it.adapter = pagerAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_main)
        // The string array supplies one title per pager page, read by position in
        // setPageCurrentItem.
        homeTitles = resources.getStringArray(R.array.signature_home_menu)
        // Top padding of statusBarHeight, taken from BaseActivity, pushes the drawer content below
        // the status bar.
        findViewById<NavigationView>(ViewIds.signatureNavigationView).setPadding(0, this.statusBarHeight, 0, 0)

        setToolbar()
        setPager()
        setMenus()
        setClicker()
    }
}
