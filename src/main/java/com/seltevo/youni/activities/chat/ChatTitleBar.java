/*
 * A FrameLayout that inflates its binding into itself. It forwards clicks on the left area to a
 * listener set later, and exposes the title view for reading or setting the text.
 */
package com.seltevo.youni.activities.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.seltevo.youni.databinding.ChatTitleBarBinding;

/**
 * The chat screen's title bar (layout chat_title_bar): the back arrow on the left tells the
 * back-press listener, the title sits in the middle.
 */
public class ChatTitleBar extends FrameLayout {
    private final ChatTitleBarBinding binding;

    /**
     * Null until setOnBackPressListener is called; clicks before that do nothing, and passing null
     * turns forwarding off again.
     */
    private EaseTitleBar.OnBackPressListener backPressListener;

    public ChatTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated views become children of this FrameLayout.
        binding = ChatTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.leftLayout.setOnClickListener(view -> {
            // Checked on every click, so a listener set after construction is still used; the
            // clicked view is passed through.
            if (backPressListener != null) {
                backPressListener.onBackPress(view);
            }
        });
    }

    public TextView getTitle() {
        return binding.title;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setOnBackPressListener(EaseTitleBar.OnBackPressListener listener) {
        backPressListener = listener;
    }
}
