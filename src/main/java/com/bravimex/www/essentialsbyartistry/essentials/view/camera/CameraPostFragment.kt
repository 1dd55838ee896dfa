/*
 * Lets the user decorate a captured photo with drawable and text stickers on a StickerView, then
 * save the result to the MediaStore or share it. The arguments carry the photo URI and its
 * rotation. onViewCreated loads the photo and wires every control. The textEditMode flag sends
 * each color or font tap either to the EditText being typed into or to the selected TextSticker.
 * photoPath and sharePath record the incoming photo and the last shared copy, so deleteTempFiles
 * can remove them before each save or share and when the fragment is destroyed. Sticker events
 * from the view show or hide the delete button and the pickers through updateStickerControls.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.camera

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ColorModel
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.FlipHorizontallyEvent
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.ZoomIconEvent

import mehdi.sakout.fancybuttons.FancyButton

import java.io.File
import java.util.ArrayList
import java.util.UUID

class CameraPostFragment : BaseFragment() {

    /**
     * Rotation passed to the image loader when the photo is shown. It stays 0 until
     * setupStickerEditor reads it from the arguments.
     */
    private var rotationDegree: Float = 0F
    /**
     * Assigned only when arguments exist, so reading it before setupStickerEditor has run, or when
     * no arguments were given, throws.
     */
    private lateinit var photoUrl: String
    /**
     * File path resolved from photoUrl for the incoming photo. It is null when there were no
     * arguments, and it is reset only after the scanner confirms the file is gone.
     */
    private var photoPath: String? = null
    /**
     * Path of the last image inserted for sharing. Each later save, share or onDestroy deletes it,
     * so a shared copy lasts only until the next of these.
     */
    private var sharePath: String? = null
    /**
     * True from the add-text tap until the done tap. While it is set, color and font taps restyle
     * the EditText; otherwise they restyle the selected TextSticker.
     */
    private var textEditMode: Boolean = false

    companion object {
        /**
         * The argument keys must match the ones setupStickerEditor reads. A missing "photoUrl"
         * makes the non-null assertion there throw.
         */
        fun newInstance(photoUrl: String, rotationDegree: Float): CameraPostFragment {
            val fragment = CameraPostFragment()
            val args = Bundle()
            args.putString("photoUrl", photoUrl)
            args.putFloat("rotationDegree", rotationDegree)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sizes the sticker canvas before it is laid out, so it keeps a fixed 3:4 portrait shape
     * whatever the container does.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_camera_post, container, false)
        // The view is cast to StickerView and held as a FrameLayout. Only its layout params are
        // touched here.
        val stickerLayout: FrameLayout = rootView.findViewById(R.id.stickerCamera) as StickerView
        val screenWidth: Int = DisplayUtils.DisplayHelper.getScreenWidth(requireActivity().windowManager)

        stickerLayout.layoutParams.width = screenWidth
        // Height is the screen width times 4/3, truncated. For example, a width of 1080 px gives a
        // height of 1440 px.
        stickerLayout.layoutParams.height = (screenWidth * 4.0F / 3.0F).toInt()

        return rootView
    }


    /**
     * All setup runs here rather than in onCreateView because each step uses requireView, which
     * throws until the view exists. setupStickerEditor runs first because it fills photoPath and
     * loads the photo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStickerEditor()
        setupStickerPicker()
        setupColorPicker()
    }

    /**
     * Cleanup is tied to the fragment's destruction, not to its view. The files therefore survive
     * while the fragment sits on the back stack with its view torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Force delete the photo taken from camera
        deleteTempFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each path is handled on its own. A file is reported to the scanner only when it existed and
     * its delete succeeded. If the delete fails, the field stays set and the next call tries
     * again.
     */
    private fun deleteTempFiles() {
        // The lambda parameter shadows the field, so the check and the delete use the value read
        // at the moment of the call.
        photoPath?.let { photoPath ->
            val imgFile: File = File(photoPath)
            if (imgFile.exists() && imgFile.delete()) {
                // Notify MediaStore Database to remove the indexed data
                scanDeletedFile(imgFile, false)
            }
        }
        sharePath?.let { sharePath ->
            val imgFile = File(sharePath)
            if (imgFile.exists() && imgFile.delete()) {
                // Notify MediaStore Database to remove the indexed data
                scanDeletedFile(imgFile, true)
            }
        }
    }

    /**
     * Scanning a path that no longer exists lets MediaStore drop its entry. The matching field is
     * reset only in the callback, not when the file is deleted, and only while it still names this
     * file, not a copy stored since.
     */
    private fun scanDeletedFile(imgFile: File, isSharedFile: Boolean) {
        // Passing null for the MIME types lets the scanner infer the type from the path.
        MediaScannerConnection.scanFile(activity,
                arrayOf(imgFile.absolutePath), null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        if (isSharedFile) {
                            // For example, if a share stored a new copy between the delete and
                            // this callback, sharePath now names the new file and is kept.
                            if (sharePath == imgFile.absolutePath) sharePath = null
                        } else {
                            if (photoPath == imgFile.absolutePath) photoPath = null
                        }
                    }
                })
    }

    /**
     * The order of colorSet defines the index each swatch stands for. The listener reads the
     * clicked view's tag as an Int index into this list, so the adapter must tag each item with
     * its position here.
     */
    private fun setupColorPicker() {
        val colorSet: ArrayList<ColorModel> = ArrayList<ColorModel>()
        colorSet.add(ColorModel(R.drawable.img_textsticker_black, R.color.black))
        colorSet.add(ColorModel(R.drawable.img_textsticker_white, R.color.white))
        colorSet.add(ColorModel(R.drawable.img_textsticker_grey, R.color.grey_2))
        colorSet.add(ColorModel(R.drawable.img_textsticker_green, R.color.green_2))
        colorSet.add(ColorModel(R.drawable.img_textsticker_yellow, R.color.yellow_3))
        colorSet.add(ColorModel(R.drawable.img_textsticker_orange, R.color.orange))
        colorSet.add(ColorModel(R.drawable.img_textsticker_red, R.color.red))
        colorSet.add(ColorModel(R.drawable.img_textsticker_purple, R.color.purple))
        colorSet.add(ColorModel(R.drawable.img_textsticker_blue, R.color.light_blue))

        val listener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A null view or a tag that is not an Int makes this cast throw.
                val index: Int = view?.tag as Int
                // While text is being typed, the color goes to the EditText. The done handler
                // later copies currentTextColor into the new sticker.
                if (textEditMode) {
                    val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                    editText.setTextColor(ContextCompat.getColor(requireContext(), colorSet[index].colorId))
                } else {
                    val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
                    val sticker: Sticker? = stickerView.currentSticker
                    // Only text stickers are recolored. A selected drawable sticker, or no
                    // selection at all, leaves the tap with no effect.
                    if (sticker != null && sticker is TextSticker) {
                        sticker.setTextColor(ContextCompat.getColor(requireContext(), colorSet[index].colorId))
                        // Changing the sticker alters only its own state. The redraw request makes
                        // the view paint the new color.
                        stickerView.invalidate()
                    }
                }
            }
        }

        val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
        val colorPickerAdapter: ColorAdapter = ColorAdapter(colorSet, listener)
        colorListView.adapter = colorPickerAdapter
    }

    /**
     * As with the colors, each sticker item's tag must be its Int index into arrStickers.
     */
    private fun setupStickerPicker() {

        val arrStickers: ArrayList<Int> = ArrayList()
        arrStickers.add(R.drawable.essentials_stickers_fa_01)
        arrStickers.add(R.drawable.essentials_stickers_fa_02)
        arrStickers.add(R.drawable.essentials_stickers_fa_03)
        arrStickers.add(R.drawable.essentials_stickers_fa_04)
        arrStickers.add(R.drawable.essentials_stickers_fa_05)
        arrStickers.add(R.drawable.essentials_stickers_fa_06)
        arrStickers.add(R.drawable.essentials_stickers_fa_07)
        arrStickers.add(R.drawable.essentials_stickers_fa_08)
        arrStickers.add(R.drawable.essentials_stickers_fa_09)
        arrStickers.add(R.drawable.essentials_stickers_fa_10)
        arrStickers.add(R.drawable.essentials_stickers_fa_11)
        arrStickers.add(R.drawable.essentials_stickers_fa_12)
        arrStickers.add(R.drawable.essentials_stickers_fa_13)
        arrStickers.add(R.drawable.essentials_stickers_fa_14)
        arrStickers.add(R.drawable.essentials_stickers_fa_15)

        val listener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                val index: Int = view?.tag as Int
                val drawable: Drawable? = ContextCompat.getDrawable(requireActivity(), arrStickers[index])
                // Each tap adds a new sticker, so tapping the same item twice places two copies.
                val sticker: DrawableSticker = DrawableSticker(drawable)
                (requireView().findViewById(ViewIds.stickerCamera) as StickerView).addSticker(sticker)

                val stickerListView: RecyclerView = requireView().findViewById(ViewIds.rcvStickers) as RecyclerView
                val tempAdapter = stickerListView.adapter as CameraStickerAdapter
                // Marks the tapped item in the adapter after the sticker is added. The adapter is
                // looked up from the RecyclerView because it is assigned only further down.
                tempAdapter.setSelectedPosition(index)
            }
        }

        val stickerListView: RecyclerView = requireView().findViewById(ViewIds.rcvStickers) as RecyclerView
        val stickerAdapter: CameraStickerAdapter = CameraStickerAdapter(arrStickers, listener)
        stickerListView.adapter = stickerAdapter

    }

    /**
     * Loads the photo, configures the sticker view's corner icons and wires the save, cancel,
     * share, text-editing, font and delete controls, plus the sticker event listener that keeps
     * them in step.
     */
    private fun setupStickerEditor() {

        // Without arguments, no photo is loaded and photoPath stays null, so there is no camera
        // file to delete later.
        if (arguments != null) {
            photoUrl = arguments?.getString("photoUrl")!!
            // getFloat falls back to 0 when the key is absent.
            rotationDegree = arguments?.getFloat("rotationDegree")!!

            // The path is resolved here so the camera file behind the URI can be deleted on save,
            // share or destroy.
            photoPath = getPathFromUri(Uri.parse(photoUrl))
            val imageCache = ImageCache.companion.getInstance(requireActivity())
            imageCache.loadImageWithRadius(photoUrl, requireView().findViewById(ViewIds.imgStickerPhoto) as ImageView, rotationDegree)
        }

        // Fetched once and captured by the EditText focus listener below.
        val imeManager: InputMethodManager = activity?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Each sticker gets a delete action in its top-left corner, scaling in the bottom-right
        // and horizontal flip in the top-right.
        val deleteIcon: BitmapStickerIcon = BitmapStickerIcon(ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP)
        deleteIcon.iconEvent = DeleteIconEvent()

        val zoomIcon: BitmapStickerIcon = BitmapStickerIcon(ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM)
        zoomIcon.iconEvent = ZoomIconEvent()

        val flipIcon: BitmapStickerIcon = BitmapStickerIcon(ContextCompat.getDrawable(requireContext(), R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP)
        flipIcon.iconEvent = FlipHorizontallyEvent()

        val icons: ArrayList<BitmapStickerIcon> = ArrayList()
        icons.add(deleteIcon)
        icons.add(zoomIcon)
        icons.add(flipIcon)


        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).setIcons(icons)
        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).configDefaultIcons()
        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).setBackgroundColor(Color.WHITE)
        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).setLocked(false)
        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).setConstrained(true)

        // Save deletes the temporary files first, then stores a rendering of the sticker canvas as
        // a new MediaStore image titled with a random UUID.
        val saveBtn: ImageView = requireView().findViewById(ViewIds.imgCameraSave) as ImageView
        saveBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // This removes the original camera photo and any earlier shared copy before the
                // edited result is stored. After a save, only the new image remains.
                deleteTempFiles()

                // insertImage returns the new item's content URI as a string, or null if the
                // insert fails.
                val path: String? = MediaStore.Images.Media.insertImage(
                        requireActivity().contentResolver,
                        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).createBitmap(),
                        UUID.randomUUID().toString(),
                        null
                )
                // The toast shows the file path resolved from the returned URI, not the URI
                // itself.
                Toast.makeText(requireActivity(), getString(R.string.camera_save_done, getPathFromUri(Uri.parse(path))), Toast.LENGTH_SHORT).show()

            }
        })

        val cancelBtn: ImageView = requireView().findViewById(ViewIds.imgCameraCancel) as ImageView
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Leaving does not delete the camera photo directly. That happens in onDestroy
                // once the fragment is destroyed.
                fragmentManager?.popBackStack()
            }
        })

        val addTextBtn: ImageView = requireView().findViewById(ViewIds.imgCameraEdit) as ImageView
        // Enters text mode. The editor is reset to empty, black and the default typeface; the add,
        // share, save and delete controls are hidden; the done button, the editor and both pickers
        // are shown.
        addTextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                textEditMode = true
                val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                editText.text.clear()
                editText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                editText.typeface = Typeface.DEFAULT

                val addTextBtn: ImageView = requireView().findViewById(ViewIds.imgCameraEdit) as ImageView
                addTextBtn.visibility = View.GONE

                val shareBtn: ImageView = requireView().findViewById(ViewIds.imgCameraShare) as ImageView
                shareBtn.visibility = View.GONE

                val saveBtn: ImageView = requireView().findViewById(ViewIds.imgCameraSave) as ImageView
                saveBtn.visibility = View.GONE

                val removeTextBtn: FancyButton = requireView().findViewById(ViewIds.btnDelete) as FancyButton
                removeTextBtn.visibility = View.GONE

                val doneTextBtn: TextView = requireView().findViewById(ViewIds.tvDone) as TextView
                doneTextBtn.visibility = View.VISIBLE

                val editText1: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                editText1.visibility = View.VISIBLE
                // Focus is requested only after the editor is made visible, because a GONE view
                // cannot take focus. Gaining focus runs the focus listener below, which brings up
                // the keyboard.
                editText1.requestFocus()

                val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
                colorListView.visibility = View.VISIBLE

                val fontListView: LinearLayout = requireView().findViewById(ViewIds.llTextStyle) as LinearLayout
                fontListView.visibility = View.VISIBLE

            }
        })

        val doneTextBtn: TextView = requireView().findViewById(ViewIds.tvDone) as TextView
        // Leaves text mode, restores the toolbar, hides the editor and pickers, and turns any
        // typed text into a TextSticker.
        doneTextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                textEditMode = false

                // If the done button takes focus, the EditText loses it and its focus listener
                // hides the keyboard.
                doneTextBtn.requestFocus()

                val addTextBtn: ImageView = requireView().findViewById(ViewIds.imgCameraEdit) as ImageView
                addTextBtn.visibility = View.VISIBLE

                val shareBtn: ImageView = requireView().findViewById(ViewIds.imgCameraShare) as ImageView
                shareBtn.visibility = View.VISIBLE

                val saveBtn: ImageView = requireView().findViewById(ViewIds.imgCameraSave) as ImageView
                saveBtn.visibility = View.VISIBLE

                val removeTextBtn: FancyButton = requireView().findViewById(ViewIds.btnDelete) as FancyButton
                removeTextBtn.visibility = View.VISIBLE

                val doneTextBtn: TextView = requireView().findViewById(ViewIds.tvDone) as TextView
                doneTextBtn.visibility = View.GONE

                val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                editText.visibility = View.GONE

                val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
                colorListView.visibility = View.GONE

                val fontListView: LinearLayout = requireView().findViewById(ViewIds.llTextStyle) as LinearLayout
                fontListView.visibility = View.GONE

                val editText1: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText

                // Empty text adds nothing. The text is not trimmed, so input made only of spaces
                // still creates a sticker.
                if (editText1.text.toString().isNotEmpty()) {
                    val textSticker: TextSticker = TextSticker(requireContext())
                    textSticker.setText(editText1.text.toString())
                    textSticker.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                    // The final colour and typeface are copied from the EditText, so picker
                    // choices made while typing carry over to the sticker, which is then sized
                    // with that typeface.
                    textSticker.setTextColor(editText1.currentTextColor)
                    textSticker.setTypeface(editText1.typeface)
                    textSticker.resizeText()


                    (requireView().findViewById(ViewIds.stickerCamera) as StickerView).addSticker(textSticker)
                }
            }
        })

        val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
        // Shows the keyboard when the editor gains focus and hides it, using the editor's window
        // token, when focus leaves.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    imeManager.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                } else {
                    imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }

            }
        }

        val shareBtn: ImageView = requireView().findViewById(ViewIds.imgCameraShare) as ImageView
        // Share also deletes the previous temporary files, stores the canvas as a new image and
        // records its path in sharePath. It then offers the image's content URI through a chooser.
        shareBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                deleteTempFiles()

                val pathToImage: String? = MediaStore.Images.Media.insertImage(
                        requireActivity().contentResolver,
                        (requireView().findViewById(ViewIds.stickerCamera) as StickerView).createBitmap(),
                        UUID.randomUUID().toString(),
                        null
                )
                // Recording the path means this shared copy is deleted on the next save, share or
                // onDestroy.
                sharePath = getPathFromUri(Uri.parse(pathToImage))
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The intent is always labelled JPEG, whatever format insertImage wrote.
                shareIntent.type = "image/jpeg"
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(pathToImage))
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)))
            }
        })

        val curvedFontsBtn: TextView = requireView().findViewById(ViewIds.tvCurvedFont) as TextView
        // Same routing as the color picker. In text mode the font applies to the EditText;
        // otherwise it applies to the selected TextSticker. Drawable stickers and an empty
        // selection are left unchanged.
        curvedFontsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (textEditMode) {
                    val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                    editText.typeface = ResourcesCompat.getFont(requireActivity(), R.font.pacifico_regular)

                } else {
                    val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
                    var sticker: Sticker? = stickerView.currentSticker
                    if (sticker != null && sticker is TextSticker) {
                        sticker.setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.pacifico_regular))
                        stickerView.invalidate()
                    }
                }
            }
        })

        val boldFontsBtn: TextView = requireView().findViewById(ViewIds.tvBoldFont) as TextView
        // Bold choice, routed the same way as the curved font.
        boldFontsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (textEditMode) {
                    val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                    editText.typeface = Typeface.DEFAULT_BOLD
                } else {
                    val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
                    var sticker: Sticker? = stickerView.currentSticker
                    if (sticker != null && sticker is TextSticker) {
                        sticker.setTypeface(Typeface.DEFAULT_BOLD)
                        stickerView.invalidate()
                    }
                }
            }
        })

        val normalFontsBtn: TextView = requireView().findViewById(ViewIds.tvNormalFont) as TextView
        // Plain choice, routed the same way as the curved font.
        normalFontsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (textEditMode) {
                    val editText: EditText = requireView().findViewById(ViewIds.edtStickerText) as EditText
                    editText.typeface = Typeface.DEFAULT
                } else {
                    val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
                    var sticker: Sticker? = stickerView.currentSticker
                    if (sticker != null && sticker is TextSticker) {
                        sticker.setTypeface(Typeface.DEFAULT)
                        stickerView.invalidate()
                    }
                }
            }
        })

        val removeTextBtn: FancyButton = requireView().findViewById(ViewIds.btnDelete) as FancyButton
        // Deletes whichever sticker is selected.
        removeTextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Posting moves the removal to a later pass of the main loop, after this click has
                // been handled. Whatever sticker is current at that moment is removed, and nothing
                // happens if none is.
                requireView().findViewById<StickerView>(ViewIds.stickerCamera).post(object : Runnable {
                    override fun run() {
                        val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
                        var sticker: Sticker? = stickerView.currentSticker
                        if (sticker != null) {
                            stickerView.remove(sticker!!)
                        }
                    }
                })
            }
        })

        val stickerView: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
        // Clicks, adds, drags and zoom ends all route to updateStickerControls, so the controls
        // follow the sticker last touched. Flips and double taps change nothing.
        stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            // Hides the delete button and both pickers. textEditMode is left as it is.
            override fun onStickerDeleted(sticker: Sticker) {
                removeTextBtn.visibility = View.GONE

                val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
                colorListView.visibility = View.GONE

                val fontListView: LinearLayout = requireView().findViewById(ViewIds.llTextStyle) as LinearLayout
                fontListView.visibility = View.GONE

            }

            override fun onStickerAdded(sticker: Sticker) {
                updateStickerControls(sticker)
            }

            // Intentionally leaves the controls unchanged, as onStickerDoubleTapped does.
            override fun onStickerFlipped(sticker: Sticker) {
                // do nothing
            }

            override fun onStickerClicked(sticker: Sticker) {
                updateStickerControls(sticker)
            }

            override fun onStickerDragFinished(sticker: Sticker) {
                updateStickerControls(sticker)
            }

            override fun onStickerDoubleTapped(sticker: Sticker) {
                // do nothing
            }

            override fun onStickerZoomFinished(sticker: Sticker) {
                updateStickerControls(sticker)
            }

        })

        // Wherever user taps the sticker view, hide the delete button
        val mainLayout: StickerView = requireView().findViewById(ViewIds.stickerCamera) as StickerView
        // A tap on the canvas itself hides only the delete button. The pickers keep their current
        // visibility.
        mainLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                removeTextBtn.visibility = View.GONE
            }
        })

    }

    /**
     * The color and font pickers are shown only for a TextSticker. The delete button is shown for
     * any sticker. For example, tapping a drawable sticker hides the pickers but still offers
     * delete.
     */
    private fun updateStickerControls(sticker: Sticker) {
        if (sticker is TextSticker) {
            val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
            colorListView.visibility = View.VISIBLE

            val fontListView: LinearLayout = requireView().findViewById(ViewIds.llTextStyle) as LinearLayout
            fontListView.visibility = View.VISIBLE
        } else {
            val colorListView: RecyclerView = requireView().findViewById(ViewIds.rcvColors) as RecyclerView
            colorListView.visibility = View.GONE

            val fontListView: LinearLayout = requireView().findViewById(ViewIds.llTextStyle) as LinearLayout
            fontListView.visibility = View.GONE
        }

        val removeTextBtn: FancyButton = requireView().findViewById(ViewIds.btnDelete) as FancyButton
        removeTextBtn.visibility = View.VISIBLE

    }

}
