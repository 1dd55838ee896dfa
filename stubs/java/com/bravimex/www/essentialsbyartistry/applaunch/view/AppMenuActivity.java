// Temporary stand-in: the real applaunch/view/AppMenuActivity.java stays out of the build until the
// launch-flow issue brings it in (it opens every section's main activity). Only the class the
// sections' drawers open. Delete this file when the real one is in the build.
package com.bravimex.www.essentialsbyartistry.applaunch.view;

public class AppMenuActivity extends android.app.Activity {
}
