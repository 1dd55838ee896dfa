/*
 * Builds the skin-nutrition screen from three parts: a pager of content pages, a four-tab bottom
 * bar that chooses which page shows, and a side drawer with a language menu and a main-menu entry.
 * onCreate inflates the layout, pads the drawer, then sets up the pager, the drawer and the bottom
 * bar in that order. The bottom bar goes last because its setup clicks Home in code, which moves
 * the pager, so the pager's adapter must already be attached. The four tab handlers share
 * selectedNavId so that a tap on the current tab does nothing. Saving a language or choosing the
 * main-menu entry in the drawer finishes this activity and starts AppMenuActivity.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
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
import com.bravimex.www.essentialsbyartistry.essentials.view.custom.FrozableViewPager

import java.util.Locale

class SkinNutritionMainActivity: BaseActivity() {

    /**
     * Assigned in setupViewPager; being lateinit, reading it before that call throws.
     */
    private lateinit var pagerAdapter: SkinNutritionPagerAdapter

    /**
     * Each view property calls findViewById on every read rather than storing the view, so they
     * only resolve after setContentView has run in onCreate.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val mainDrawerLayout get() = findViewById<DrawerLayout>(R.id.mainDrawerLayout)
    private val navigationView get() = findViewById<View>(R.id.navigationView)
    /**
     * The pager, menu list and bottom-bar views are looked up by ids held in ViewIds, while the
     * toolbar, drawer and navigation view use R.id.
     */
    private val skinNutritionMenuRecyclerView get() = findViewById<RecyclerView>(ViewIds.skinNutritionMenuRecyclerView)
    private val skinNutritionMainViewPager get() = findViewById<FrozableViewPager>(ViewIds.skinNutritionMainViewPager)
    private val skinNutritionBottomNavHomeLayout get() = findViewById<View>(ViewIds.skinNutritionBottomNavHomeLayout)
    private val skinNutritionBottomNavHomeTextView get() = findViewById<TextView>(ViewIds.skinNutritionBottomNavHomeTextView)
    private val skinNutritionBottomNavHomeImageView get() = findViewById<ImageView>(ViewIds.skinNutritionBottomNavHomeImageView)
    private val skinNutritionBottomNavStoryLayout get() = findViewById<View>(ViewIds.skinNutritionBottomNavStoryLayout)
    private val skinNutritionBottomNavStoryTextView get() = findViewById<TextView>(ViewIds.skinNutritionBottomNavStoryTextView)
    private val skinNutritionBottomNavStoryImageView get() = findViewById<ImageView>(ViewIds.skinNutritionBottomNavStoryImageView)
    private val skinNutritionBottomNavSolutionLayout get() = findViewById<View>(ViewIds.skinNutritionBottomNavSolutionLayout)
    private val skinNutritionBottomNavSolutionTextView get() = findViewById<TextView>(ViewIds.skinNutritionBottomNavSolutionTextView)
    private val skinNutritionBottomNavSolutionImageView get() = findViewById<ImageView>(ViewIds.skinNutritionBottomNavSolutionImageView)
    private val skinNutritionBottomNavVideoLayout get() = findViewById<View>(ViewIds.skinNutritionBottomNavVideoLayout)
    private val skinNutritionBottomNavVideoTextView get() = findViewById<TextView>(ViewIds.skinNutritionBottomNavVideoTextView)
    private val skinNutritionBottomNavVideoImageView get() = findViewById<ImageView>(ViewIds.skinNutritionBottomNavVideoImageView)

    /**
     * Holds the id of the last tapped bottom-bar layout. It starts at 0, so the first click on
     * Home is not treated as a repeat as long as that view's id is not 0.
     */
    private var selectedNavId = 0

    private lateinit var menus: ArrayList<NavigationMenuModel>
    private lateinit var menuAdapterMain: NavigationMenuAdapter

    /**
     * Top-level drawer ids (language 0, main menu 1) overlap the language sub-item ids (0, 1, 2).
     * This causes no clash because menus and sub-items go to separate click listeners.
     */
    private val mainMenuId: Int = 1
    private var englishId:Int = 0
    private val bahasaId:Int = 1
    private val chineseId: Int = 2
    private var languageMenuId: Int = 0

    /**
     * Each tab listener tints its own label and icon with the accent colour and the other three
     * with the black text colour. SRC_ATOP keeps the icon's shape and alpha and replaces only its
     * colour. It then jumps the pager without animation to a fixed index: Home 0, Story 1,
     * Solution 2, Video 3.
     */
    private fun setupBottomNav() {
        val colorAccent = ContextCompat.getColor(this, R.color.colorSkinNutritionAccent)
        val colorBlackText = ContextCompat.getColor(this, R.color.colorSkinNutritionBlackText)

        skinNutritionBottomNavHomeLayout.setOnClickListener {
            // A repeat tap on the selected tab returns early, skipping the recolouring and the
            // page change.
            if (selectedNavId == it.id) return@setOnClickListener
            skinNutritionBottomNavHomeTextView.setTextColor(colorAccent)
            skinNutritionBottomNavHomeImageView.setColorFilter(PorterDuffColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavStoryTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavStoryImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavSolutionTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavSolutionImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavVideoTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavVideoImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            // Recording the id after moving the pager is what lets the next tap on Home be
            // ignored.
            skinNutritionMainViewPager.setCurrentItem(0, false)
            selectedNavId = it.id
        }


        skinNutritionBottomNavStoryLayout.setOnClickListener {
            if (selectedNavId == it.id) return@setOnClickListener
            skinNutritionBottomNavStoryTextView.setTextColor(colorAccent)
            skinNutritionBottomNavStoryImageView.setColorFilter(PorterDuffColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavHomeTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavHomeImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavSolutionTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavSolutionImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavVideoTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavVideoImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionMainViewPager.setCurrentItem(1, false)
            selectedNavId = it.id
        }

        skinNutritionBottomNavSolutionLayout.setOnClickListener {
            if (selectedNavId == it.id) return@setOnClickListener
            skinNutritionBottomNavSolutionTextView.setTextColor(colorAccent)
            skinNutritionBottomNavSolutionImageView.setColorFilter(PorterDuffColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavHomeTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavHomeImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavStoryTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavStoryImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavVideoTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavVideoImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionMainViewPager.setCurrentItem(2, false)
            selectedNavId = it.id
        }

        skinNutritionBottomNavVideoLayout.setOnClickListener {
            if (selectedNavId == it.id) return@setOnClickListener
            skinNutritionBottomNavVideoTextView.setTextColor(colorAccent)
            skinNutritionBottomNavVideoImageView.setColorFilter(PorterDuffColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavHomeTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavHomeImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavStoryTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavStoryImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionBottomNavSolutionTextView.setTextColor(colorBlackText)
            skinNutritionBottomNavSolutionImageView.setColorFilter(PorterDuffColorFilter(colorBlackText, PorterDuff.Mode.SRC_ATOP))

            skinNutritionMainViewPager.setCurrentItem(3, false)
            selectedNavId = it.id
        }

        // Runs Home's listener once at start-up, so Home is highlighted, the pager shows page 0
        // and selectedNavId is set before the user touches anything.
        skinNutritionBottomNavHomeLayout.callOnClick()
    }

    /**
     * Builds the drawer's data in display order: Language first with English, Bahasa and Chinese
     * sub-items, then the main-menu entry with no sub-items. It hands that data to the adapter and
     * wires the toolbar's drawer toggle.
     */
    private fun setupDrawerMenu() {
        menus = arrayListOf()
        val languageSubMenu = arrayListOf<NavigationSubMenuModel>()
        languageSubMenu.add(NavigationSubMenuModel(englishId, getString(R.string.submenu_english), 0, null))
        languageSubMenu.add(NavigationSubMenuModel(bahasaId, getString(R.string.submenu_bahasa), 0, null))
        languageSubMenu.add(NavigationSubMenuModel(chineseId, getString(R.string.submenu_chinese), 0, null))
        menus.add(NavigationMenuModel(languageMenuId, getString(R.string.menu_language), languageSubMenu))
        menus.add(NavigationMenuModel(mainMenuId, getString(R.string.menu_main_menu), listOf()))



        // The clicked model comes from the view's tag. The cast throws if the adapter left the tag
        // null or set another type.
        val menuOnClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val menu = v?.tag as NavigationMenuModel
                // Only the main-menu entry navigates; any other top-level entry just reaches the
                // closeDrawer call below.
                if (menu.id == mainMenuId) {
                    // finish only marks this activity as finishing, so the startActivity call
                    // after it still launches AppMenuActivity.
                    this@SkinNutritionMainActivity.finish()
                    startActivity(Intent(this@SkinNutritionMainActivity, AppMenuActivity::class.java))
                }

                // Runs on every top-level tap, including after finish, so the drawer is closed
                // either way.
                mainDrawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        // Maps a sub-item id to a LanguageModel, saves it through EssentialsCache and restarts at
        // AppMenuActivity. The when has no else branch, so an unknown id only closes the drawer.
        val subMenuOnClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                val submenu = v?.tag as NavigationSubMenuModel

                when (submenu.id) {
                    englishId -> {
                        // With Locale.ENGLISH this passes language "en" and an empty country,
                        // because that locale sets no country.
                        val lm = LanguageModel("en", Locale.ENGLISH.language, Locale.ENGLISH.country)
                        EssentialsCache.companion.saveLanguage(lm)
                        this@SkinNutritionMainActivity.finish()
                        startActivity(Intent(this@SkinNutritionMainActivity, AppMenuActivity::class.java))
                    }
                    bahasaId -> {
                        // The Bahasa values are hard-coded rather than taken from a Locale
                        // constant: language "ms", country "MY".
                        val lm = LanguageModel("bm", "ms", "MY")
                        EssentialsCache.companion.saveLanguage(lm)
                        this@SkinNutritionMainActivity.finish()
                        startActivity(Intent(this@SkinNutritionMainActivity, AppMenuActivity::class.java))
                    }
                    chineseId -> {
                        // Locale.CHINA yields language "zh" and country "CN".
                        val lm = LanguageModel("cn", Locale.CHINA.language, Locale.CHINA.country)
                        EssentialsCache.companion.saveLanguage(lm)
                        this@SkinNutritionMainActivity.finish()
                        startActivity(Intent(this@SkinNutritionMainActivity, AppMenuActivity::class.java))
                    }
                }

                mainDrawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        // The adapter receives both listeners plus the colour and font resources it uses for the
        // menu text.
        menuAdapterMain =
            NavigationMenuAdapter(menus, menuOnClick, subMenuOnClick, R.color.colorSkinNutritionBlackText, R.font.skin_nutrition_sourcesanspro_regular)
        val layoutManager =
            LinearLayoutManager(this)
        skinNutritionMenuRecyclerView.layoutManager = layoutManager
        skinNutritionMenuRecyclerView.adapter = menuAdapterMain

        // The toolbar must be the support action bar before the toggle is built on it. The toggle
        // turns the toolbar's navigation button into the drawer opener.
        setSupportActionBar(toolbar)
        val toggle =
            ActionBarDrawerToggle(
                this,
                mainDrawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
        // As a drawer listener, the toggle updates its icon as the drawer opens and closes.
        // syncState then matches the icon to the drawer's current state.
        mainDrawerLayout.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * The pager is moved only by the setCurrentItem calls in the bottom-bar handlers shown here,
     * and setPagingEnabled(false) is passed to it.
     */
    private fun setupViewPager() {
        val fragmentManager: FragmentManager = supportFragmentManager
        pagerAdapter = SkinNutritionPagerAdapter(fragmentManager)

        skinNutritionMainViewPager.setPagingEnabled(false)
        // With tab indices 0 to 3, a limit of 5 pages on each side keeps every one of those pages
        // alive once created instead of tearing them down on each tab switch.
        skinNutritionMainViewPager.offscreenPageLimit = 5
        skinNutritionMainViewPager.adapter = pagerAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_nutrition_main)

        // statusBarHeight comes from BaseActivity. Using it as top padding moves the drawer's
        // content below the status bar.
        navigationView.setPadding(0, statusBarHeight, 0, 0)

        // The order matters: setupBottomNav moves the pager, so the pager must be configured
        // first, and the drawer only needs the layout.
        setupViewPager()
        setupDrawerMenu()
        setupBottomNav()
    }
}
