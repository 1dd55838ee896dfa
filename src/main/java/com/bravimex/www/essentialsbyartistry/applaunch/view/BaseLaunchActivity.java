package com.bravimex.www.essentialsbyartistry.applaunch.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravimex.www.essentialsbyartistry.base2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLaunchActivity extends BaseActivity {
    /**
     * Sets the bits when on is true and clears them otherwise. The attributes must be written back
     * for the change to take effect.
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
     * When dark is true the flag is set, and when it is false the flag is cleared. Below API 23
     * only the colour changes.
     */
    public final void setStatusBarColor(Activity activity, int statusColor, boolean dark) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Window window = activity.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decor, "win.decorView");
            int flags = decor.getSystemUiVisibility();
            window.setStatusBarColor(statusColor);
            if (Build.VERSION.SDK_INT >= 23) {
                // 8192 is the light status bar flag
                flags = dark ? flags | 8192 : flags & -8193;
                decor = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull(decor, "win.decorView");
                decor.setSystemUiVisibility(flags);
            }
        }

    }

    public final void applyImmersiveLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        // 201326592 combines the translucent status and navigation flags
        if (19 <= sdkInt) {
            // API 19 and 20 get translucent bars. From API 21 those flags are cleared again, and
            // the bars are coloured transparent (0) instead.
            if (21 > sdkInt) {
                this.setWindowFlag(201326592, true);
            }
        }

        if (19 <= sdkInt) {
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            // Stable, fullscreen layout drawn behind the system bars
            decorView.setSystemUiVisibility(1792);
        }

        if (21 <= sdkInt) {
            this.setWindowFlag(201326592, false);
            this.setStatusBarColor(this, 0, true);
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setNavigationBarColor(0);
        }
    }
}
