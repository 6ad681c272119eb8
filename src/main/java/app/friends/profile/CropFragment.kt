/*
 * Decodes the picture at the given URI once, when the view is created. It keeps the centred
 * square, shrunk to at most MAX_SIZE pixels a side. On save, that square becomes Base64 JPEG text
 * in an upload request sent through the shared view model. The dialog closes without waiting for
 * the result. The arguments must carry ImageUri; UserID falls back when absent.
 */
package app.friends.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.viewmodel.UserViewModel
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.UploadProfilePictureRequest
import java.io.ByteArrayOutputStream

/**
 * Shows the picked picture cut to the centred square that the round avatar shows; "Use photo" uploads that square
 * through the activity's UserViewModel, whose upload state ProfileFragment observes.
 */
class CropFragment : DialogFragment() {

    /**
     * Scoped to the activity, so the upload state outlives this dialog and other fragments of that
     * activity can observe it.
     */
    private val viewModel: UserViewModel by activityViewModels()
    private var cropped: Bitmap? = null

    companion object {
        /**
         * The upper bound, in pixels, on each side of the uploaded square.
         */
        private const val MAX_SIZE = 512

        fun newInstance(userID: String, imageUri: Uri): CropFragment {
            val fragment = CropFragment()
            fragment.arguments = Bundle().apply {
                putString("UserID", userID)
                putParcelable("ImageUri", imageUri)
            }
            return fragment
        }

        /** The centred square of the picture, scaled down to at most MAX_SIZE pixels a side. */
        fun cropSquare(source: Bitmap): Bitmap {
            val side = minOf(source.width, source.height)
            // Example: a 1200x800 picture gives side 800 and offsets (200, 0), cutting columns 200
            // to 999.
            val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
            // Continuing the example: 800 exceeds 512, so the square is filtered down to 512x512;
            // a square of 512 or less is kept as is.
            return if (side > MAX_SIZE) Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true) else square
        }

        /** The picture as the upload carries it: JPEG in Base64. */
        fun encode(bitmap: Bitmap): String {
            val out = ByteArrayOutputStream()
            // JPEG at quality 90 drops any transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            // NO_WRAP keeps the Base64 text on one line, without line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        // A missing ImageUri argument throws here.
        val uri = requireArguments().getParcelable<Uri>("ImageUri")!!
        // use closes the stream; picture is null when the resolver returns no stream or the bytes
        // do not decode.
        val picture = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        cropped = picture?.let { cropSquare(it) }
        view.findViewById<ImageView>(R.id.crop_image)!!.setImageBitmap(cropped)

        view.findViewById<Button>(R.id.crop_cancel)!!.setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.crop_save)!!.apply {
            // With no decoded picture the save button stays disabled, which is what makes the
            // later cropped!! hold.
            isEnabled = cropped != null
            setOnClickListener {
                val userID = requireArguments().getString("UserID") ?: ""
                viewModel.uploadProfilePicture(UploadProfilePictureRequest(userID, encode(cropped!!)))
                // Dismisses right after starting the upload; its outcome reaches observers through
                // the view model.
                dismiss()
            }
        }
        return view
    }
}
