/*
 * Shows one text chat message as a row: onInflateView picks the sent or received layout,
 * onFindViewById caches its views, and onSetUpView fills them. The text is set as a Spannable,
 * replaceSpan then swaps its URLSpans for AutolinkSpans, and the stored translation result decides
 * whether the sub bubble appears. Long clicks on either bubble reach itemClickListener, while the
 * send-state callbacks only toggle progressBar, statusView and ackedView through setStatus.
 */
package com.seltevo.youni.activities.chat.messages;

import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMTranslationResult;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.AutolinkSpan;
import com.seltevo.youni.R;

import java.util.List;

public class ChatRowText extends EaseChatRowCustom {

    private TextView contentView;

    private TextView translationContentView;
    private View translationContainer;
    private ImageView translationStatusView;

    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = (List<String> ackUsers) -> {
        int group_ack_count = ackUsers.size();
        onAckUserUpdate(group_ack_count);
    };

    public ChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    public ChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // showSenderType true inflates the sent layout and false the received one; both layouts
        // need the four ids looked up in onFindViewById.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        translationContentView = (TextView) findViewById(R.id.tv_subContent);
        translationStatusView = findViewById(R.id.translation_status);
        translationContainer = findViewById(R.id.subBubble);
    }

    @Override
    public void onSetUpView() {

        // The cast assumes a text body; any other body type throws ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if (txtBody != null) {
            // The SPANNABLE buffer type passed to setText is what lets replaceSpan cast getText()
            // back to Spannable.
            Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
            // set text
            contentView.setText(span, TextView.BufferType.SPANNABLE);

            // Tags contentView as long-clicked, then returns the listener's result; with no
            // listener it returns false, leaving the event unconsumed.
            contentView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    contentView.setTag(R.id.action_chat_long_click, true);
                    if (itemClickListener != null) {
                        return itemClickListener.onBubbleLongClick(v, message);
                    }
                    return false;
                }
            });

            replaceSpan();
            // Looked up by message id; a null result and showTranslation() false both hide the sub
            // bubble, so its visibility is set again on every setup.
            EMTranslationResult tTxtResult =
                    EMClient.getInstance()
                            .translationManager()
                            .getTranslationResult(message.getMsgId());
            if (tTxtResult != null) {
                if (tTxtResult.showTranslation()) {
                    translationContainer.setVisibility(VISIBLE);
                    translationContentView.setText(tTxtResult.translatedText());
                    // Same handling as the main bubble: v is the container, but the tag still goes
                    // on contentView.
                    translationContainer.setOnLongClickListener(
                            new OnLongClickListener() {

                                @Override
                                public boolean onLongClick(View v) {
                                    contentView.setTag(R.id.action_chat_long_click, true);
                                    if (itemClickListener != null) {
                                        return itemClickListener.onBubbleLongClick(v, message);
                                    }
                                    return false;
                                }
                            });
                    translationStatusView.setImageResource(R.drawable.translation_success);
                } else {
                    translationContainer.setVisibility(GONE);
                }
            } else {
                translationContainer.setVisibility(GONE);
            }
        }

    }
    // Replaces plain URL spans with AutolinkSpan, also matching URLs whose scheme is not in the text
    private void replaceSpan(){
        Spannable span = (Spannable) contentView.getText();
        URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
        for(int i =0;i<urlSpans.length;i++){
            String url = urlSpans[i].getURL();
            int start =span.toString().indexOf(url);
            int end =start+url.length();
            if(start == -1){
                // contains rather than startsWith is tested, replace removes every occurrence, and
                // only the first of the three schemes that matches is dropped.
                if(url.contains("http://")){
                    url = url.replace("http://","");
                }else if(url.contains("https://")){
                    url = url.replace("https://","");
                }else if(url.contains("rtsp://")){
                    url = url.replace("rtsp://","");
                }
                start =span.toString().indexOf(url);
                end =start+url.length();
            }
            // If start is still -1, the URLSpan stays as it was. Otherwise the AutolinkSpan keeps
            // the full URL with its scheme while covering only the visible text, and
            // INCLUSIVE_INCLUSIVE extends it over text inserted at either edge.
            if(start != -1){
                span.removeSpan(urlSpans[i]);
                span.setSpan(new AutolinkSpan(urlSpans[i].getURL()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    @Override
    protected void onMessageCreate() {
        // send message
        setStatus(View.GONE, View.GONE);
    }

    @Override
    protected void onMessageSuccess() {
        // send message successfully
        setStatus(View.GONE, View.GONE);
        // For a ding message this user sent, the acked label is hidden and emptied once sending
        // succeeds.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(GONE);
            ackedView.setText("");
        }
    }

    @Override
    protected void onMessageError() {
        // send message fail
        super.onMessageError();
        // Runs after super.onMessageError(), so these visibilities are what remain; only the error
        // state shows statusView.
        setStatus(View.GONE, View.VISIBLE);
    }

    @Override
    protected void onMessageInProgress() {
        setStatus(View.GONE, View.GONE);
    }

    /**
     * progressStatus goes to progressBar and status goes to statusView; if either view is missing
     * from the layout, it is skipped.
     */
    private void setStatus(int progressStatus, int status) {
        if (progressBar != null) {
            progressBar.setVisibility(progressStatus);
        }
        if (statusView != null) {
            statusView.setVisibility(status);
        }
    }

    /**
     * May be called from any thread, since the change is posted to ackedView; only a sender's row
     * hides the label, and a received row keeps it.
     */
    public void onAckUserUpdate(final int count) {
        if (ackedView == null) {
            return;
        }
        ackedView.post(() -> {
            if (isSender()) {
                ackedView.setVisibility(View.GONE);
            }
        });
    }
}
