package com.cynotec.aegean.ui.dynamic;

import static com.cynotec.aegean.ui.main.DynamicFragmentTest.find;
import static com.cynotec.aegean.ui.main.DynamicFragmentTest.publish;
import static com.cynotec.aegean.ui.main.DynamicFragmentTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** J14: my posts list, publish button, like refused, delete after the confirmation, empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {
    private MyDynamicActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        TestEnv.login(true);
        publish("旧的一条", "", "", "IMAGETXT");
        publish("新的一条", "", "", "IMAGETXT");
        activity = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_base_recycler);
        TestEnv.await(() -> list.findViewHolderForAdapterPosition(0) != null);
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Opens the row's delete action and answers the confirmation with the given button text. */
    private void delete(int position, String answer) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_report).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestEnv.await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        ((View) find(app.getLatestPopupWindow().getContentView(), "删除动态").getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "您确定删除这条动态吗？"));
        find(confirm.getWindow().getDecorView(), answer).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void listsMyPostsAndDeletesAfterConfirmation() {
        assertEquals(2, adapter().getData().size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(find(first, "新的一条"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_report).getVisibility());

        int calls = TestEnv.server().calls().size();
        first.findViewById(R.id.tv_like_dynamic).performClick();
        assertTrue(toasted("不能给自己点赞哦"));

        delete(0, "手滑了");
        TestEnv.await(() -> true);
        assertEquals(calls, TestEnv.server().calls().size());
        assertEquals(2, adapter().getData().size());

        delete(0, "确定");
        TestEnv.await(() -> adapter().getData().size() == 1);
        assertNotNull(find(list.findViewHolderForAdapterPosition(0).itemView, "旧的一条"));
        delete(0, "确定");
        TestEnv.await(() -> adapter().getData().isEmpty());
        TestEnv.await(() -> find(list, activity.getString(R.string.core_empty_data)) != null);

        // the server agrees: a fresh load finds none
        activity.recreate();
        TestEnv.await(() -> find(activity.getWindow().getDecorView(), activity.getString(R.string.core_empty_data)) != null);
    }

    @Test
    public void footerButtonOpensPublish() {
        find(list, "发布动态").performClick();
        assertEquals(DynamicIssueActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
