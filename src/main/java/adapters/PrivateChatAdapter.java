/*
 * Binds a chat's messages to rows of row_private_message, one row per list entry and in list
 * order. The adapter keeps the list it is given rather than a copy, so the caller's later changes
 * appear once the adapter is notified. Each bind compares the message's FirebaseID with the
 * current user's to pick the side and the bubble colour.
 */
package adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FirebaseModels.FBMessage;
import dalsavia.com.weltelix.models.User;

/**
 * The messages of a private chat with their times, in the order they arrived. The current user's own messages sit
 * on the right in their own colour, the friend's on the left.
 */
public class PrivateChatAdapter extends RecyclerView.Adapter<PrivateChatAdapter.MessageViewHolder> {

    private final User currentUser;
    private final List<FBMessage> messages;

    public PrivateChatAdapter(User currentUser, List<FBMessage> messages) {
        this.currentUser = currentUser;
        this.messages = messages;
    }

    /**
     * Looks up the bubble and its two text views once per inflated row, so binds do not search the
     * view tree again.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final View bubble;
        final TextView textView;
        final TextView timeView;

        MessageViewHolder(View item) {
            super(item);
            bubble = item.findViewById(R.id.chat_bubble);
            textView = item.findViewById(R.id.chat_text);
            timeView = item.findViewById(R.id.chat_time);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_private_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        FBMessage message = messages.get(position);
        // The message's ID is the receiver of equals, so it must not be null; a null ID on the
        // current user only makes the row the friend's.
        boolean own = message.getFirebaseID().equals(currentUser.getFirebaseID());
        holder.textView.setText(message.getText());
        holder.timeView.setText(message.getTimestamp());
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        // These are colour resources used as the background drawable, so the bubble gets a flat
        // fill.
        holder.bubble.setBackgroundResource(own ? R.color.chat_own_message : R.color.chat_friend_message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
