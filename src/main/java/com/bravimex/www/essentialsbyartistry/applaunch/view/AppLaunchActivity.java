/*
 * Splash screen that shows the launch layout edge-to-edge, then after 3000 ms opens
 * AppMenuActivity from a main-looper handler and finishes itself.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bravimex.essentials.R;

public final class AppLaunchActivity extends BaseLaunchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_launch);
        this.applyImmersiveLayout();
        Handler handler = new Handler(Looper.getMainLooper());


        // Opens the menu after the splash delay
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(AppLaunchActivity.this, AppMenuActivity.class);
                AppLaunchActivity.this.startActivity(intent);
                // Finishing keeps the splash off the back stack, so Back from the menu does not
                // return to it.
                AppLaunchActivity.this.finish();
            }
        }, 3000L);
    }

}
