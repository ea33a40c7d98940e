/*
 * Switches one screen between the user's conversations and the messages of one conversation, both
 * fetched through AppApi. sessionId decides which is showing: it is cleared when the conversation
 * list loads and set when messages load. Both send and the back key branch on it. After a
 * successful send the conversation's messages are reloaded from the server. A private adapter base
 * binds both lists to one two-line row layout.
 */
package com.galdador.ehealth.ui.more.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.CustomMessage;
import com.galdador.model.CustomSession;

import java.util.List;

/**
 * Online customer service (extra "type": which conversations to list, e.g. "ALL"). Lists the user's conversations
 * with their last message; a tap shows that conversation's messages. Sending with no conversation open starts a new
 * one; with one open, adds to it.
 */
public class ChatListActivity extends BaseActivity {

    private ListView sessionList;
    private ListView messageList;
    private EditText txtMessage;
    /**
     * The intent's 'type' extra, passed unchanged to the conversation list request.
     */
    private String type;
    /** The open conversation, null while the list shows. */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_chat_list, "在线客服");
        type = getIntent().getStringExtra("type");
        sessionList = findViewById(R.id.sessionList);
        messageList = findViewById(R.id.messageList);
        txtMessage = findViewById(R.id.txtMessage);
        findViewById(R.id.btnSend).setOnClickListener(v -> send());
        loadSessions();
    }

    private void loadSessions() {
        AppApi.getInstance().getSessionAndLastmsgList(new LoadingSubscriber<List<CustomSession>>(this) {
            @Override
            public void onNext(final List<CustomSession> sessions) {
                // Clearing the open conversation here makes the next send start a new one and the
                // next back key close the screen.
                sessionId = null;
                sessionList.setAdapter(new TwoLineAdapter<CustomSession>(sessions) {
                    @Override
                    void bind(CustomSession s, TextView title, TextView content) {
                        title.setText(s.getTITLE());
                        content.setText(s.getLAST_MESSAGE());
                    }
                });
                // The lambda captures this call's sessions list, so a tap opens the conversation
                // at the same position.
                sessionList.setOnItemClickListener((parent, view, position, id) ->
                        loadMessages(sessions.get(position).getSESSION_ID()));
                sessionList.setVisibility(View.VISIBLE);
                messageList.setVisibility(View.GONE);
            }
        }, type);
    }

    private void loadMessages(final String id) {
        AppApi.getInstance().loadMessageFromSession(new LoadingSubscriber<List<CustomMessage>>(this) {
            @Override
            public void onNext(List<CustomMessage> messages) {
                // sessionId is set only after messages arrive, so a failed fetch leaves the
                // previous value in place.
                sessionId = id;
                messageList.setAdapter(new TwoLineAdapter<CustomMessage>(messages) {
                    @Override
                    void bind(CustomMessage m, TextView title, TextView content) {
                        // A sender of 'USER' is labelled as the user; any other sender, including
                        // null, as customer service.
                        title.setText("USER".equals(m.getSENDER()) ? "我" : "客服");
                        content.setText(m.getCONTENT());
                    }
                });
                messageList.setVisibility(View.VISIBLE);
                sessionList.setVisibility(View.GONE);
            }
        }, id);
    }

    private void send() {
        // The text is trimmed, so whitespace-only input counts as empty and is refused with a
        // toast.
        String content = txtMessage.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入内容");
            return;
        }
        // With no conversation open, saveSession creates one from the text and the screen then
        // opens its messages; otherwise the text is added to the open one.
        if (sessionId == null) {
            AppApi.getInstance().saveSession(new LoadingSubscriber<CustomSession>(this) {
                @Override
                public void onNext(CustomSession session) {
                    // The input is cleared only on success, so a failed send keeps the typed text.
                    txtMessage.setText("");
                    loadMessages(session.getSESSION_ID());
                }
            }, content);
        } else {
            AppApi.getInstance().sendMessage(new LoadingSubscriber<CustomMessage>(this) {
                @Override
                public void onNext(CustomMessage message) {
                    txtMessage.setText("");
                    loadMessages(sessionId);
                }
            }, sessionId, content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from a conversation reloads the list rather than popping to it, since the same
        // activity holds both views.
        if (sessionId != null) {
            loadSessions();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Base for both lists: subclasses say how an item fills the title and content views of the
     * shared row layout.
     */
    private abstract class TwoLineAdapter<T> extends ArrayAdapter<T> {
        TwoLineAdapter(List<T> items) {
            super(ChatListActivity.this, R.layout.item_chat, items);
        }

        abstract void bind(T item, TextView title, TextView content);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as is; bind overwrites both texts, so no earlier item's
            // text remains.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_chat, parent, false);
            bind(getItem(position), (TextView) view.findViewById(R.id.tvChatTitle),
                    (TextView) view.findViewById(R.id.tvChatContent));
            return view;
        }
    }
}
