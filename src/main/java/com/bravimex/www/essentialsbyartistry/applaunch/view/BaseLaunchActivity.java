/*
 * Gives launch screens an edge-to-edge look. Content is laid out behind the status and navigation
 * bars, and the bars are made see-through by whatever means the running API level offers.
 * applyImmersiveLayout chooses the means by version and uses setWindowFlag and setStatusBarColor
 * as helpers.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravimex.www.essentialsbyartistry.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLaunchActivity extends BaseActivity {
    /**
     * Sets or clears bits in the window's layout flags and writes the params back, since edits to
     * the attributes object take effect only through setAttributes. Example: on = false with the
     * two translucent flags keeps every other flag and drops just those two.
     */
    private final void setWindowFlag(int bits, boolean on) {
        Window win = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(win, "window");
        WindowManager.LayoutParams winParams = win.getAttributes();
        Intrinsics.checkExpressionValueIsNotNull(winParams, "win.attributes");
        winParams.flags = on ? winParams.flags | bits : winParams.flags & ~bits;
        win.setAttributes(winParams);
    }

    /**
     * Colors the given activity's status bar. On API 23 and above, dark = true also sets the
     * light-status-bar mode, which draws dark icons, and dark = false clears it. An activity with
     * no window is left unchanged.
     */
    public final void setStatusBarColor(Activity activity, int statusColor, boolean dark) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Window window = activity.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decor, "win.decorView");
            int flags = decor.getSystemUiVisibility();
            window.setStatusBarColor(statusColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decor, "win.decorView");
                decor.setSystemUiVisibility(flags);
            }
        }

    }

    public final void applyImmersiveLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.KITKAT <= sdkInt) {
            // API 19 and 20 have no status bar color setting, so translucent bars are the only way
            // to show content beneath them.
            if (Build.VERSION_CODES.LOLLIPOP > sdkInt) {
                this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
            }
        }

        if (Build.VERSION_CODES.KITKAT <= sdkInt) {
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            // Stable, fullscreen layout drawn behind the system bars
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION_CODES.LOLLIPOP <= sdkInt) {
            // On API 21 and above the translucent flags are cleared first, because while they are
            // set the bar colors below are ignored. Color 0 is fully transparent, and dark = true
            // asks for dark status icons over the content.
            this.setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            this.setStatusBarColor(this, 0, true);
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setNavigationBarColor(0);
        }
    }
}
