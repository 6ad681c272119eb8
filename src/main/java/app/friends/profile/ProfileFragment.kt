/*
 * Shows one user's profile from the shared UserViewModel and, depending on whether the viewer is
 * looking at their own profile, offers photo editing or friendship and reporting actions.
 * onCreateView reads the two ids from the arguments and asks the view model for the profile, and
 * onViewCreated attaches the observers; a Success on the user state runs bindProfile, which fills
 * the sections and takes the own-profile or other-profile branch. For another user,
 * checkFriendship queries the friend list and then possibly the incoming requests through
 * FriendRepository, and each callback sets the action button to ADD FRIEND, SENT REQUEST or FRIEND
 * and wires the header menu. The friendRequestSent flag is shared by these callbacks and the
 * header menu. Upload, delete and report results come back through their own observers, which
 * update the session user, the avatar or a popup.
 */
package app.friends.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.repository.SessionManager2
import app.ui.binding.ActivityDetailBinding
import app.support.AdUtils
import app.support.ButtonUtils
import app.support.DialogHelper
import app.support.FragmentUtils
import app.support.ImageLoader
import app.support.ImageLoader2
import app.support.MessageHelper
import app.friends.FriendRepository
import app.friends.callbacks.FriendListCallback
import app.friends.model.FriendStatus
import app.logging.Logger
import app.viewmodel.UserViewModel
import com.google.firebase.database.DataSnapshot
import d3.e_2
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.google.firebase.database.DatabaseError as b_2
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.DeleteProfilePictureRequest
import dalsavia.com.weltelix.models.UiState
import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.models.yougymapi.UserProfile

class ProfileFragment : BaseProfileFragment() {

    /**
     * Assigned from outside this fragment. addFriend, removeFriend, checkFriendship and
     * loadFriendStatus all use it, so reaching another user's profile before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var friendManager: FriendRepository
    // --- View ---
    private lateinit var binding: ActivityDetailBinding
    /**
     * The view model is scoped to the host activity, so every fragment of that activity that
     * obtains UserViewModel this way shares this instance and its LiveData.
     */
    private val viewModel: UserViewModel by activityViewModels()

    /**
     * The viewer's id comes from the "UserID" argument. bindProfile compares it with profileUserID
     * to choose between the own-profile and other-profile layouts.
     */
    private lateinit var userID: String
    /**
     * This starts as the "ProfileUserID" argument and is overwritten by bindProfile with the
     * loaded profile's userID. Both ids are set only when arguments exist, and onCreateView reads
     * this one right away.
     */
    private lateinit var profileUserID: String

    /**
     * checkFriendship sets this from the friend-list result, and removeFriend and
     * hideFriendMenuItem clear it. bindFriendMenu reads it on every header tap to decide whether
     * the remove-friend item stays in the menu.
     */
    private var friendRequestSent = false


    companion object

