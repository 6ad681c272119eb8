package dalsavia.com.weltelix.models.FirebaseModels;

import dalsavia.com.weltelix.models.FriendMessage;

/** One private chat message as read back from private_messages: its decoded text, sender and formatted time. */
public class FBMessage extends FriendMessage {
    private String text;
    private String firebaseID;
    private String timestamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFirebaseID() {
        return firebaseID;
    }

    public void setFirebaseID(String firebaseID) {
        this.firebaseID = firebaseID;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
