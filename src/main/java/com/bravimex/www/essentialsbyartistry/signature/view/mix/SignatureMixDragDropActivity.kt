/*
 * Lets the user drag amplifiers onto a serum area, up to three, and then ask the view model for a
 * mixture built from them. The "mix" content cached for the current language supplies the
 * base_serum page, which fills the header and amplifier strip, and the guide page, which the info
 * menu opens as a fragment. A drag starts from a MixtureAmplifierView and carries the amplifier's
 * type as plain text. The layout's drag listener matches that type against amplifiers, appends the
 * match to droppedAmplifiers, greys it out and redraws the serum slots. bindMixContent must run
 * before populateAmplifierViews because it sets basePage, and the observer shows progress, opens
 * the result screen or shows an alert.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.mix

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.DragEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem
import com.bravimex.www.essentialsbyartistry.signature.data.model.Mix
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureExtra
import com.bravimex.www.essentialsbyartistry.signature.data.model.Page
import com.skyfishjy.library.RippleBackground

class SignatureMixDragDropActivity : BaseActivity() {

    private lateinit var viewModel: MixtureViewModel
    /**
     * Every amplifier from the base page's first extra, filled by populateAmplifierViews; drag
     * start, drop and clear all look amplifiers up here by type.
     */
    private var amplifiers: List<AmplifierItem> = emptyList()
    /**
     * Amplifiers in the order they were dropped; index 0, 1 and 2 map to the three serum image
     * slots, and clear replaces the list with an empty one.
     */
    private var droppedAmplifiers = mutableListOf<AmplifierItem>()
    /**
     * Read by the delayed border callback set up at DRAG_STARTED, so a drag that ends within 500
     * ms never shows the border.
     */
    private var highlightEnabled = true
    private var guidePage: Page? = null
    private var basePage: Page? = null
    /**
     * Assigned in bindMixContent before any drag listener that vibrates is registered.
     */
    private lateinit var vibrator: Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_mix_drag_drop)
        bindMixContent()
        observeMixtureResult()
        populateAmplifierViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_signature_mix, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Does nothing when the cached mix had no guide page; the fragment goes on the back
            // stack so that onBackPressed removes it first.
            R.id.menu_info -> {
                guidePage?.run {
                    val transaction = supportFragmentManager.beginTransaction()
                    val container = findViewById<ConstraintLayout>(ViewIds.signatureMixDragDropContainerLayout)
                    transaction.add(
                            container.id,
                            GuideFragment.companion.createFragment(this),
                            "SignatureMixDragDropInfoFragment"
                    )
                    transaction.addToBackStack("SignatureMixDragDropInfoFragment")
                    transaction.commit()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun observeMixtureResult() {
        viewModel = ViewModelProviders.of(this).get(MixtureViewModel::class.java)
        viewModel.mixtureResult.observe(this, Observer {
            // status: 0 loading, 1 success, 2 failed
            when(it?.status) {
                0 -> {
                    getHelper()?.showProgressWithTheme(R.style.AlertDialogCustomTheme)
                }

                1 -> {
                    getHelper()?.dismissProgress()
                    // On success the result's data is handed to the next screen.
                    startActivity(SignatureYourMixtureActivity.companion.createIntent(this, it.data!!))
                }

                2 -> {
                    getHelper()?.dismissProgress()
                    getHelper()?.showAlert(it.message ?: getString(R.string.splash_screen_error), R.style.AlertDialogCustomTheme)
                }
                else -> {}
            }
        })
    }

    private fun bindMixContent() {
        val language = EssentialsCache.companion.language
        // If no Mix is cached for this language the activity finishes and the rest of the binding
        // is skipped; basePage then stays null and populateAmplifierViews adds nothing.
        val mix = PaperSignatureCache.companion.readSignature<Mix>("mix", language.iso2Code!!) as Mix? ?: kotlin.run {
            finish()
            return
        }
        basePage = mix.getPage("base_serum")
        guidePage = mix.getPage("guide")
        applyToolbarTitle(basePage?.title ?: "")
        findViewById<TextView>(ViewIds.signatureMixDragDropTitleTextView).text = basePage?.heading
        // The amplifier heading comes from the first item of the base page, the same item whose
        // extra lists the amplifiers.
        findViewById<TextView>(ViewIds.signatureMixDragDropAmplifierTitleTextView).text = basePage?.items!![0].title
        basePage?.headingBackground?.let {
            ImageCache.companion.getInstance(this).loadImage(isNetworkConnected,
                    it,
                    findViewById(ViewIds.signatureMixDragDropSerumBackgroundImageView))
        }

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Clear makes every amplifier draggable again and recolours its view, found by the tag
        // equal to its type, then empties the drop list and blanks all three slots.
        findViewById<LinearLayout>(ViewIds.signatureMixDragDropClearLayout).setOnClickListener {
            amplifiers.forEach { a ->
                a.inactive = false
                val view = findViewById<LinearLayout>(ViewIds.signatureMixDragDropAmplifierLayout).findViewWithTag<MixtureAmplifierView>(a.type)
                view.updateColors(a)
            }
            droppedAmplifiers = mutableListOf()
            findViewById<ImageView>(ViewIds.signatureMixDragDropSerum0ImageView).setImageBitmap(null)
            findViewById<ImageView>(ViewIds.signatureMixDragDropSerum1ImageView).setImageBitmap(null)
            findViewById<ImageView>(ViewIds.signatureMixDragDropSerum2ImageView).setImageBitmap(null)
        }
        findViewById<LinearLayout>(ViewIds.signatureMixDragDropMixLayout).setOnClickListener {
            // Mixing is ignored until at least one amplifier has been dropped.
            if (droppedAmplifiers.size <= 0) return@setOnClickListener
            viewModel.loadMixture(language.iso2Code!!, droppedAmplifiers)
        }
        findViewById<ConstraintLayout>(ViewIds.signatureMixDragDropLayout).setOnDragListener { v, event ->
            when(event.action) {
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Any drag end, accepted or not, clears highlightEnabled so that a border
                    // callback still pending from DRAG_STARTED does not draw the border after the
                    // drag. The background is cleared whatever the result.
                    highlightEnabled = false
                    (v as? ConstraintLayout)?.background = null
                    findViewById<RippleBackground>(ViewIds.signatureMixDragDropRipple).stopRippleAnimation()
                }

                DragEvent.ACTION_DROP -> {
                    // A fourth drop is refused: with slots 0, 1 and 2 filled, size is 3, and 3 > 2
                    // returns false before any vibration or change.
                    if (droppedAmplifiers.size > 2) return@setOnDragListener false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(100)
                    }
                    // The first clip item's text is the amplifier type put there when the drag
                    // started.
                    val item = event.clipData.getItemAt(0)
                    val data = item.text as String
                    val amp = amplifiers.find { a ->
                        a.type == data
                    }
                    // An unknown type changes nothing but the drop is still reported as handled.
                    if (amp != null) {
                        droppedAmplifiers.add(amp)
                        updateDropImages()

                        // Marking it inactive makes the drag-start callback refuse it, so each
                        // amplifier can be dropped at most once until cleared.
                        amp.inactive = true
                        val view = findViewById<LinearLayout>(ViewIds.signatureMixDragDropAmplifierLayout).findViewWithTag<MixtureAmplifierView>(data)
                        view.updateColors(amp)
                    }

                    return@setOnDragListener true
                }

                // These events are accepted so the layout keeps receiving the drag.
                DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DRAG_EXITED -> {
                    return@setOnDragListener true
                }

                DragEvent.ACTION_DRAG_STARTED -> {
                    // Returning false here for non-plain-text drags means the layout gets no
                    // further events, including the drop, for that drag.
                    if (!event.clipDescription.hasMimeType("text/plain")) {
                        return@setOnDragListener false
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(100)
                    }

                    highlightEnabled = true
                    findViewById<RippleBackground>(ViewIds.signatureMixDragDropRipple).startRippleAnimation()
                    // The border appears only after 500 ms, and only if the drag has not ended by
                    // then.
                    v.postDelayed({
                        if (highlightEnabled) {
                            (v as? ConstraintLayout)?.background = ContextCompat.getDrawable(this, R.drawable.bg_border_outside)
                        }
                    }, 500)
                }

                else -> return@setOnDragListener false
            }

            // Reached only after DRAG_ENDED and DRAG_STARTED, since the other branches return
            // early; it redraws after the background or ripple change.
            v.invalidate()
            true
        }
    }

    private fun populateAmplifierViews() {
        // Without a first item or an extra on the base page, no amplifier views are created and
        // amplifiers stays empty.
        val extra = basePage?.items?.get(0)?.extra ?: return
        // Only the first extra is read, and it is cast to MixtureExtra.
        amplifiers = (extra[0] as MixtureExtra).amplifiers.toList()
        val margin = DisplayUtils.DisplayHelper.dpToPx(this, 2f).toInt()
        // One layout params object, with 2 dp side margins converted to pixels, is shared by every
        // amplifier view.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(margin, 0, margin, 0)
        amplifiers.forEach {
            val view = MixtureAmplifierView(this).apply {
                tag = it.type
                layoutParams = params
                // The callback gets the drop image, used as the drag shadow, and the container
                // whose tag holds the amplifier type; its return value says whether a drag
                // started.
                bind(isNetworkConnected, it) { dropTearImageView, container ->
                    val tag = container.tag as String
                    val shadowBuilder = View.DragShadowBuilder(dropTearImageView)
                    val dragItem = ClipData.Item(tag)

                    val amp = amplifiers.find { a -> a.type == container.tag }
                    // An unknown or already dropped amplifier does not start a drag.
                    if (amp == null || amp.inactive) return@bind false
                    val clipData = ClipData(container.tag as? CharSequence,
                            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                            dragItem)
                    // API 24 and above uses startDragAndDrop and older versions use startDrag;
                    // both return whether the drag began.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        return@bind container.startDragAndDrop(clipData,
                                shadowBuilder,
                                null,
                                0)
                    }
                    container.startDrag(clipData,
                            shadowBuilder,
                            null,
                            0)
                }
            }

            findViewById<LinearLayout>(ViewIds.signatureMixDragDropAmplifierLayout).addView(view)
        }
    }

    private fun updateDropImages() {
        // All slots are reloaded from the whole list on each drop, so slot order follows drop
        // order; an item without a drop image URL leaves its slot as it was, and indices past 2
        // are skipped.
        droppedAmplifiers.forEachIndexed { index, item ->
            val url = item.dropImageUrl ?: return@forEachIndexed
            val view = when(index) {
                0 -> findViewById<ImageView>(ViewIds.signatureMixDragDropSerum0ImageView)
                1 -> findViewById<ImageView>(ViewIds.signatureMixDragDropSerum1ImageView)
                2 -> findViewById<ImageView>(ViewIds.signatureMixDragDropSerum2ImageView)
                else -> return@forEachIndexed
            }

            ImageCache.companion.getInstance(this).loadImage(
                isNetworkConnected,
                url,
                view
            )
        }
    }

    private fun applyToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        val titleTextView = findViewById<TextView>(ViewIds.signatureTitleTextView)
        setupToolbar(toolbar, title, titleTextView, true)
        // Padding is reset to zero after setupToolbar has configured the title view.
        titleTextView.setPadding(0, 0, 0, 0)
    }

    override fun onBackPressed() {
        // An open guide fragment is popped first, and the activity closes only when the back stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount <= 0) super.onBackPressed()
        else supportFragmentManager.popBackStack()
    }
}
