/*
 * Hosts a chat screen. getChatActivityLaunchIntent packs the target account's username as the
 * conversation id, chat type 1, a title and two avatar strings into an Intent. onCreate puts the
 * title in the title bar and forwards the conversation id and chat type to a ChatFragment as
 * arguments. When the activity is recreated, the fragment restored by the fragment manager is
 * reused instead of a second one being added. Pressing back in the title bar finishes the
 * activity.
 */
package com.seltevo.youni.activities.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.seltevo.youni.R;
import com.seltevo.youni.core.model.account.HuanxinAccount;

public class ChatActivity extends AppCompatActivity implements EaseTitleBar.OnBackPressListener {
    private ChatFragment chatFragment;

    private static final String CONVERSATION_ID = "conversationId";

    private static final String TITLE = "title";

    private static final String CHAT_TYPE = "chatType";

    private static final String SELF_AVATAR = "selfAvatar";

    private static final String TARGET_AVATAR = "targetAvatar";

    private ChatTitleBar titleBarMessage;

    public static Intent getChatActivityLaunchIntent(Context context, HuanxinAccount targetHuanxinAccount, String title, String selfAvatar, String targetAvatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(CONVERSATION_ID, targetHuanxinAccount.getHuanxinUsername());
        intent.putExtra(CHAT_TYPE, 1);
        intent.putExtra(TITLE, title);
        intent.putExtra(SELF_AVATAR, selfAvatar);
        intent.putExtra(TARGET_AVATAR, targetAvatar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_chat);

        titleBarMessage = findViewById(R.id.title_bar_message);
        titleBarMessage.getTitle().setTextSize(EaseCommonUtils.sp2px(this, 4.8f));
        titleBarMessage.setTitle(intent.getStringExtra(TITLE));
        titleBarMessage.setOnBackPressListener(this);
        chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(CONVERSATION_ID, intent.getStringExtra(CONVERSATION_ID));
        // The default of 1 matches the value the launch intent always writes, so a missing extra
        // gives the same chat type.
        args.putInt(CHAT_TYPE, intent.getIntExtra(CHAT_TYPE, 1));
        chatFragment.setArguments(args);
        // The fragment is added only on first creation. After recreation the fragment manager has
        // already restored the fragment in fl_fragment, and adding another would stack a
        // duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, chatFragment).commit();
        } else {
            // The fresh fragment built above is discarded here, and the field points to the
            // restored instance, which keeps its own saved arguments.
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        }
    }

    /**
     * This is called through the listener registered on titleBarMessage in onCreate.
     */
    @Override
    public void onBackPress(View view) {
        Log.d("ChatActivity", "finish clicked");
        finish();
    }
}
