// Stand-in for the Easemob chat SDK's result callback (see EMClient).
package com.hyphenate.chat;

public interface EMCallBack {
    void onSuccess();
    void onError(int code, String error);
}
