package dalsavia.com.weltelix.models

import dalsavia.com.weltelix.models.yougymapi.UserProfile

// What UserViewModel's states carry: the results of ProfileRepository's profile, upload and delete calls.
typealias ProfileResponse = UserProfile
typealias UploadProfilePictureResponse = String
typealias ProfileImage = Boolean
