package com.bravimex.www.essentialsbyartistry.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ui.DialogHelper
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText

/**
 * Generic fragment to extend from.\
 * Contains useful utilities and Animations
 */
open class BaseFragment : Fragment() {

    private var helper: DialogHelper? = null

    /**
     * Resolves a content URI to a file path
     *
     * @param contentURI [Uri]
     * @return [String]
     */
    protected fun getPathFromUri(contentURI: Uri): String? {
        val activity = activity
        val contentResolver = activity?.contentResolver
        // The query uses no projection, selection or sort, so every column of the first row is
        // available.
        val cursor = contentResolver!!.query(contentURI, null, null, null, null)
        // With no cursor, the raw path of the URI is returned.
        return if (cursor == null) {
            contentURI.path
        } else {
            // An empty cursor or one without the data column gives null; the cursor is closed in
            // every case before returning.
            val column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path = if (column >= 0 && cursor.moveToFirst()) {
                cursor.getString(column)
            } else {
                null
            }
            cursor.close()

            path
        }
    }

    /**
     * Helper method for retrieved [DialogHelper] object
     *
     * @return [DialogHelper]
     */
    protected fun getHelper(): DialogHelper? {
        return helper
    }

    /**
     * Method will verify that device has access to a network connection
     *
     * @return [Boolean]
     */
    protected val isNetworkConnected: Boolean
        get() {
            val activity = activity
            // A detached fragment has no activity and reports no connection.
            return if (activity != null) {
                val cm =
                    this.activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                activeNetwork != null && activeNetwork.isConnectedOrConnecting
            } else {
                false
            }
        }

    /**
     * Sets html text to a [TextView]
     *
     * @param text     [String] to be set
     * @param textView [TextView] holding text
     */
    protected fun setStyledText(text: String?, textView: TextView) {
        textView.setHtmlText(text)
    }

    /**
     * Animates incoming [View] sliding in upwards
     *
     * @param view [View] to animate
     */
    fun startSlideInAnimation(view: View) {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_slide_in_up)
        view.startAnimation(animation)
    }

    /**
     * Animates a view appearing and disappearing
     *
     * @param view [View]
     * @param duration [Long]
     * @param startAlpha [Float]
     */
    protected fun startBlinkinAnimation(
        view: View,
        duration: Long = 200L, startAlpha: Float = 0.5F
    ) {
        val alphaAnim = AlphaAnimation(startAlpha, 1.0f).apply {
            this.duration = duration
            // Each cycle starts 20 ms late; with the defaults the view fades 0.5 to 1.0 over 200
            // ms, then reverses, forever until stopAnimation is called.
            this.startOffset = 20
            this.repeatMode = Animation.REVERSE
            this.repeatCount = Animation.INFINITE
        }
        view.startAnimation(alphaAnim)
    }

    /**
     * Stops currently executing animation on provided [View]
     *
     * @param view [View] to stop
     */
    protected fun stopAnimation(view: View) {
        view.clearAnimation()
    }

    /**
     * Creates helper object
     *
     * @param savedInstanceState [Bundle]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getHelper returns null until this runs.
        helper = DialogHelper(activity)
    }

    /**
     * Calls [cleanUp] after the superclass callback
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cleanUp()
    }

    /**
     * Overridden by subclasses to clear their data; the base does nothing
     */
    open fun cleanUp() {
    }
}
