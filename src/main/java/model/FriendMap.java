package model;

import java.util.LinkedHashMap;

import dalsavia.com.weltelix.models.FirebaseModels.Friend;

/**
 * The friends list keyed by each friend's Firebase ID. It keeps the friends in the order they were put, the order of
 * FriendsFragment's own list, so a row's position names the same friend in both.
 */
public class FriendMap extends LinkedHashMap<String, Friend> {
}
