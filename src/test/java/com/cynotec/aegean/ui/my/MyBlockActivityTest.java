/*
 * Creates three accounts, and the last one, which holds the session, blocks the first two through
 * the API. The test then opens MyBlockActivity, unblocks the first row, and checks that both the
 * on-screen list and the server's listBlock result keep only the other user.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.service.ObservableAPI;
import com.cynotec.service.dto.ListUserDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The blocked users, and unblocking a row removes it here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyBlockActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    public void unblockRemovesTheRow() {
        // These two accounts get blocked; the third login below holds the session, so the blocks
        // and the shown list belong to it.
        String first = TestEnv.login(true).getAccount();
        String second = TestEnv.login(true).getAccount();
        TestEnv.login(true);
        ObservableAPI api = RetrofitHandler.getInstance().getAPIService();
        api.blockUser(first, "NORMAL").blockingFirst();
        api.blockUser(second, "NORMAL").blockingFirst();

        RecyclerView rv = SeenMeActivityTest.rowsOf(MyBlockActivity.class, 2);
        // The second row's account is read before the click, because unblocking row 0 should leave
        // it as the only remaining entry.
        String kept = ((MyBlockActivity) rv.getContext()).mDataList.get(1).getAccount();
        rv.getChildAt(0).findViewById(R.id.btn_relieve).performClick();
        TestEnv.await(() -> rv.getAdapter().getItemCount() == 1);

        Map<String, Object> query = new HashMap<>();
        query.put("page", 0);
        query.put("pageSize", 10);
        // Page 0 with size 10 has room for both entries, so this one page holds the whole
        // server-side block list.
        List<ListUserDto> left = api.listBlock(query).blockingFirst().getData();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getAccount());
    }
}
