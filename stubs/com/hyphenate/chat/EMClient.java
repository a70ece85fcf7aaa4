// Stand-in for the Easemob chat SDK (io.hyphenate:hyphenate-chat), whose service is the maker's cloud: a small chat
// service inside the process. An account is made at its first login, with that password; one account at a time is
// logged in; EMChatManager keeps every account's conversations.
package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMTranslationManager translationManager = new EMTranslationManager();
    private volatile String currentUser;

    public static EMClient getInstance() { return instance; }

    public EMChatManager chatManager() { return chatManager; }
    public EMTranslationManager translationManager() { return translationManager; }
    public String getCurrentUser() { return currentUser; }

    /**
     * The callback runs on the caller's thread before login returns, whereas the SDK logs in on
     * its own thread and calls back from there.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username.isEmpty()) {
            callback.onError(1, "no username");
            return;
        }
        String known = passwords.putIfAbsent(username, password);
        if (known != null && !known.equals(password)) {
            callback.onError(1, "wrong password");
            return;
        }
        currentUser = username;
        chatManager.deliver(username);
        callback.onSuccess();
    }

    /**
     * The argument is ignored here.
     */
    public void logout(boolean unbindToken) { currentUser = null; }
}
