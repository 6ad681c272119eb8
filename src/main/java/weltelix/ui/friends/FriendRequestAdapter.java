/*
 * RecyclerView adapter that shows FriendRequest objects one row each, with an accept and a reject
 * image button. Every holder sends clicks on both buttons to one shared OnItemClickListener,
 * together with the row's current adapter position, and the receiver tells the buttons apart by
 * view id. The Context used to look up strings is captured in onCreateViewHolder, so bindRequest
 * depends on a holder having been created first, which RecyclerView always does before binding.
 */
package weltelix.ui.friends;

import listeners.OnItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.FriendRequest;
import dalsavia.com.weltelix.models.User;

//Friend request adapter
public class FriendRequestAdapter extends RecyclerView.Adapter {
    public static class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        private TextView nameText;
        private ImageView acceptButton;
        private ImageView declineButton;

        
        /**
         * The last parameter is not stored. Both buttons register this holder as their click
         * handler.
         */
        public RequestViewHolder(View itemView, OnItemClickListener listener, String allokindaOfList) {
            super(itemView);
            this.listener = listener;
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            acceptButton = (ImageView) itemView.findViewById(R.id.acceptButton);
            acceptButton.setOnClickListener(this);
            declineButton = (ImageView) itemView.findViewById(R.id.rejectButton);
            declineButton.setOnClickListener(this);
            
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or the
            // data is changing; such clicks are not passed to the listener.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(view, position);
        }
    }

    private User user;
    private List requests;
    private OnItemClickListener listener;
    private String requestType;
    private Context context;

    /**
     * The list is kept by reference, not copied, so the caller's later additions and removals show
     * up once the adapter is notified or replaced.
     */
    public FriendRequestAdapter(User user, List requests, OnItemClickListener listener, String requestType) {
        this.user = user;
        this.requests = requests;
        this.listener = listener;
        this.requestType = requestType;
    }

    public void bindRequest(RequestViewHolder holder, int position) {
        
        // The list is raw, so every entry has to be a FriendRequest or this cast throws
        // ClassCastException.
        FriendRequest request = (FriendRequest) requests.get(position);

        // A RECEIVED request puts the user name before the requested_you string and shows accept.
        // Any other type puts you_requested before the name and hides accept with GONE so it takes
        // no space. The reject button stays visible in both cases.
        if(request.getRequestType().equals("RECEIVED")) {
            holder.nameText.setText(String.format("%s %s", request.getUserName(), context.getString(R.string.requested_you)));
            holder.acceptButton.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setText(String.format("%s %s", context.getString(R.string.you_requested), request.getUserName()));
            holder.acceptButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for bindRequest, which has no other way to reach a Context for string lookups.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row layout has to contain the nameText, acceptButton and rejectButton ids, because
        // the holder constructor calls setOnClickListener on two of them right away.
        View view =  inflater.inflate(R.layout.workout_row_item, parent, false);
        return new RequestViewHolder(view, listener, requestType);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindRequest((RequestViewHolder) viewHolder, position);
    }
}
