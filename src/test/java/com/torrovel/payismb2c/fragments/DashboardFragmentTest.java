/*
 * Checks the dashboard fragment shown on the main screen. Each shortcut tile opens its own screen
 * and back returns to the dashboard, and scrolling the card list hides the shortcut sheet while
 * the floating button brings it back. Each test starts from a signed-in MainActivity built in
 * openMain, and shown() reads the current fragment from the container only after idling the main
 * looper.
 */
package com.torrovel.payismb2c.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.activities.MainActivity;
import com.torrovel.payismb2c.activities.SendMoneyActivity;
import com.torrovel.payismb2c.busbooking.Activity.BusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's shortcut sheet. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends ServerTest {

    /**
     * Main screen, built fresh for each test by openMain.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        // Signing in comes before setup so the activity is created for a signed-in user.
        signIn(USER);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Fragment transactions commit on the main looper, so idling first makes a replace done by
        // a tap or by back visible to the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the tile on the dashboard now shown. */
    private void tap(int tile) {
        // The tile is looked up in the view of the fragment shown now, so the call fails if that
        // fragment has no view with this id.
        shown().getView().findViewById(tile).performClick();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // tiles and screens are parallel arrays, so tile i must open screens[i]. The water bill
        // tile opens LandlineFragment.
        int[] tiles = {R.id.rel_mobile, R.id.rel_dth, R.id.rel_datacard, R.id.rel_gas, R.id.rel_electricity,
                R.id.rel_waterbill, R.id.rel_insurance};
        Class<?>[] screens = {MobileFragment.class, DthFragment.class, DataCardFragment.class, GasBillFragment.class,
                ElectricityFragment.class, LandlineFragment.class, InsuranceFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            assertEquals(screens[i], shown().getClass());
            // Going back after each tile restores the dashboard so the next tile can be found.
            main.onBackPressed();
            assertTrue(shown() instanceof DashboardFragment);
        }

        tap(R.id.rel_bus);
        // The bus tile starts its activity with a plain start. Transfer and add money start theirs
        // for a result, so each is read from a different queue.
        assertEquals(BusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.rel_transferbtn);
        Intent send = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SendMoneyActivity.class.getName(), send.getComponent().getClassName());
        // The send screen must receive the wallet total as an extra.
        assertTrue(send.hasExtra("WALLET_TOTAL"));
        tap(R.id.rel_addmoney);
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddMoneyActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void scrollingHidesTheSheetAndTheFabBringsItBack() {
        View view = shown().getView();
        View sheet = view.findViewById(R.id.bottom_sheet);
        View fab = view.findViewById(R.id.fab);
        RecyclerView list = view.findViewById(R.id.rvUserProfile);
        assertEquals(View.VISIBLE, sheet.getVisibility());

        // dispatchOnScrolled is reached by reflection to deliver a 40-pixel downward scroll (dx 0,
        // dy 40) to the list's scroll listeners, with no layout or touch events.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrolled",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 40));
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // The button reverses the swap: the sheet shows again, the button hides, and the sheet's
        // behavior must not be left hidden.
        fab.performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        assertTrue(BottomSheetBehavior.from(sheet).getState() != BottomSheetBehavior.STATE_HIDDEN);
    }
}
