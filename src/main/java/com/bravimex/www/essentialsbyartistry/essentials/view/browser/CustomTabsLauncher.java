package com.bravimex.www.essentialsbyartistry.essentials.view.browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import c.c.b.a;
import c.c.b.b_2;
import c.c.b.c_2;
import c.c.b.d_2;
import c.c.b.e_2;
import c.c.b.f_2;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ui.DisplayHelper;

import java.util.List;

public final class CustomTabsLauncher extends ContextWrapper {
    private static final String chromePackageName = "com.android.chrome";
    private c_2 client;

    public CustomTabsLauncher(Context base) {
        super(base);
    }

    // Looks for a browser that offers the Custom Tabs service.
    private final boolean isCustomTabsSupported(Context context) {
        // From API 30, package visibility filtering can hide other apps from these queries, so
        // support is assumed without checking.
        if (Build.VERSION.SDK_INT >= 30) return true;

        // This URL only serves as a probe to list apps that handle ordinary web links.
        final Intent activityIntent = new Intent(
                "android.intent.action.VIEW", Uri.parse("http://www.google.com"));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0);
        // Any such app that also resolves the service action counts. If none does, or no app
        // handles the link, the launch is skipped.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mask bits 2, 4 and 8 swap in defaults for the two colors and the scheme. Bit 1 is ignored,
     * so url is always used as given. Colors are resource ids, not color values.
     */
    public static void launchUrl$default(CustomTabsLauncher customTabsLauncher, String url, int primaryColor, int accentColor, int colorScheme, int mask, Object marker) {
        if ((mask & 2) != 0) {
            primaryColor = R.color.colorPrimary;
        }
        if ((mask & 4) != 0) {
            accentColor = R.color.colorAccent;
        }
        if ((mask & 8) != 0) {
            colorScheme = 1;
        }
        customTabsLauncher.launchUrl(url, primaryColor, accentColor, colorScheme);
    }

    public final void launchUrl(String url, int primaryColor, int accentColor, int colorScheme) {
        // When unsupported, nothing opens and no error is reported.
        if (isCustomTabsSupported(this)) {

            final Uri uri = Uri.parse(url);
            d_2.a builder = new d_2.a();


            final a.a_2 builderColorScheme = new a.a_2();
            builderColorScheme.b(androidx.core.content.a.d(getBaseContext(), primaryColor));
            builderColorScheme.d(androidx.core.content.a.d(getBaseContext(), primaryColor));
            builderColorScheme.c(androidx.core.content.a.d(getBaseContext(), accentColor));
            final a colorScheme2 = builderColorScheme.a();
            builder.b(colorScheme, colorScheme2);
            builder.e(false);

            // On connection, the client is kept on this launcher and used with the same uri; on
            // disconnect it is cleared.
            final e_2 customTabConnection = new e_2() {
                @Override
                public void a(ComponentName name, c_2 client) {
                    CustomTabsLauncher.this.client = client;
                    c_2 boundClient = CustomTabsLauncher.this.client;
                    if (boundClient == null) {
                        throw new NullPointerException();
                    }
                    f_2 session = boundClient.c(new b_2());
                    if (session != null) {
                        session.f(uri, null, null);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    CustomTabsLauncher.this.client = null;
                }
            };
            String packageName = "com.bravimex.essentials";
            // Binding is only requested here. The tab below opens at once, without waiting for the
            // connection callback.
            c_2.a(this, packageName, customTabConnection);

            d_2 customTabsIntent = builder.a();

            // CLEAR_TOP removes activities above an existing instance of the target activity in
            // the task.
            customTabsIntent.a_4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Chrome is pinned when installed; otherwise the system picks which app handles the
            // URL.
            if (DisplayHelper.Companion.isPackageInstalled(this, chromePackageName)) {
                Intent intent = customTabsIntent.a_4;
                intent.setPackage(chromePackageName);
            }
            customTabsIntent.a(this, Uri.parse(url));



        }
    }


}
