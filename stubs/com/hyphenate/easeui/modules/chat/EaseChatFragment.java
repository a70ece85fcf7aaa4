// Stand-in for the Easemob UI kit (io.hyphenate:ease-im-kit), built on the Easemob chat SDK's cloud service: the chat
// screen of the one-to-one conversation that the argument "conversationId" names, made of plain views (see
// EaseChatLayout) over the stand-in chat service (com.hyphenate.chat.EMClient).
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class EaseChatFragment extends Fragment {
    protected EaseChatLayout chatLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        chatLayout = new EaseChatLayout(requireContext(), requireArguments().getString("conversationId"));
        ((ViewGroup) requireView()).addView(chatLayout);
    }
}
