/*
 * Hosts the chat fragment and keeps the title in step with it. onCreate sets the account as a
 * provisional title, then reuses a fragment the fragment manager has restored into the container,
 * or creates one from a copy of the intent extras. setOtherUserInfo later replaces that title with
 * the nickname. The up arrow routes through onBackPressed, so both paths let the fragment handle
 * the press first. chatOf builds a session container from a running chat screen for actions that
 * have none.
 */
package com.cynotec.aegean.ui.uikit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cynotec.aegean.R;
import com.cynotec.aegean.ui.uikit.NimMessageFragment;
import com.cynotec.service.dto.OthersPageDto;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 单聊页面：标题显示对方昵称（资料取到前是账号），下面是NimMessageFragment。启动参数"account"（对方账号）和"type"
 * （SessionTypeEnum）原样作为fragment的参数；返回键先交给fragment（收起输入面板）。
 */
public class NimP2PMessageActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private NimMessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_p2p_message);
        setTitle(getIntent().getStringExtra(EXTRA_ACCOUNT));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After a configuration change or restore, the manager has already re-added the fragment,
        // so creating another here would stack a second one.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_im_p2p_fragment);
        if (existing instanceof NimMessageFragment) {
            messageFragment = (NimMessageFragment) existing;
        } else {
            messageFragment = new NimMessageFragment();
            // Copying the extras keeps later changes to the intent out of the fragment's
            // arguments; with no extras the fragment gets an empty bundle.
            Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            messageFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_im_p2p_fragment, messageFragment).commit();
        }
    }

    /** Called by the fragment once the other user's page has loaded. */
    public void setOtherUserInfo(OthersPageDto otherUserInfo) {
        // A null profile or an empty nickname keeps the current title.
        if (otherUserInfo != null && !TextUtils.isEmpty(otherUserInfo.getNickName())) {
            setTitle(otherUserInfo.getNickName());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The press is forwarded only to an attached fragment, and the fragment returns true when
        // it has used the press up.
        if (messageFragment != null && messageFragment.isAdded() && messageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The session shown by a chat screen, or null when the activity is none. */
    public static Container chatOf(Activity activity) {
        if (!(activity instanceof NimP2PMessageActivity)) {
            return null;
        }
        NimP2PMessageActivity chat = (NimP2PMessageActivity) activity;
        // The session type comes from the type extra, so a screen started without that extra
        // yields a container with a null type.
        return new Container(chat, chat.getIntent().getStringExtra(EXTRA_ACCOUNT),
                (SessionTypeEnum) chat.getIntent().getSerializableExtra(EXTRA_TYPE), chat.messageFragment, true);
    }
}