    /**
     * Only the exact strings "M" and "F" map to an icon. Any other value, including "m" or an
     * empty string, ends at 0, and coverImage is hidden instead of being given a missing resource.
     */
    private fun setGenderIcon(userProfile: UserProfile) {
        val genderIconRes = when {
            userProfile.gender == "M" -> R.drawable.baseline_male_24
            userProfile.gender == "F" -> R.drawable.baseline_female_24
            else -> 0
        }

        if (genderIconRes != 0) {
            binding.coverImage.visibility = View.VISIBLE
            binding.coverImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), genderIconRes))
        } else {
            binding.coverImage.visibility = View.GONE
        }
    }

    /**
     * Only the own-profile branch of bindProfile calls this, so only the owner's avatar opens the
     * photo dialog.
     */
    private fun enableProfilePhotoEdit() {
        binding.circleAvatar.isEnabled = true
        binding.circleAvatar.setOnClickListener {
            openPhotoOptions()
        }
    }

    /**
     * Disabling the button after a request, or once a pending request is found, stops repeated
     * taps from sending the request again.
     */
    private fun showSentRequestState() {
        setFriendStatusText(FriendStatus.SENT_REQUEST)
        setFriendButtonVisibility(true)
        setAddFriendEnabled(false)
    }

    private fun setOptionsVisibility(isVisible: Boolean) {
        binding.header.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setFriendButtonVisibility(isVisible: Boolean) {
        binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The report observer shows this after a Success. The content is inflated without a parent, so
     * the WRAP_CONTENT width and height set on the window decide its size, and the OK button
     * dismisses it.
     */
    private fun showInfoPopup() {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.report_thanks_popup, null)


        val popupWindow = PopupWindow(requireContext())
        popupWindow.contentView = popupView
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)

        val btnOkay = popupView.findViewById<Button>(R.id.okBtn)!!
        btnOkay.setOnClickListener {
            popupWindow.dismiss()
        }
    }


    /**
     * On success the toast appears and the button switches to the disabled SENT REQUEST state. On
     * failure the cause is only logged, and the button stays enabled in ADD FRIEND, so the user
     * can tap again.
     */
    private fun addFriend(userFirebaseID: String, friendFirebaseID: String) {
        friendManager.addFriend(userFirebaseID,friendFirebaseID, ) { task ->
            if (task.isSuccessful) {
                MessageHelper.showToast(requireActivity(), getString(R.string.friend_request_sent))
                showSentRequestState()
            } else {
                Logger.log("Add friend not successful, reason -> ${task.exception}")
            }
        }
    }



    /**
     * checkFriendship reaches this only when the friend-list check came out false. It looks in the
     * viewer's incoming-request data, keyed by the viewer's firebaseID, for a SENT entry under the
     * profile's firebaseID.
     */
    private fun loadFriendStatus(user: User, profile: UserProfile) {
        friendManager.fetchIncomingRequests(user.firebaseID, object : FriendListCallback {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (hasSentRequestEntry(snapshot, profile)) {
                    showSentRequestState()
                } else {
                    showAddFriendStateFor(user.firebaseID, profile.firebaseID)
                }
            }
            // A cancelled query changes nothing, so the button keeps whatever state it had.
            override fun onCancelled(error: b_2) {}
        })
    }

    /**
     * The delete result is checked only for logging. The flag and the ADD FRIEND state are reset
     * whatever the outcome, so the UI offers adding again even after a failed delete.
     */
    private fun removeFriend(userFirebaseID: String, friendFirebaseID: String) {
        friendManager.deleteFriend(userFirebaseID, friendFirebaseID) { task ->
            if (!task.isSuccessful) {
                Logger.log("Remove friend not successful, reason -> ${task.exception}")
            }
            friendRequestSent = false
            showAddFriendStateFor(userFirebaseID, friendFirebaseID)
        }
    }

    private fun setAddFriendEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    /**
     * The session user supplies the viewer's firebaseID. The try block covers only exceptions
     * thrown while starting the query. Exceptions raised later inside the callbacks run outside
     * it.
     */
    private fun checkFriendship(userProfile: UserProfile) {
        val user = SessionManager2.getInstance(requireContext()).getUser()
        try {
            friendManager.fetchFriendList(user.firebaseID, object : FriendListCallback {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The flag is true when the viewer's friend list holds an entry for
                    // this profile. When it is true, the FRIEND state is shown and the
                    // remove-friend menu item stays available.
                    friendRequestSent = hasFriendEntry(snapshot, userProfile.firebaseID)

                    if (friendRequestSent) {
                        showFriendStateFor()
                    } else {
                        loadFriendStatus(user, userProfile)
                    }

                    // This runs on every friend-list delivery and replaces the header's click
                    // listener each time. Until the first delivery arrives, tapping the header
                    // does nothing.
                    bindFriendMenu(user.firebaseID, userProfile.firebaseID)
                }
                override fun onCancelled(error: b_2) {
                    Logger.log("Firebase profile: ${error.g()}")
                }
            })
        } catch (e: Exception) {
            Logger.log("Firebase profile: ${e.message}")
        }
    }



    /**
     * Removing the item also clears the flag. A later menu built on this profile therefore omits
     * remove-friend until checkFriendship sets the flag again.
     */
    private fun hideFriendMenuItem(popup: PopupMenu) {
        popup.menu.removeItem(R.id.action_remove_friend)
        friendRequestSent = false
    }

    /**
     * Each tap builds a new PopupMenu from R.menu.friend_menu. The remove-friend item is dropped
     * per menu instead of being hidden once.
     */
    private fun bindFriendMenu(userFirebaseID: String, friendFirebaseID: String) {
        binding.header.root.setOnClickListener { anchor ->
            val popup = PopupMenu(requireContext(), anchor)
            popup.menuInflater.inflate(R.menu.friend_menu, popup.menu)

            //Show remove friend option only on another user's profile who is a friend
            if (userID == profileUserID || !friendRequestSent) {
                // This runs on the viewer's own profile, or when the flag is false. On another
                // user's profile with the flag true, both items stay in the menu.
                hideFriendMenuItem(popup)
            }

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_remove_friend -> {
                        removeFriend(userFirebaseID, friendFirebaseID)
                        // After the remove starts, the item is also taken out of this open popup
                        // and the flag is cleared. This happens before the delete callback runs.
                        hideFriendMenuItem(popup)
                        true
                    }

                    R.id.action_report_user -> {
                        // Reports use the app-level ids userID and profileUserID, not the firebase
                        // ids used by the friend calls.
                        showReportPopup(userID, profileUserID)
                        true
                    }

                    else -> false
                }
            }
            popup.show()
        }
    }


    /**
     * Both checks must pass, and the child is looked up by the profile's firebaseID rather than
     * its userID.
     */
    private fun hasFriendEntry(snapshot: DataSnapshot, profileFirebaseID: String): Boolean {
        return snapshot.b() && snapshot.child(profileFirebaseID).e() != null
    }

    /**
     * The profile's child in the request data holds a "request_type" string. Only that string
     * decides whether the request counts as sent.
     */
    private fun hasSentRequestEntry(snapshot: DataSnapshot, userProfile: UserProfile): Boolean {
        if (!snapshot.b()) return false
        val profileSnapshot = snapshot.child(userProfile.firebaseID)
        val requestType = profileSnapshot.child("request_type").getValue(String::class.java)
        // The match ignores case, so "sent" and "Sent" both count. A missing profile child or a
        // missing request_type gives null, which reads as false.
        return requestType?.equals("SENT", ignoreCase = true) == true
    }

    // --- Bind Profile Data ---
    private fun bindProfile(userProfile: UserProfile) {
        // Prevent crash if fragment is detached

        if (!isAdded) return

        // Replacing the argument value with the loaded profile's userID means that the own-profile
        // comparison, the report call and the crop flow all use the id of the profile actually
        // shown.
        profileUserID = userProfile.userID

        // The first load never forces a cache refresh. Only the upload observer passes true.
        loadProfileImage(false, userProfile.profilePic, userProfile.gender)

        binding.titleText.text = userProfile.username

        // --- Bind sections dynamically ---
        binding.section5.labelText.text = getString(R.string.label_level)
        binding.section5.valueText.text = userProfile.level.toString()

        binding.section4.labelText.text = getString(R.string.label_home)
        binding.section4.valueText.text = userProfile.homeLeagueTitle

        binding.section3.labelText.text = getString(R.string.label_gym)
        binding.section3.valueText.text = userProfile.gymLeagueTitle

        binding.section7.labelText.text = getString(R.string.label_xp)
        // Counts are shown with plain toString, with no grouping. For example, 12500 XP shows as
        // "12500".
        binding.section7.valueText.text = userProfile.totalXP.toString()

        binding.section8.labelText.text = getString(R.string.label_workouts)
        binding.section8.valueText.text = userProfile.totalWorkouts.toString()

        binding.section6.labelText.text = getString(R.string.label_friends)
        binding.section6.valueText.text = "0"

        binding.section1.labelText.text = getString(R.string.label_gp)
        binding.section1.valueText.text = userProfile.gp.toString()

        binding.section2.labelText.text = getString(R.string.label_hp)
        binding.section2.valueText.text = userProfile.hp.toString()


        // --- Set gender icon ---
        setGenderIcon(userProfile)

        // --- Bind menu ---
        if (userID == profileUserID) {
            // On the viewer's own profile, the action button and the header menu are hidden and
            // the avatar becomes tappable for photo options.
            setFriendButtonVisibility(false)
            enableProfilePhotoEdit()
            setOptionsVisibility(false)
        } else {
            // The header is shown at once, but its click handler arrives only after the
            // asynchronous friend-list callback fires.
            checkFriendship(userProfile)
            setOptionsVisibility(true)
        }
    }


    /**
     * The image is loaded in one of three ways. A null or empty URL gets the gender-based default.
     * A normal load uses the thumbnail loader. A forced load, used after an upload, goes through
     * loadImageWithTransform with a listener and passes forceCacheUpdate through, so the new
     * picture at the same kind of URL is fetched again.
     */
    private fun loadProfileImage(forceCacheUpdate: Boolean, imgUrl: String?, gender: String) {
        if (imgUrl.isNullOrEmpty()) {
            ImageLoader.loadProfileImage(requireContext(), binding.circleAvatar, null, gender)
            return
        }

        if (!forceCacheUpdate) {
            ImageLoader2.loadThumbnail(requireContext(), imgUrl, binding.circleAvatar)
            return
        }

        // Both callbacks hide the progress bar that the upload observer showed, on failure and on
        // success alike. Both return false.
        val requestListener = object : e_2<Drawable> {
            override fun a(
                e: GlideException?, model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                return false
            }

            override fun b(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                return false
            }
        }

        ImageLoader2.loadImageWithTransform(
            requireContext(),
            imgUrl,
            binding.circleAvatar,
            requestListener,
            forceCacheUpdate
        )
    }

    // --- Observers ---
    private fun observeViewModel() {
        // LiveData hands its latest value to a newly attached observer, so a recreated view binds
        // the profile again without a new fetch. The data is cast to UserProfile, and any other
        // type throws ClassCastException.
        viewModel.userStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> Unit
                is UiState.Success -> {
                    val user = state.data as UserProfile
                    bindProfile(user)
                }
                is UiState.Error -> {
                    MessageHelper.showToast(requireContext(), state.message)
                }

                UiState.Idle -> {}
            }
        }

        // Loading shows the progress bar. On Success, the data is taken as the new picture URL,
        // written into the saved session user and reloaded with a forced cache update, so the
        // avatar and the stored session stay in step.
        viewModel.uploadStateLiveData.observe(viewLifecycleOwner) { state ->
            val isUploading = state is UiState.Loading
            if (isUploading) {
                binding.progressBar.visibility = View.VISIBLE
            } else{
                when (state) {
                    is UiState.Success -> {
                        binding.progressBar.visibility = View.GONE
                        val user = SessionManager2.getInstance(requireContext()).getUser()
                        user.profilePic = state.data as String
                        SessionManager2.getInstance(requireContext()).saveUser(user)
                        loadProfileImage(true, user.profilePic, user.gender)
                    }

                    is UiState.Error -> {
                        binding.progressBar.visibility = View.GONE
                        MessageHelper.showToast(requireContext(), state.message)
                    }

                    UiState.Idle -> {}
                    UiState.Loading -> Unit
                }

            }
        }

        // A successful delete clears profilePic in the saved session user and reloads the avatar
        // through the thumbnail loader with an empty URL. An error shows the message as a toast.
        viewModel.deleteStateLiveData.observe(viewLifecycleOwner) { state ->
            when(state){
                is UiState.Loading -> Unit
                is UiState.Success -> {
                    val user = SessionManager2.getInstance(requireContext()).getUser()
                    user.profilePic = ""
                    SessionManager2.getInstance(requireContext()).saveUser(user)
                    ImageLoader2.loadThumbnail(requireContext(), "", binding.circleAvatar)
                }
                is UiState.Error -> {
                    MessageHelper.showToast(requireContext(), state.message)
                }
                UiState.Idle -> Unit
            }
        }

        // Only a Success gives feedback, through the thanks popup. Errors are ignored, so a failed
        // report shows nothing.
        viewModel.reportStateLiveData.observe(viewLifecycleOwner) { state ->
            when(state){
                UiState.Loading -> Unit
                is UiState.Success -> {
                    showInfoPopup()
                }
                is UiState.Error -> {}
                UiState.Idle -> Unit
            }
        }
    }

    /**
     * The window is made focusable, and its input method mode is set from that, so the EditText
     * can take focus and show the soft keyboard. The window is shown centred only after all
     * listeners are attached.
     */
    private fun showReportPopup(reporterId: String, reportedUserId: String) {
        val inflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(R.layout.report_popup, null)

        val popupWindow = PopupWindow(requireContext())
        popupWindow.contentView = popupView
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE

        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT


        val etMessage = popupView.findViewById<EditText>(R.id.etMessage)!!
        val btnCancel = popupView.findViewById<Button>(R.id.btnCancel)!!
        val btnSend = popupView.findViewById<Button>(R.id.btnSend)!!
        val tvCharCount = popupView.findViewById<TextView>(R.id.tvCharCount)!!

        val maxLength = 500
        // The LengthFilter caps what can be typed or pasted at maxLength characters.
        etMessage.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter counts raw characters, spaces included. With 480 typed it shows "20"
                // followed by the characters_left text. Until the first change, tvCharCount shows
                // its text from the layout.
                val remaining = maxLength - s!!.length
                tvCharCount.text = "$remaining ${getString(R.string.characters_left)}"
            }
        })

        btnCancel.setOnClickListener {
            popupWindow.dismiss()
        }

        btnSend.setOnClickListener {
            val message = etMessage.text.toString()
            val trimmed = message.trim()

            when{
                // The checks use the trimmed length, but the untrimmed message is sent. For
                // example, 15 letters padded with 10 spaces gives 25 raw characters but a trimmed
                // length of 15, which is rejected.
                trimmed.length < 20 -> {
                    MessageHelper.showToast(requireContext(),getString(R.string.please_provide_more_details))
                }
                trimmed.length > 500 -> {
                    MessageHelper.showToast(requireContext(),getString(R.string.message_too_long))
                }
                else -> {
                    // The popup closes right after the report is handed to the view model. The
                    // result comes back through reportStateLiveData.
                    viewModel.reportUser(reporterId,reportedUserId,message)
                    popupWindow.dismiss()
                }
            }

        }

        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    // --- Handle Image Selection/Crop ---

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 1 and 2 match the startActivityForResult calls in openPhotoOptions. A
        // non-null result URI is handed to CropFragment together with profileUserID. Any other
        // result is dropped without feedback.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedImageUri = data.data
                if (selectedImageUri != null) {
                    CropFragment
                        .newInstance(profileUserID, selectedImageUri)
                        .show(parentFragmentManager, "CropFragment")
                }
            }
        }
    }

    // --- Photo Options Dialog ---
    private fun openPhotoOptions() {
        // The click handler matches on the label text, so a label in options must equal its branch
        // string exactly, or a tap on it does nothing.
        val options = arrayOf("Upload Picture","Remove Picture","Cancel")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Add Photo!")
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                "Take Photo" -> {
                    dialog.dismiss()
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(intent, 1)
                }

                "Upload Picture" -> {

                    dialog.dismiss()
                    // When AdUtils.shouldShowAds returns true, a login prompt replaces the gallery
                    // picker. Remove Picture is gated the same way.
                    val shouldRestrict = AdUtils.shouldShowAds(requireContext())
                    if(shouldRestrict){
                        DialogHelper.showLoginPrompt(requireContext())
                    } else{
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        startActivityForResult(intent, 2)
                    }

                }

                "Remove Picture" -> {
                    dialog.dismiss()
                    val shouldRestrict = AdUtils.shouldShowAds(requireContext())

                    if(shouldRestrict){
                        DialogHelper.showLoginPrompt(requireContext())
                    } else{
                        // The delete request is built from the viewer's userID. The result arrives
                        // through deleteStateLiveData.
                        val request = DeleteProfilePictureRequest(userID)
                        viewModel.deleteProfilePicture(request)
                    }
                }

                "Cancel" -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Every call installs a new click listener bound to the given ids. Both removeFriend and
     * loadFriendStatus return the button to this enabled state.
     */
    private fun showAddFriendStateFor(userFirebaseID: String, friendFirebaseID: String){
        setFriendStatusText(FriendStatus.ADD_FRIEND)
        setFriendButtonVisibility(true)
        setAddFriendEnabled(true)

        binding.actionButton.setOnClickListener {
            addFriend(userFirebaseID, friendFirebaseID)
        }
    }

    private fun showFriendStateFor(){
        setFriendStatusText(FriendStatus.FRIEND)
        setFriendButtonVisibility(true)
        setAddFriendEnabled(false)
    }

    private fun setFriendStatusText(friendStatus: FriendStatus){
        // The button label comes from the enum constant name with underscores turned into spaces.
        // For example, SENT_REQUEST becomes "SENT REQUEST".
        val statusText = friendStatus.name.replace("_", " ")
        binding.actionButton.text = statusText
        setFriendStatusIcon(friendStatus)
    }

    // --- Icon Logic ---
    private fun setFriendStatusIcon(friendStatus: FriendStatus) = when(friendStatus) {
        FriendStatus.ADD_FRIEND -> ButtonUtils.setButtonBackground(requireContext(),binding.actionButton,R.drawable.add_friend_icon)
        FriendStatus.SENT_REQUEST ->  ButtonUtils.setButtonBackground(requireContext(),binding.actionButton,R.drawable.sent_request_icon)
        FriendStatus.FRIEND ->  ButtonUtils.setButtonBackground(requireContext(),binding.actionButton,R.drawable.already_friends_icon)
    }



    // --- Lifecycle ---
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // profileUserID must be set by the argument read below before fetchUser runs. The fetch
        // starts here, before the observers exist, and LiveData still delivers its latest value
        // once onViewCreated attaches them.
        binding = ActivityDetailBinding.inflate(inflater, container, false)

        val args = arguments
        if (args != null) {
            userID = args.getString("UserID") ?: ""
            profileUserID = args.getString("ProfileUserID") ?: ""
        }

        binding.avatarImage.setOnClickListener {
            // Tapping avatarImage, which is separate from circleAvatar, clears the back stack
            // through FragmentUtils.
            FragmentUtils.clearBackStack(fragmentManager)
        }

        viewModel.fetchUser(profileUserID)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and attached again for each new view.
        observeViewModel()
    }

}
