/*
 * Follows a bus booking through the BusScreens helpers: seat map, boarding and dropping points,
 * passenger details, wallet payment and the ticket screen. The first test checks the point lists,
 * the extras passed on, and that passenger rows follow the tap order, with a ladies seat fixed to
 * female. The others check three things. A booking debits the wallet and links the ticket to that
 * debit; each failing server step closes the please-wait dialog; and a wallet short of the fare
 * offers to add money, then books once the balance is raised. Each test signs in before opening
 * the seat map.
 */
package com.torrovel.payismb2c.busbooking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.activities.AddMoneyActivity;
import com.torrovel.payismb2c.busbooking.Activity.BoardingPointActivity;
import com.torrovel.payismb2c.busbooking.Activity.CancelTicketDetailsActivity;
import com.torrovel.payismb2c.busbooking.Activity.DroppingPointActivity;
import com.torrovel.payismb2c.busbooking.Activity.PassengerDetailsActivity;
import com.torrovel.payismb2c.busbooking.Activity.SelectSeatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends BusScreens {

    /**
     * This number's wallet holds 100, which the last test finds too little for seat 21.
     */
    private static final String SHORT = "9123456780";

    @Test
    public void boardingAndDroppingPointsAreListedAndPassedOn() {
        signIn(USER);
        SelectSeatActivity map = seatMap(DAY, "06:00");
        // Seat 5 is tapped before seat 1, and the passenger rows below must follow that order.
        tap(map, "5", "1");
        map.findViewById(R.id.btnDone).performClick();
        BoardingPointActivity boarding = next(map, BoardingPointActivity.class);
        View silkBoard = row(boarding, R.id.listBoardingPoints, 1);
        assertEquals("Majestic", text(row(boarding, R.id.listBoardingPoints, 0), R.id.txtBoardingPoint));
        assertEquals("Silk Board", text(silkBoard, R.id.txtBoardingPoint));
        assertEquals("06:40", text(silkBoard, R.id.txtBoardingTime));
        silkBoard.performClick();
        DroppingPointActivity dropping = next(boarding, DroppingPointActivity.class);
        View koyambedu = row(dropping, R.id.listDroppingPoints, 1);
        assertEquals("Poonamallee", text(row(dropping, R.id.listDroppingPoints, 0), R.id.txtBoardingPoint));
        assertEquals("Koyambedu", text(koyambedu, R.id.txtBoardingPoint));
        assertEquals("12:00", text(koyambedu, R.id.txtBoardingTime));
        koyambedu.performClick();
        Intent toPassengers = shadowOf(dropping).peekNextStartedActivity();
        // The extras carry point codes, not the names shown in the lists.
        assertEquals("B202", toPassengers.getStringExtra("BOARDING"));
        assertEquals("D202", toPassengers.getStringExtra("DROPPING"));
        // One row a seat, in the order tapped; seat 1 is a ladies seat: female, fixed.
        ViewGroup rows = (ViewGroup) next(dropping, PassengerDetailsActivity.class).findViewById(R.id.layPassengerBlock);
        assertEquals("Seat 5", text(rows.getChildAt(0), R.id.seatNo));
        assertTrue(((RadioButton) rows.getChildAt(0).findViewById(R.id.radio_male)).isChecked());
        assertEquals("Seat 1", text(rows.getChildAt(1), R.id.seatNo));
        RadioButton female = (RadioButton) rows.getChildAt(1).findViewById(R.id.radio_female);
        assertTrue(female.isChecked() && !female.isEnabled());
    }

    @Test
    public void bookingPaysFromTheWalletAndShowsTheTicket() {
        signIn(USER);
        PassengerDetailsActivity details = passengers(seatMap(DAY, "06:00"), "9");
        // One seat costs 450, shown with one decimal.
        assertEquals("₹ 450.0", text(details, R.id.textNetTotal));
        // A passenger without a name stops the booking before it begins.
        type(details, R.id.editEmail, "asha@mail.example");
        type(details, R.id.editMobile, USER);
        ShadowAlertDialog.reset();
        details.findViewById(R.id.btnSeatBlock).performClick();
        View row = ((ViewGroup) details.findViewById(R.id.layPassengerBlock)).getChildAt(0);
        // The missing name is flagged on the field itself and no alert appears, so the booking
        // never started.
        assertEquals("Enter Full Name", ((EditText) row.findViewById(R.id.editFullName)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        CancelTicketDetailsActivity ticket = book(details);
        assertEquals("Congratulations", text(ticket, R.id.toolbar_title));
        String shown = text(ticket, R.id.txtSuccessJourneyDate);
        assertTrue(shown, shown.startsWith("Booked, " + DAY.format(DateTimeFormatter.ofPattern("EEE, dd", Locale.US)))
                && shown.endsWith(DAY.format(DateTimeFormatter.ofPattern(" MMM yyyy", Locale.US))));
        assertEquals("9", text(ticket, R.id.txtSeats));
        assertEquals("Passenger 1", text(ticket, R.id.txtPassengerName));
        assertEquals("Majestic", text(ticket, R.id.txtBoardingPT));
        assertEquals("06:00", text(ticket, R.id.txtBoardTime));
        assertEquals("Green Line Travels", text(ticket, R.id.txtOperatorName));
        assertEquals("450.0", text(ticket, R.id.txtTotal));
        // The wallet ends at 50, so it held 500 before the 450 fare was debited.
        assertEquals(50.0, server.store.walletOf(USER).total(), 0.001);
        String debit = server.store.transactionsOf(USER).get(0).get("_id").getAsString();
        // The newest transaction is the debit, and its id reaches the ticket screen as
        // TRANSACTIONID.
        assertEquals(debit, ticket.getIntent().getStringExtra("TRANSACTIONID"));
    }

    @Test
    public void aStepThatFailsClosesThePleaseWait() {
        String number = "9000000001";
        // The 1000 added covers the fare, so only the failing call can stop the booking.
        server.store.credit(number, 1000, false, "addmoney", "Money added to wallet", "razorpay");
        signIn(number);
        PassengerDetailsActivity details = passengers(seatMap(DAY, "06:00"), "17");
        // The balance check, the wallet debit and the confirmation each fail once, the server being down.
        for (String call : new String[]{"GET /walletBalance/" + number, "POST /mobileRechargeTransaction", "POST /confirmSeatBooking"}) {
            // Only one call fails in each pass and it is restored afterwards, so the next pass can
            // get past that step to the next one.
            server.down.add(call);
            fill(details);
            // After fill the latest dialog is the please-wait one, and the pass ends once it
            // closes.
            Dialog wait = ShadowDialog.getLatestDialog();
            waitFor(() -> !wait.isShowing());
            server.down.remove(call);
        }
    }

    @Test
    public void aShortWalletOffersToAddMoney() {
        signIn(SHORT);
        PassengerDetailsActivity details = passengers(seatMap(DAY, "06:00"), "21");
        fill(details);
        assertEquals("Please add cash to your wallet", alert());
        // The positive button leads to AddMoneyActivity; idling runs the start the click posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AddMoneyActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The refused attempt debited nothing.
        assertEquals(100.0, server.store.walletOf(SHORT).total(), 0.001);

        // Money added, Book Now again books the seat for one passenger.
        server.store.walletOf(SHORT).mycash = 1000;
        // Setting mycash on the server's wallet to 1000 is enough for the same details screen to
        // book on the next tap.
        details.findViewById(R.id.btnSeatBlock).performClick();
        assertEquals("Passenger 1", text(ticket(details), R.id.txtPassengerName));
    }
}
