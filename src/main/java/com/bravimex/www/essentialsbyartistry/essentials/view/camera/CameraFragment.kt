/*
 * Shows a full-width camera preview in picture mode, asks for camera permission before starting
 * it, saves each captured picture to the device image store and opens a post screen with the saved
 * picture's URI. onCreateView sizes the preview to a 3:4 box, then onViewCreated wires the
 * buttons, binds the camera view to the view lifecycle and sets picture mode before checking
 * permission. Either the check or the granted permission result calls startCamera, which attaches
 * the capture listener and applies the camera facing held by the hosting CameraActivity, so the
 * fragment only works inside that activity.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Mode
import java.util.UUID

class CameraFragment : BaseFragment() {

    /**
     * Matched in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private val permissionRequestCode = 1000

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read because a single permission is requested. An empty result,
        // as when the dialog is interrupted, or a denial leaves the camera unstarted with no
        // further prompt.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun checkCameraPermission() {
        // Needs the fragment to be attached, since both context and activity are forced non-null.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        } else {
            startCamera()
        }
    }

    private fun startCamera() {
        val camera = requireView().findViewById<CameraView>(ViewIds.camera29)

        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // Decoding the picture is asynchronous, so the progress shown here stays up until
                // the bitmap callback dismisses it.
                getHelper()?.showProgress()
                result.toBitmap(object : BitmapCallback {
                    override fun onBitmapReady(bm: Bitmap?) {
                        if (bm != null) {
                            // A random title keeps each saved picture distinct. A null return
                            // means the insert failed, so no post screen opens, but the progress
                            // is still dismissed, as it is when no bitmap could be made.
                            val imageUrl = MediaStore.Images.Media.insertImage(activity!!.contentResolver, bm, "${UUID.randomUUID()}", null)
                            if (imageUrl != null) {
                                showPostFragment(imageUrl)
                            }
                        }
                        getHelper()?.dismissProgress()
                    }
                })
            }
        })

        // Reads the facing stored in the activity so the preview matches the side the switch
        // button last selected.
        camera.setFacing((activity as CameraActivity).getCameraFacing())
    }

    private fun setUpViews() {
        requireView().findViewById<ImageView>(ViewIds.btnSwitchCamera).setOnClickListener {
            (activity as CameraActivity).toggleCameraFacing()
            requireView().findViewById<CameraView>(ViewIds.camera29).toggleFacing()
        }

        requireView().findViewById<ImageView>(ViewIds.btnCapture).setOnClickListener {
            requireView().findViewById<CameraView>(ViewIds.camera29).takePicture()
        }

        requireView().findViewById<ImageView>(ViewIds.btnClose).setOnClickListener {
            activity?.finish()
        }

        val camera = requireView().findViewById<CameraView>(ViewIds.camera29)
        // Lets the camera view follow the fragment view's lifecycle rather than being opened and
        // closed by hand.
        camera.setLifecycleOwner(this.viewLifecycleOwner)
        camera.setMode(Mode.PICTURE)

        // Runs last so that the buttons, lifecycle binding and picture mode are in place before
        // the camera can start.
        checkCameraPermission()
    }

    fun showPostFragment(photoUrl: String) {
        // Swaps the post screen into frmCamera and adds it to the back stack, so going back
        // returns to the camera.
        fragmentManager!!
                .beginTransaction()
                .replace(R.id.frmCamera, CameraPostFragment.newInstance(photoUrl, 0f), "CameraPostFragment")
                .addToBackStack("CameraPostFragment")
                .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_camera_29, container, false)

        val screenWidth = DisplayUtils.DisplayHelper.getScreenWidth(activity!!.windowManager)

        val cameraToResize = view.findViewById<CameraView>(R.id.camera29)
        cameraToResize.layoutParams.width = screenWidth
        // Keeps a 3:4 width-to-height ratio, for example a 1080-pixel-wide screen gives a
        // 1440-pixel-tall preview.
        cameraToResize.layoutParams.height = (screenWidth * 4f / 3f).toInt()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
