package com.cynotec.aegean.ui.dynamic;

import static com.cynotec.aegean.ui.main.DynamicFragmentTest.find;
import static com.cynotec.aegean.ui.main.DynamicFragmentTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.service.dto.ShowDynamicDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.List;

/** J14: the posts of one tag, with like (once), report, chat and the author's profile. */
@RunWith(RobolectricTestRunner.class)
public class LabelDynamicActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsOneTagWithLikeReportChatAndProfile() {
        String tag = "话题" + System.nanoTime();
        String author = TestEnv.login(true).getAccount();
        publish("一", tag, "", "IMAGETXT");
        publish("不同话题", "美食", "", "IMAGETXT");
        publish("二", tag, "", "IMAGETXT");
        TestEnv.login(true);
        LabelDynamicActivity activity = Robolectric.buildActivity(LabelDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LabelDynamicActivity.class).putExtra("tag", tag)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_base_recycler);
        List<ShowDynamicDto> shown = ((BaseQuickAdapter<ShowDynamicDto, ?>) list.getAdapter()).getData();
        TestEnv.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, shown.size());
        assertEquals("二", shown.get(0).getContent());
        assertNotNull(find(activity.getWindow().getDecorView(), tag));

        View like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_dynamic);
        like.performClick();
        TestEnv.await(() -> shown.get(0).isLike());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_dynamic).performClick();
        TestEnv.await(() -> true);
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_like_dynamic)).getText().toString());
        assertEquals(1, Collections.frequency(TestEnv.server().calls(), "dating-app-user/user/praiseUser"));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_report).performClick();
        TestEnv.await(() -> app.getLatestPopupWindow() != null);
        ((View) find(app.getLatestPopupWindow().getContentView(), "举报").getParent()).performClick();
        TestEnv.await(() -> shown.size() == 1);
        assertEquals("二", shown.get(0).getContent());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chart).performClick();
        TestEnv.await(() -> TestEnv.server().calls().contains("dating-im/im/user/chatInit"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next;
        while ((next = app.getNextStartedActivity()) != null && !OtherUserActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertTrue(next != null && author.equals(next.getStringExtra(SpKey.ACCOUNT)));
    }
}
