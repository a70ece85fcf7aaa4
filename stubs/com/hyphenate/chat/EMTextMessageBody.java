// Stand-in for the Easemob chat SDK's text message body (see EMMessage).
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) { this.message = message; }

    public String getMessage() { return message; }
}
