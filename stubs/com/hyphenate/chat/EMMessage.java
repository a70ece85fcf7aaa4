// Stand-in for the Easemob chat SDK's message (see EMChatManager): text messages between two accounts. Sending is
// immediate here, so a message is never in progress.
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }
    /**
     * The SDK's Status also has INPROGRESS, which this stub leaves out.
     */
    public enum Status { CREATE, SUCCESS, FAIL }

    private final String msgId;
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final Direct direct;
    private volatile boolean unread;
    private volatile Status status = Status.CREATE;

    private EMMessage(String msgId, String from, String to, EMTextMessageBody body, Direct direct, boolean unread) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
        this.direct = direct;
        this.unread = unread;
    }

    public static EMMessage createTextSendMessage(String content, String username) {
        return new EMMessage(UUID.randomUUID().toString(), EMClient.getInstance().getCurrentUser(), username,
                new EMTextMessageBody(content), Direct.SEND, false);
    }

    EMMessage received() {
        EMMessage copy = new EMMessage(msgId, from, to, body, Direct.RECEIVE, true);
        copy.status = Status.SUCCESS;
        return copy;
    }

    public String getMsgId() { return msgId; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public EMTextMessageBody getBody() { return body; }
    public Direct direct() { return direct; }
    public String conversationId() { return direct == Direct.SEND ? to : from; }
    public boolean isUnread() { return unread; }
    void setUnread(boolean unread) { this.unread = unread; }
    public Status status() { return status; }
    void setStatus(Status status) { this.status = status; }
}
