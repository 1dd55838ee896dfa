// Temporary stand-in for the app's own AppMenuActivity (src/main/java/.../applaunch/view), which stays out
// of the build until the launch-flow issue brings it in (it opens every section's main activity). The
// sections' drawers return to it by class; delete this file when the real one compiles.
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import androidx.appcompat.app.AppCompatActivity;

public class AppMenuActivity extends AppCompatActivity {
}
