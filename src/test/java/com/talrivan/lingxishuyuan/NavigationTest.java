/*
 * Checks the navigation graph on its own: a NavHostFragment built from nav_graph is attached to a
 * plain FragmentActivity. The button on each of the two fragments must lead to the other.
 * commitNow attaches the host synchronously, so its NavController exists at once.
 */
package com.talrivan.lingxishuyuan;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void eachFragmentButtonNavigatesToTheOther() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment navHost = NavHostFragment.create(R.xml.nav_graph);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow();
        NavController nav = navHost.getNavController();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());

        host.findViewById(R.id.button_first).performClick();
        // Navigation runs as a fragment transaction, and executing the pending ones puts the next
        // fragment in place so that its button can be found.
        navHost.getChildFragmentManager().executePendingTransactions();
        assertEquals(R.id.SecondFragment, nav.getCurrentDestination().getId());

        host.findViewById(R.id.button_second).performClick();
        navHost.getChildFragmentManager().executePendingTransactions();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
    }
}
