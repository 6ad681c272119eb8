/*
 * Shows and sends the messages of a one-to-one chat between the current user and a friend, both
 * passed in as JSON intent extras. The chat is stored at private_messages/<id1>-<id2>. onResume
 * attaches a child listener that turns each stored message into an FBMessage and appends it to the
 * list behind the adapter. onPause detaches the listener and starts again from an empty list and a
 * new adapter, so resuming replays the whole chat. Sending pushes a new child holding the sender's
 * id, text passed through TextCodec.encode and a server timestamp; the listener then receives it
 * like any other message and decodes the text with TextCodec.decode.
 */
package dalsavia.com.weltelix;

import app.support.TextCodec;

import listeners.OnItemClickListener;

import database.ChildListener;
import database.DatabaseError;
import database.ServerValues;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.PrivateChatAdapter;

import dalsavia.com.weltelix.models.FirebaseModels.FBMessage;
import dalsavia.com.weltelix.models.FirebaseModels.Friend;
import dalsavia.com.weltelix.models.User;

public class PrivateChatActivity extends Activity implements View.OnClickListener {

    private User currentUser;
    private ImageButton sendButton;
    private EditText messageInput;
    private TextView friendNameView;
    private Friend friend;
    private DatabaseReference messagesRef;
    private ChildListener messageListener;
    private List<FBMessage> messages;
    private RecyclerView recyclerView;
    /**
     * Holds the two user ids in sorted order; used only to build the chat key.
     */
    private List<String> chatIds;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private OnItemClickListener itemClickListener;
    private SimpleDateFormat dateFormat;

    private static void onItemClick(View view, int position) {

    }

    private void registerListener() {
        // A listener is attached at most once per resume; unregisterListener resets the field so
        // the next resume attaches again.
        if(messageListener==null) {
            messageListener = new ChildListener() {
                @Override
                public void onChildChanged(DataSnapshot snapshot, String s) {

                }

                @Override
                public void onChildAdded(DataSnapshot snapshot, String s) {
                    String text = snapshot.child("text").getValue().toString();
                    FBMessage message = new FBMessage();
                    text = TextCodec.decode(text);
                    message.setText(text);
                    String firebaseID = snapshot.child("firebaseID").getValue().toString();
                    message.setFirebaseID(firebaseID);
                    // The timestamp is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss
                    // in the device's time zone; Long.parseLong needs the stored value's text to
                    // be an integer.
                    String timeStampString = snapshot.child("timestamp").getValue().toString();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(Long.parseLong(timeStampString));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timeStamp = simpleDateFormat.format(cal.getTime());
                    message.setTimestamp(timeStamp);
                    getMessages().add(message);
                    getAdapter().notifyDataSetChanged();
                    // Scrolling to the last row after each message makes a replayed history end at
                    // the newest message.
                    recyclerView.smoothScrollToPosition(getAdapter().getItemCount() - 1);
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {

                }
            };
            // Attaching delivers every existing message through onChildAdded, which is why onPause
            // empties the list before the next attach.
            messagesRef.addChildEventListener(messageListener);
        }
    }

    private void unregisterListener() {
        if(messageListener!=null) {
            messagesRef.removeEventListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.sendMsgButton) {
            Map<String, Object> values = new HashMap<String, Object>();
            values.put("firebaseID", currentUser.getFirebaseID());
            String text = messageInput.getText().toString();
            text = TextCodec.encode(text);
            values.put("text", text);
            // The server fills in this value, so the stored time comes from the server clock and
            // not from the device.
            values.put("timestamp", ServerValues.TIMESTAMP);
            // push() adds a child under a new generated key; the message is not added to the list
            // here but arrives through onChildAdded.
            messagesRef.push().setValue(values);
            // Clearing the input fires the text watcher, which disables the send button again.
            messageInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").serializeNulls();
        Gson gson = gsonBuilder.create();


        Bundle bundle = getIntent().getExtras();
        // The extras "user" and "friend" hold Gson JSON for User and Friend.
        String userJson = bundle.getString("user");
        String friendJson = bundle.getString("friend");
        currentUser = gson.fromJson(userJson, User.class);
        friend = gson.fromJson(friendJson, Friend.class);
        // sorted so both participants resolve to the same chat key
        chatIds = new ArrayList<>();
        chatIds.add(currentUser.getFirebaseID());
        chatIds.add(friend.getFriendFirebaseID());
        Collections.sort(chatIds);



        messages = new ArrayList<>();
        sendButton = (ImageButton) findViewById(R.id.sendMsgButton);
        sendButton.setOnClickListener(this);
        // Off until text is typed; the watcher below turns it on (a layout can't start an ImageButton disabled).
        sendButton.setEnabled(false);

        messageInput = (EditText) findViewById(R.id.messageInput);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input of only whitespace, such as "   ", trims to length 0 and keeps the button
                // disabled.
                if(charSequence.toString().trim().length() > 0) {
                    getSendButton().setEnabled(true);
                } else {
                    getSendButton().setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        friendNameView = (TextView) findViewById(R.id.friendName);
        friendNameView.setText(friend.getFriendUsername());

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        // Stacking from the end keeps a short chat anchored at the bottom, next to the input.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PrivateChatAdapter(currentUser, messages);
        recyclerView.setAdapter(adapter);
        itemClickListener = (view, position) -> {
            PrivateChatActivity.onItemClick(view, position);
        };

        // Example: ids "b7" and "a3" give the key "a3-b7" on either user's device. The reference
        // is set here, before onResume's registerListener uses it.
        messagesRef = FirebaseDatabase.getInstance().getReference().child("private_messages").child(chatIds.get(0) + "-" + chatIds.get(1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterListener();
        // Clearing the list and setting a new adapter leaves the view empty while paused, so the
        // replay on resume rebuilds the list without duplicates.
        messages.clear();
        adapter = new PrivateChatAdapter(currentUser, messages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerListener();
    }

    private RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private ImageButton getSendButton() {
        return sendButton;
    }

    private List<FBMessage> getMessages() {
        return messages;
    }
}
