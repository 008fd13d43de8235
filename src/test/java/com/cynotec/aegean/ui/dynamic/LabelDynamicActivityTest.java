/*
 * Checks two lists built on the shared rv_base_recycler layout: LabelDynamicActivity filtered by
 * its tag extra, and MyDynamicActivity for the logged-in account. Posts are created with
 * DynamicFragmentTest.publish before a screen opens. Rows are driven through the popup window
 * behind their iv_report icon, which offers 举报 on someone else's post and 删除动态 on one's own.
 * Results are read from the DynamicAdapter's data and from the server's call log.
 */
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
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.service.dto.ShowDynamicDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The posts of one tag (report, the author's profile); my posts (publish button, no self-like,
 * delete after the confirmation, then the empty view).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelDynamicActivityTest {
    /**
     * Shadow of the application, which records started activities and the most recent PopupWindow.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private RecyclerView list;

    @Test
    public void listsOneTagWithReportAndProfile() {
        TestEnv.loggedOut();
        // A tag that is unique per run keeps posts from other tests out of the filtered list.
        String tag = "话题" + System.nanoTime();
        String author = TestEnv.login(true).getAccount();
        publish("一", tag, "", "IMAGETXT");
        publish("别的", "美食", "", "IMAGETXT");
        publish("二", tag, "", "IMAGETXT");
        // Logging in as a second account makes the viewer differ from the author.
        TestEnv.login(true);
        LabelDynamicActivity activity = Robolectric.buildActivity(LabelDynamicActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), LabelDynamicActivity.class).putExtra("tag", tag)).setup().get();
        list = activity.findViewById(R.id.rv_base_recycler);
        List<ShowDynamicDto> shown = ((DynamicAdapter) list.getAdapter()).getData();
        TestEnv.await(() -> shown.size() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // The later post 二 heads the list, and the size of 2 shows that 别的, filed under 美食, is
        // filtered out.
        assertEquals("二", shown.get(0).getContent());
        assertNotNull(find(activity.getWindow().getDecorView(), tag));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_report).performClick();
        TestEnv.await(() -> app.getLatestPopupWindow() != null);
        ((View) find(app.getLatestPopupWindow().getContentView(), "举报").getParent()).performClick();
        // The report removes the post from the viewer's list, leaving only 一.
        TestEnv.await(() -> shown.size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("一", shown.get(0).getContent());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row opens the author's profile, with the account passed under SpKey.ACCOUNT.
        Intent next = app.getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author, next.getStringExtra(SpKey.ACCOUNT));
    }

    /** Opens the row's delete action and answers the confirmation with the button of that text. */
    private void delete(String answer) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_report).performClick();
        TestEnv.await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        ((View) find(app.getLatestPopupWindow().getContentView(), "删除动态").getParent()).performClick();
        // The confirmation dialog is read right after the tap, with no wait.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "您确定删除这条动态吗？"));
        find(confirm.getWindow().getDecorView(), answer).performClick();
        // Either answer closes the dialog; only 确定 goes on to a request, as the unchanged call
        // count after 手滑了 shows.
        assertFalse(confirm.isShowing());
    }

    @Test
    public void listsMyPostsAndDeletesAfterConfirmation() {
        TestEnv.loggedOut();
        TestEnv.login(true);
        publish("旧的一条", "", "", "IMAGETXT");
        publish("新的一条", "", "", "IMAGETXT");
        MyDynamicActivity activity = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_base_recycler);
        DynamicAdapter adapter = (DynamicAdapter) list.getAdapter();
        // Row 0 holds the newer post, and on one's own post the iv_report icon stays visible so
        // that it can open the delete menu.
        TestEnv.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, adapter.getData().size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(find(first, "新的一条"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_report).getVisibility());

        // The call count taken here shows that the self-like and the cancelled delete send
        // nothing.
        int calls = TestEnv.server().calls().size();
        first.findViewById(R.id.tv_like_dynamic).performClick();
        assertTrue(toasted("不能给自己点赞哦"));
        delete("手滑了");
        // The condition is already true, so the looper idles once and runs anything the cancel
        // might have posted.
        TestEnv.await(() -> true);
        assertEquals(calls, TestEnv.server().calls().size());
        assertEquals(2, adapter.getData().size());

        delete("确定");
        // After one confirmed delete the older post moves up to row 0, which is awaited so that
        // the next delete acts on it.
        TestEnv.await(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("旧的一条", adapter.getData().get(0).getContent());
        delete("确定");
        TestEnv.await(() -> adapter.getData().isEmpty());
        // With the last post gone, the shared empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_base_recycler_empty).getVisibility());
        // the server agrees: a fresh load finds none
        MyDynamicActivity again = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        TestEnv.await(() -> again.findViewById(R.id.tv_base_recycler_empty).getVisibility() == View.VISIBLE);

        // The empty view's 发布动态 button starts DynamicIssueActivity.
        find(again.getWindow().getDecorView(), "发布动态").performClick();
        assertEquals(DynamicIssueActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
