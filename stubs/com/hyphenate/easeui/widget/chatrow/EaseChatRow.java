// Stand-in for the Easemob UI kit's chat row (see modules/chat/EaseChatFragment): a plain view that a subclass
// inflates and, when built for a message, fills for that message and its send status. The stand-in's rows have no
// acked, progress or status views of their own, so those stay null.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final boolean showSenderType;
    protected EMMessage message;
    protected MessageListItemClickListener itemClickListener;
    protected TextView ackedView;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    public EaseChatRow(Context context, boolean isSender) {
        this(context, null, isSender);
    }

    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        this(context, message, message.direct() == EMMessage.Direct.SEND);
    }

    private EaseChatRow(Context context, EMMessage message, boolean isSender) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showSenderType = isSender;
        this.message = message;
        onInflateView();
        onFindViewById();
        if (message == null) return;
        onSetUpView();
        switch (message.status()) {
            case CREATE: onMessageCreate(); break;
            case SUCCESS: onMessageSuccess(); break;
            case FAIL: onMessageError(); break;
        }
    }

    public boolean isSender() { return showSenderType; }

    protected abstract void onInflateView();
    protected abstract void onFindViewById();
    protected abstract void onSetUpView();
    protected abstract void onMessageCreate();
    protected abstract void onMessageSuccess();
    protected void onMessageError() { }
    protected abstract void onMessageInProgress();
}
