// Placeholder for the app's AppMenuActivity while applaunch/view is out of the build (it opens
// every section's main activity, so it comes in after them). The launch flow deletes this file
// when it brings the real one in.
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import com.bravimex.www.essentialsbyartistry.base2.BaseActivity;

public final class AppMenuActivity extends BaseActivity {
}
