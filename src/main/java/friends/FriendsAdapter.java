/*
 * Displays a list of User rows in a RecyclerView, each with a name, an avatar thumbnail and at
 * most one status icon chosen from the user's friend status. onCreateViewHolder inflates a row and
 * wires its layout, avatar and add icon to the shared OnItemClickListener, and onBindViewHolder
 * hands each row to bindFriend, which fills it from the list at that position. The list is kept by
 * reference, so clear() also empties the caller's list. The Context used for thumbnails is
 * captured in onCreateViewHolder, which the RecyclerView always calls before binding a new holder.
 */
package friends;

import listeners.OnItemClickListener;

import app.support.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;

public class FriendsAdapter extends RecyclerView.Adapter {

    /**
     * Built in the constructor from the database instance, the "friends" key and the current
     * user's Firebase ID, then handed to every view holder this adapter creates.
     */
    private DatabaseReference friendsRef;
    private User user;
    private int selectedPosition = -1;
    private List<User> friends;
    private OnItemClickListener itemClickListener;
    private Context context;

    /**
     * The count is read before clearing because afterwards size() is 0; the removal is then
     * reported as one range starting at 0, which has length 0 for an already empty list.
     */
    public void clear() {
        int removedCount = friends.size();
        friends.clear();
        notifyItemRangeRemoved(0, removedCount);
    }

    /**
     * Caches a row's views and forwards taps to the listener together with the adapter position;
     * the listener tells the tapped views apart by their id.
     */
    public static class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener;
        private TextView nameView;
        private ImageView avatarView;
        private ConstraintLayout itemLayout;
        private ImageView addIcon, pendingIcon, acceptedIcon;

        public FriendViewHolder(View item, OnItemClickListener clickListener, DatabaseReference friendsRef) {
            super(item);
            this.clickListener = clickListener;

            itemLayout = item.findViewById(R.id.search_item_layout);
            itemLayout.setOnClickListener(this);
            nameView = item.findViewById(R.id.search_item_title);
            avatarView = item.findViewById(R.id.avatar);
            avatarView.setOnClickListener(this);
            acceptedIcon = item.findViewById(R.id.accepted);
            pendingIcon = item.findViewById(R.id.pending);
            addIcon = item.findViewById(R.id.add);
            // Only the row layout, the avatar and the add icon get this listener; the accepted and
            // pending icons are not clickable.
            addIcon.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or the
            // data is changing; such clicks are not passed to the listener.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onItemClick(view, position);
        }
    }

    /**
     * All three icons are hidden first because holders are recycled and may still show a previous
     * row's icon. For example, status 1 leaves only the accepted icon visible, and any status
     * other than 0, 1 or 2 leaves all three hidden.
     */
    public void bindFriend(FriendViewHolder holder, int position) {
        User friend = friends.get(position);
        holder.nameView.setText(friend.getUserName());
        ImageLoader2.loadThumbnail(context, friend.getAvatar(), holder.avatarView);
        holder.addIcon.setVisibility(View.GONE);
        holder.acceptedIcon.setVisibility(View.GONE);
        holder.pendingIcon.setVisibility(View.GONE);

        if (friend.getFriendStatus() == 0)
            holder.addIcon.setVisibility(View.VISIBLE);
        else if (friend.getFriendStatus() == 1)
            holder.acceptedIcon.setVisibility(View.VISIBLE);
        else if (friend.getFriendStatus() == 2)
            holder.pendingIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a NullPointerException.
        return friends != null ? friends.size() : 0;
    }

    /**
     * user must not be null, since its Firebase ID is read at once to build friendsRef.
     */
    public FriendsAdapter(User user, List<User> friends, OnItemClickListener clickListener) {
        this.user = user;
        this.friends = friends;
        itemClickListener = clickListener;
        friendsRef = FirebaseDatabase.getInstance().e().j("friends").j(user.getFirebaseID());
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each holder creation; bindFriend uses it for loading thumbnails.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.row_friend_search, parent, false);
        return new FriendViewHolder(v, itemClickListener, friendsRef);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FriendViewHolder.
        bindFriend((FriendsAdapter.FriendViewHolder) holder, position);
    }
}
