package com.bravimex.www.essentialsbyartistry.applaunch.view;

/**
 * Build placeholder so that the sections' drawers compile while the real AppMenuActivity
 * (src/main/java, which needs every section's main activity) is still on the exclude list.
 * Delete this file when the launch-flow issue takes AppMenuActivity off that list.
 */
public class AppMenuActivity extends androidx.appcompat.app.AppCompatActivity {
}
