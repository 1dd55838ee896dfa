/*
 * Opens a URL in a Custom Tab styled with color resources, after checking that some browser on the
 * device offers the Custom Tabs service. launchUrl builds the tab intent and starts a background
 * bind to the Chrome service so a session can pre-warm the URL. It then launches at once, without
 * waiting for that bind to finish. The client field is the only state shared between launchUrl and
 * the connection callbacks, and launchUrl$default fills chosen arguments with default resources
 * before calling launchUrl.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils;

import java.util.List;

public final class CustomTabsLauncher extends ContextWrapper {
    private static final String chromePackageName = "com.android.chrome";
    /**
     * Written only from the service connection callbacks: set on connect and cleared on
     * disconnect.
     */
    private CustomTabsClient client;

    public CustomTabsLauncher(Context base) {
        super(base);
    }

    // Looks for a browser that offers the Custom Tabs service.
    private final boolean isCustomTabsSupported(Context context) {
        // From Android 11 on, the check is skipped and support is assumed, so launchUrl always
        // proceeds there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true;

        final Intent activityIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        PackageManager pm = context.getPackageManager();
        // Lists every activity that can view an http link, then asks each one's package for a
        // Custom Tabs service; the first match returns true, and an empty list returns false.
        List<ResolveInfo> resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0);
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bits 2, 4 and 8 of mask swap in colorPrimary, colorAccent and the light scheme; bit 1 is not
     * checked, so url is always used as given. With mask 12, the caller's primary color is kept
     * while the accent and the scheme take their defaults.
     */
    public static void launchUrl$default(CustomTabsLauncher customTabsLauncher, String url, int primaryColor, int accentColor, int colorScheme, int mask, Object marker) {
        if ((mask & 2) != 0) {
            primaryColor = R.color.colorPrimary;
        }
        if ((mask & 4) != 0) {
            accentColor = R.color.colorAccent;
        }
        if ((mask & 8) != 0) {
            colorScheme = CustomTabsIntent.COLOR_SCHEME_LIGHT;
        }
        customTabsLauncher.launchUrl(url, primaryColor, accentColor, colorScheme);
    }

    /**
     * When no Custom Tabs browser is found, this returns without opening anything. primaryColor
     * and accentColor are color resource ids resolved here through ContextCompat.getColor, not
     * color ints.
     */
    public final void launchUrl(String url, int primaryColor, int accentColor, int colorScheme) {
        if (isCustomTabsSupported(this)) {

            final Uri uri = Uri.parse(url);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();


            final CustomTabColorSchemeParams.Builder builderColorScheme = new CustomTabColorSchemeParams.Builder();
            builderColorScheme.setToolbarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), primaryColor));
            builderColorScheme.setNavigationBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), primaryColor));
            builderColorScheme.setSecondaryToolbarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), accentColor));
            final CustomTabColorSchemeParams colorSchemeParams = builderColorScheme.build();
            // The colors apply only to the scheme given by colorScheme, such as light or dark.
            builder.setColorSchemeParams(colorScheme, colorSchemeParams);
            builder.setShowTitle(false);

            final CustomTabsServiceConnection customTabConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    CustomTabsLauncher.this.client = client;
                    CustomTabsClient boundClient = CustomTabsLauncher.this.client;
                    if (boundClient == null) {
                        throw new NullPointerException();
                    }
                    // newSession may return null, in which case the pre-warm call is skipped.
                    CustomTabsSession session = boundClient.newSession(new CustomTabsCallback());
                    if (session != null) {
                        session.mayLaunchUrl(uri, null, null);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    CustomTabsLauncher.this.client = null;
                }
            };
            String packageName = chromePackageName;
            // The bind targets Chrome by package name whether or not it is installed, and its
            // result is ignored; the launch below does not depend on it.
            CustomTabsClient.bindCustomTabsService(this, packageName, customTabConnection);

            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Pins the intent to Chrome only when it is installed; otherwise the system chooses a
            // handler for the link.
            if (DisplayUtils.DisplayHelper.isPackageInstalled(this, chromePackageName)) {
                Intent intent = customTabsIntent.intent;
                intent.setPackage(chromePackageName);
            }
            customTabsIntent.launchUrl(this, Uri.parse(url));



        }
    }


}
