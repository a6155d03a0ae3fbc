/*
 * Tests how SelectSeatActivity places and draws the seats of seater, sleeper and mixed buses, how
 * a selection is capped and priced, and that a booked seat is closed to everyone after. Seats are
 * found by number in the window's view tree; the helpers then read the drawable resource a seat
 * was created from and the id of the row container holding it. Each map comes from
 * BusScreens.seatMap, which waits until the progress view is gone.
 */
package com.torrovel.payismb2c.busbooking;

import android.view.View;
import android.view.ViewGroup;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Activity.MyTripsActivity;
import com.torrovel.payismb2c.busbooking.Activity.SeatImage;
import com.torrovel.payismb2c.busbooking.Activity.SelectSeatActivity;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeatMapTest extends BusScreens {

    /**
     * Searches the whole window, so a seat counts as found only while its own view is VISIBLE; it
     * yields null otherwise.
     */
    private static SeatImage seat(SelectSeatActivity map, String number) {
        return seat(map.getWindow().getDecorView(), number);
    }

    private static int image(SelectSeatActivity map, String number) {
        // Robolectric's drawable shadow records the resource a drawable was loaded from, so seat
        // states are compared as resource ids.
        return shadowOf(seat(map, number).getDrawable()).getCreatedFromResId();
    }

    /** The container the seat is drawn in. */
    private static int rowOf(SelectSeatActivity map, String number) {
        // A seat's image sits in a cell whose parent is the row container, so two parent hops give
        // that row's id.
        return ((View) seat(map, number).getParent().getParent()).getId();
    }

    private static int shown(SelectSeatActivity map, int id) {
        return map.findViewById(id).getVisibility();
    }

    @Test
    public void eachLayoutIsDrawnInItsMode() {
        signIn(USER);
        // Seater: one block of rows, row 1 at the bottom; the lone back seat sits under row 2's last column.
        SelectSeatActivity seater = seatMap(DAY, "06:00");
        assertEquals(View.VISIBLE, shown(seater, R.id.lower_birth_seater));
        assertEquals(View.GONE, shown(seater, R.id.sleeper_lower_upper));
        assertEquals(R.id.row5, rowOf(seater, "1"));
        assertEquals(R.id.row1, rowOf(seater, "24"));
        // Seat 25 is the sixth child (index 5) of row3.
        assertEquals(seat(seater, "25"), ((ViewGroup) seater.findViewById(R.id.row3)).getChildAt(5).findViewById(R.id.img));
        assertEquals(R.drawable.ladiesseat, image(seater, "1"));
        assertEquals(R.drawable.availableseats, image(seater, "5"));
        // Sleeper: the lower deck's berths, the upper deck behind its tab.
        SelectSeatActivity sleeper = seatMap(DAY, "22:00");
        assertEquals(View.VISIBLE, shown(sleeper, R.id.lower_birth));
        assertEquals(View.GONE, shown(sleeper, R.id.upper_birth));
        assertEquals(View.GONE, shown(sleeper, R.id.lower_birth_seater));
        assertEquals(R.id.lower_row4, rowOf(sleeper, "L1"));
        assertEquals(R.id.lower_row1, rowOf(sleeper, "L11"));
        assertEquals(R.drawable.berthavailable, image(sleeper, "L1"));
        assertEquals(R.drawable.berthladies, image(sleeper, "L11"));
        // The upper tab swaps the decks: the upper one shows and the lower one is hidden.
        sleeper.findViewById(R.id.upper).performClick();
        assertEquals(View.VISIBLE, shown(sleeper, R.id.upper_birth));
        assertEquals(View.GONE, shown(sleeper, R.id.lower_birth));
        assertEquals(R.id.upper_row5, rowOf(sleeper, "U1"));
        // Mixed: seats and berths on the lower deck, berths above.
        SelectSeatActivity mixed = seatMap(DAY, "14:00");
        assertEquals(View.VISIBLE, shown(mixed, R.id.lower_birth_seater));
        assertEquals(View.GONE, shown(mixed, R.id.lower_birth));
        assertEquals(R.id.row5, rowOf(mixed, "1"));
        assertEquals(R.drawable.ladiesseat, image(mixed, "1"));
        // On the mixed bus, berth L1 sits in row2 of the seater block, next to the ordinary seats.
        assertEquals(R.id.row2, rowOf(mixed, "L1"));
        assertEquals(R.drawable.berthavailable, image(mixed, "L1"));
        assertEquals(R.id.upper_row5, rowOf(mixed, "U1"));
        // Sleeper without a lower row 4: row 5 fills the back row, the lone middle berth sits at its end.
        SelectSeatActivity lone = seatMap(services("103", "101", DAY), "20:00");
        assertEquals(R.id.lower_row1, rowOf(lone, "L12"));
        // Berth L11 is the fifth child (index 4) of lower_row2.
        assertEquals(seat(lone, "L11"), ((ViewGroup) lone.findViewById(R.id.lower_row2)).getChildAt(4).findViewById(R.id.img));
        tap(lone, "L11");
        // The seat list puts a comma after every seat number, the last one included.
        assertEquals("L11,", text(lone, R.id.textTotalSeats));
    }

    @Test
    public void selectionIsCappedAndTotalled() {
        signIn(USER);
        SelectSeatActivity map = seatMap(DAY, "22:00");
        // Done with nothing picked is refused with a toast.
        map.findViewById(R.id.btnDone).performClick();
        assertEquals("please select a seat", ShadowToast.getTextOfLatestToast());
        tap(map, "L1");
        map.findViewById(R.id.upper).performClick();
        tap(map, "U1");
        assertEquals("L1,U1,", text(map, R.id.textTotalSeats));
        // L1 plus U1 gives 1750 and U1 alone 850, so L1 costs 900; fares print as doubles, hence
        // the ".0".
        assertEquals("₹ 1750.0", text(map, R.id.textBaseFareAmount));
        tap(map, "L1");
        assertEquals("U1,", text(map, R.id.textTotalSeats));
        assertEquals("₹ 850.0", text(map, R.id.textBaseFareAmount));
        // U2 to U6 bring the count to six; the tap on U7 is refused with a toast and leaves U7
        // unselected, so the total stays 6 × 850 = 5100.
        tap(map, "U2", "U3", "U4", "U5", "U6", "U7");
        assertEquals("Maximumum no of seats available for booking is 6", ShadowToast.getTextOfLatestToast());
        assertFalse(seat(map, "U7").getIsSelected());
        assertEquals("U1,U2,U3,U4,U5,U6,", text(map, R.id.textTotalSeats));
        assertEquals("₹ 5100.0", text(map, R.id.textBaseFareAmount));
    }

    @Test
    public void aBookedSeatIsTakenForEveryoneElse() {
        String other = "9123456780";
        // The other user is credited and opens the 06:00 map before USER books seat 13, so that
        // map still shows 13 free.
        server.store.credit(other, 500, false, "addmoney", "Money added to wallet", "razorpay");
        signIn(other);
        SelectSeatActivity seenBefore = seatMap(DAY, "06:00");
        signIn(USER);
        book(passengers(seatMap(DAY, "06:00"), "13"));

        SelectSeatActivity now = seatMap(DAY, "06:00");
        assertEquals(R.drawable.unavailableseat, image(now, "13"));
        // A tap on a booked seat selects nothing.
        seat(now, "13").performClick();
        assertEquals("", text(now, R.id.textTotalSeats));

        // Picked on a map drawn before the booking, the seat is refused when blocked: no ticket, and the
        // wallet debit made before the block is given back.
        signIn(other);
        // Writes the wallet balance the app keeps in its preferences; the check further down
        // expects the server's total to come out at this same 600.0.
        PreferenceHelper.getInstance(now).writePreference("WALLET_TOTAL_CASH", "600.0");
        // Counting the block requests already answered lets the wait below spot the one this
        // booking sends, not USER's earlier one.
        int blocks = server.answered("POST /blockSeats");
        fill(passengers(seenBefore, "13"));
        waitFor(() -> server.answered("POST /blockSeats") == blocks + 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(600.0, server.store.walletOf(other).total(), 0.001);
        MyTripsActivity trips = Robolectric.buildActivity(MyTripsActivity.class).setup().get();
        // My Trips for the other user shows its empty view: the refused block left no ticket
        // behind.
        waitFor(() -> trips.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
