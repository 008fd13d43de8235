/*
 * Drives MainActivity under Robolectric as a logged-in user with location granted, clicking each
 * bottom tab and checking which fragment is visible and how many requests its data path added on
 * TestEnv's server. Call counts are read before the activity is built, so the awaits measure only
 * this activity's requests. The tab helper idles the main looper after each click so the fragment
 * transaction has committed before visibility is read. The last checks show that revisiting a tab
 * resumes its existing fragment instead of loading again or adding a new one.
 */
package com.cynotec.aegean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.ui.uikit.RecentContactsFragment;
import com.cynotec.service.dto.LBSLocationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The main screen's four tabs show their fragments and drive their lazy loading. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Assigned inside the test before tab() is first used; tab() reads it both to click and to
     * list fragments.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    private static int calls(String path) {
        // Counts the recorded calls equal to the path with the dating-app-user/ prefix, so the
        // test compares counts before and after rather than absolute numbers.
        return Collections.frequency(TestEnv.server().calls(), "dating-app-user/" + path);
    }

    /** Chooses a tab and gives back the one fragment then shown. */
    private Fragment tab(int id) {
        activity.findViewById(id).performClick();
        // Runs pending main-looper work so the transaction triggered by the click has committed
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).collect(Collectors.toList());
        // Exactly one visible fragment shows that the other tabs' fragments are hidden, not merely
        // that the chosen one exists.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void tabsShowTheirFragmentsAndLoadLazily() {
        TestEnv.login(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gives LBSLocationType a coordinate before the activity starts, next to the location
        // permissions granted just above.
        LBSLocationType.getInstance().setLongitude(116.4);
        LBSLocationType.getInstance().setLatitude(39.9);
        // Baselines are taken before the activity is built, so each await below counts only
        // requests this activity makes.
        int discover = calls("user/listDiscover"), likedMe = calls("user/listPraiseMe");
        int feed = calls("user/listDynamic"), self = calls("user/getSelfInfo");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // discover first: its lazy load fetches the cards, its lazy resume who liked me
        assertTrue(tab(R.id.tv_tab_home) instanceof HomeFragment);
        TestEnv.await(() -> calls("user/listDiscover") == discover + 1 && calls("user/listPraiseMe") == likedMe + 1);

        assertTrue(tab(R.id.tv_tab_dynamic) instanceof DynamicFragment);
        TestEnv.await(() -> calls("user/listDynamic") == feed + 1);
        assertTrue(tab(R.id.tv_tab_message) instanceof RecentContactsFragment);
        assertTrue(tab(R.id.tv_tab_my) instanceof MyFragment);
        TestEnv.await(() -> calls("user/getSelfInfo") == self + 1);

        // shown again: resumed, not loaded again
        assertTrue(tab(R.id.tv_tab_home) instanceof HomeFragment);
        // On the second visit listPraiseMe rises to two while listDiscover stays at one, so
        // resuming repeats only the resume work.
        TestEnv.await(() -> calls("user/listPraiseMe") == likedMe + 2);
        assertEquals(discover + 1, calls("user/listDiscover"));
        assertTrue(tab(R.id.tv_tab_my) instanceof MyFragment);
        TestEnv.await(() -> calls("user/getSelfInfo") == self + 2);
        // Four fragments in all: each tab added its fragment once, and revisits reused it.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }
}
