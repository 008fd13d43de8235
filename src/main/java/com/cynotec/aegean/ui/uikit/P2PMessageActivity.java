package com.cynotec.aegean.ui.uikit;

import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;

/**
 * 聊天页面在AppPageCode（A0005）里的名字。页面本身是NimP2PMessageActivity，聊天都从那里打开
 */
public class P2PMessageActivity extends NimP2PMessageActivity {
}
