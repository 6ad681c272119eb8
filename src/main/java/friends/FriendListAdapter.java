package friends;

import listeners.OnItemClickListener;

import app.support.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FirebaseModels.Friend;
import dalsavia.com.weltelix.models.User;

/**
 * The signed-in user's friends: name, online state and avatar. A tap on the row (tagged with the friend's Firebase
 * ID) or on its message button goes to the listener with the row's position.
 */
public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendViewHolder> {

    private final Context context;
    private final List<Friend> friends;
    private final OnItemClickListener clickListener;

    public FriendListAdapter(Context context, User user, List<Friend> friends, OnItemClickListener clickListener) {
        this.context = context;
        this.friends = friends;
        this.clickListener = clickListener;
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        final TextView stateView;
        final ImageView avatarView;
        final OnItemClickListener clickListener;

        FriendViewHolder(View item, OnItemClickListener clickListener) {
            super(item);
            this.clickListener = clickListener;
            nameView = item.findViewById(R.id.friend_name);
            stateView = item.findViewById(R.id.friend_state);
            avatarView = item.findViewById(R.id.friend_avatar);
            item.findViewById(R.id.item_layout).setOnClickListener(this);
            item.findViewById(R.id.message).setOnClickListener(this);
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

    /** Drops the friend with this Firebase ID from the rows, if it is still there. */
    public void removeFriend(String firebaseId) {
        friends.removeIf(friend -> friend.getFriendFirebaseID().equals(firebaseId));
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_friend, parent, false);
        return new FriendViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        Friend friend = friends.get(position);
        holder.itemView.setTag(friend.getFriendFirebaseID());
        holder.nameView.setText(friend.getFriendUsername());
        holder.stateView.setText(friend.isOnline() ? R.string.friend_online : R.string.friend_offline);
        holder.stateView.setTextColor(context.getColor(friend.isOnline() ? R.color.friend_online : R.color.friend_offline));
        ImageLoader2.loadThumbnail(context, friend.getFriendDetails() == null ? null : friend.getFriendDetails().getAvatar(),
                holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }
}
