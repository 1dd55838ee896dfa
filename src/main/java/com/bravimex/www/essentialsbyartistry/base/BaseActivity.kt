package com.bravimex.www.essentialsbyartistry.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bravimex.www.essentialsbyartistry.ui.DialogHelper
import com.bravimex.www.essentialsbyartistry.ui.LocaleHelper

/**
 * Generic activity to extend from.\
 * Contains useful utilities
 */
open class BaseActivity : AppCompatActivity() {

    private var helper: DialogHelper? = null
    private var actionBar: ActionBar? = null

    /**
     * Helper method for retrieved [DialogHelper] object
     *
     * @return [DialogHelper]
     */
    protected fun getHelper(): DialogHelper? {
        return helper
    }

    /**
     * Retrieved height in pixels of device status bar
     *
     * @return [Int]
     */
    val statusBarHeight: Int
        get() {
            // getIdentifier returns 0 when the platform has no such dimen, so the height then
            // stays 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var result = 0
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    /**
     * Method will verify that device has access to a network connection
     *
     * @return [Boolean]
     */
    protected val isNetworkConnected: Boolean
        get() {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // No active network means no connection; "connecting" also counts as connected.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

    /**
     * Method will display header view of Activity as a [Toolbar]
     *
     * @param toolbar             [Toolbar] view to represent title bar
     * @param title               [String]
     * @param customTitleTextView [TextView] to display title
     * @param showHomeButton      [Boolean]
     */
    protected fun setupToolbar(
        toolbar: Toolbar,
        title: String,
        customTitleTextView: TextView,
        showHomeButton: Boolean
    ) {
        // Must run before supportActionBar is read below, or the home button would be set on the
        // previous bar.
        setSupportActionBar(toolbar)

        if (showHomeButton) {
            val actionBar = supportActionBar
            actionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        setTitleText(title, customTitleTextView)
    }

    /**
     * Sets html text to a [TextView]
     *
     * @param text     [String] to be set
     * @param textView [TextView] holding text
     */
    protected fun setHtmlText(text: String, textView: TextView) {
        // FROM_HTML_OPTION_USE_CSS_COLORS and the two-argument fromHtml exist only from API 24
        // (N); older devices use the deprecated overload.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    /**
     * Sets the title on the provided [TextView], or on the action bar when none is given
     *
     * @param title [String]
     * @param tv    [TextView]
     */
    protected fun setTitleText(title: String, tv: TextView?) {
        if (tv != null) {
            tv.text = title
        } else {
            supportActionBar?.setTitle(title)
        }
    }

    /**
     * Set visibility of home button on header view
     *
     * @param enable [Boolean]
     */
    protected fun setHomeButtonEnabled(enable: Boolean) {
        val actionBar = actionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(enable)
            setDisplayShowHomeEnabled(enable)
        }
    }

    /**
     * Wrap provided [Context] using [LocaleHelper] class
     *
     * @param newBase [Context]
     */
    override fun attachBaseContext(newBase: Context?) {
        // Wrapping before super means this activity's resources resolve through the context from
        // LocaleHelper.
        super.attachBaseContext(LocaleHelper.companion.wrapContext(newBase!!))
    }

    /**
     * Set private objects
     *
     * @param savedInstanceState [Bundle]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getHelper returns null until this line has run.
        helper = DialogHelper(this)

        // This field is set only here, so it holds the bar present when onCreate ran; the toolbar
        // installed later by setupToolbar does not replace it.
        actionBar = supportActionBar
    }

    /**
     * Close activity on selection of home button
     *
     * @param item [MenuItem]
     * @return [Boolean]
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home navigates back, but the result still comes from super, so this method does not
            // mark the event consumed.
            super.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
