package com.bravimex.www.essentialsbyartistry.essentials.view.camera

import android.os.Bundle
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.otaliastudios.cameraview.controls.Facing

/**
 * Hosts the camera screen and the post screen in frmCamera. Holds the camera facing, so it
 * outlives the camera fragment's view, and hands permission results on to the camera fragment.
 */
class CameraActivity : BaseActivity() {

    private var cameraFacing: Facing = Facing.BACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frmCamera, CameraFragment(), "CameraFragment")
                    .commit()
        }
    }

    fun getCameraFacing(): Facing {
        return cameraFacing
    }

    fun toggleCameraFacing() {
        cameraFacing = if (cameraFacing == Facing.BACK) Facing.FRONT else Facing.BACK
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment asks through ActivityCompat with this activity, so the result lands here.
        supportFragmentManager.findFragmentByTag("CameraFragment")
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
