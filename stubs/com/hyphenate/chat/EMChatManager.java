// Stand-in for the Easemob chat SDK's chat manager (see EMClient): a sent text message is stored in the sender's
// conversation and handed to the receiver's, at once if the receiver is the one logged in, else at the receiver's
// next login; the message listeners are told of each message handed to the logged-in account.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) { listeners.add(listener); }
    public void removeMessageListener(EMMessageListener listener) { listeners.remove(listener); }

    /**
     * Sends at once on the caller's thread and sets the status before returning, whereas the SDK
     * sends in the background and reports the outcome later.
     */
    public synchronized void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversation(message.getFrom(), message.getTo()).add(message);
        undelivered.computeIfAbsent(message.getTo(), to -> new ArrayList<>()).add(message.received());
        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) deliver(message.getTo());
    }

    public synchronized EMConversation getConversation(String id) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : conversations.getOrDefault(user, new HashMap<>()).get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new HashMap<>() : new HashMap<>(conversations.getOrDefault(user, new HashMap<>()));
    }

    synchronized void deliver(String user) {
        List<EMMessage> messages = undelivered.remove(user);
        if (messages == null) return;
        for (EMMessage message : messages) conversation(user, message.getFrom()).add(message);
        // Listeners run on the sender's or login thread with the manager locked, while the SDK
        // calls them from its own thread.
        for (EMMessageListener listener : listeners) listener.onMessageReceived(messages);
    }

    private EMConversation conversation(String user, String id) {
        return conversations.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(id, EMConversation::new);
    }
}
