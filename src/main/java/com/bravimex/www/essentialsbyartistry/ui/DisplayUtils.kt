/*
 * Gathers helpers with no shared state. They read screen size and density from resources or the
 * window, recolour views from colour resources, and check for installed packages and existing
 * files.
 */
package com.bravimex.www.essentialsbyartistry.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import java.io.File

/**
 * Screen, colour and file helpers
 */
class DisplayUtils {
    companion object DisplayHelper {
        /**
         * A smallest width of 600dp gives true, and 599dp gives false.
         */
        fun isTablet(context: Context): Boolean =
            context.resources.configuration.smallestScreenWidthDp >= 600

        /**
         * Masking keeps only the size bits, so both large and xlarge layouts count.
         */
        fun isLargeScreen(context: Context): Boolean =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                    Configuration.SCREENLAYOUT_SIZE_LARGE

        /**
         * Uses the system display metrics, not those of a context. With density 2.0, 16dp gives
         * 32px.
         */
        fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

        fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

        fun tintCompoundDrawables(textView: TextView, @ColorRes color: Int) {
            val tint = ContextCompat.getColor(textView.context, color)
            // Sides without a drawable are null and skipped. mutate keeps the tint from reaching
            // other views that share the same drawable state.
            textView.compoundDrawables.filterNotNull().forEach { it.mutate().setTint(tint) }
        }

        fun setButtonColor(button: AppCompatButton, @ColorRes color: Int) {
            ViewCompat.setBackgroundTintList(
                button, ColorStateList.valueOf(ContextCompat.getColor(button.context, color))
            )
        }

        fun getScreenWidth(windowManager: WindowManager): Int {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        /**
         * Only a missing package gives false; any other exception passes to the caller.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        fun exists(path: String): Boolean = File(path).exists()
    }
}
