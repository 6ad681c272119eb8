package app.friends.model

/** Where another user's profile stands with the viewer; the name (underscores as spaces) labels the friend button. */
enum class FriendStatus { ADD_FRIEND, SENT_REQUEST, FRIEND }
