/*
 * Books tickets through the whole screen flow and tests what follows: My Trips, opening a ticket,
 * cancelling with refunds by the policy, a second cancel, reading the journey date under another
 * locale, a refund the wallet refuses, and finding a ticket by its number. A credit to USER made
 * once before the class's tests pays for the bookings, each test books a different seat, and
 * wallet totals are read from the server's store.
 */
package com.torrovel.payismb2c.busbooking;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Activity.BusActivity;
import com.torrovel.payismb2c.busbooking.Activity.CancelTicketActivity;
import com.torrovel.payismb2c.busbooking.Activity.CancelTicketDetailsActivity;
import com.torrovel.payismb2c.busbooking.Activity.CancelTripActivity;
import com.torrovel.payismb2c.busbooking.Activity.MyTripsActivity;
import com.torrovel.payismb2c.busbooking.Activity.SelectSeatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketTest extends BusScreens {

    @BeforeClass
    public static void enoughInTheWallet() {
        // Runs once for the whole class, so every test spends from this same credit.
        server.store.credit(USER, 5000, false, "addmoney", "Money added to wallet", "razorpay");
    }

    private static CancelTicketDetailsActivity booked(LocalDate date, String leaves, String seat) {
        // booked always signs in USER, whoever was signed in before, and takes the first boarding
        // and dropping points.
        signIn(USER);
        return book(passengers(seatMap(date, leaves), seat));
    }

    private static MyTripsActivity trips() {
        BusActivity bus = busScreen();
        bus.findViewById(R.id.btnMyTrips).performClick();
        MyTripsActivity trips = next(bus, MyTripsActivity.class);
        // Waits until the loading dialog closes, so the list and its empty view are settled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return trips;
    }

    @Test
    public void myTripsListsTheTickets() {
        signIn("9123456780");
        // The empty list belongs to 9123456780; booked then signs in USER, so the trips read after
        // it are USER's.
        assertEquals(View.VISIBLE, trips().findViewById(R.id.empty_view).getVisibility());
        String ticketNo = text(booked(DAY, "06:00", "2"), R.id.txtticketNo);
        MyTripsActivity trips = trips();
        View trip = row(trips, R.id.recMyTripsList, 0);
        assertEquals(View.GONE, trips.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Booked", text(trip, R.id.txtStatus));
        assertEquals("Bengaluru", text(trip, R.id.txtSourceName));
        assertEquals("Chennai", text(trip, R.id.txtDestinationName));
        assertEquals("Green Line Travels", text(trip, R.id.txtOperatorName));
        // The trip's date format is checked only for ending in the year.
        assertTrue(text(trip, R.id.txtJourneyDate).endsWith(DAY.getYear() + ""));
        assertTrue(ticketNo.startsWith("TB"));
    }

    @Test
    public void aTripOpensItsTicket() {
        String ticketNo = text(booked(DAY, "06:00", "6"), R.id.txtticketNo);
        MyTripsActivity trips = trips();
        row(trips, R.id.recMyTripsList, 0).performClick();
        CancelTicketDetailsActivity ticket = ticket(trips);
        assertEquals("Ticket Details", text(ticket, R.id.toolbar_title));
        assertEquals(ticketNo, text(ticket, R.id.txtticketNo));
        assertEquals("6", text(ticket, R.id.txtSeats));
        assertEquals("Non-AC Seater (2+2)", text(ticket, R.id.txtBusType));
        assertNotNull(ticket.getIntent().getStringExtra("TRANSACTIONID"));
    }

    @Test
    public void cancellingRefundsTheWalletAndFreesTheSeat() {
        CancelTicketDetailsActivity ticket = booked(DAY, "06:00", "10");
        // The total is read after the booking's debit, so the refund can be measured against it.
        double paid = server.store.walletOf(USER).total();
        ticket.findViewById(R.id.btnCancel).performClick();
        CancelTripActivity trip = next(ticket, CancelTripActivity.class);
        assertEquals(text(ticket, R.id.txtticketNo), text(trip, R.id.txtTicketNo));
        assertEquals("10", text(trip, R.id.txtSeatNo));
        assertEquals("450.0", text(trip, R.id.txtAmount));
        trip.findViewById(R.id.btnCancelTicket).performClick();
        // DAY is three days ahead, at least 24 hours before departure, so the 90% band holds: 0.9
        // × 450 = 405.
        assertTrue(alert().endsWith("Return amount: 405.0"));
        assertEquals("Request Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(paid + 405, server.store.walletOf(USER).total(), 0.001);
        SelectSeatActivity map = seatMap(DAY, "06:00");
        // After the cancellation a new map draws seat 10 as available again.
        assertEquals(R.drawable.availableseats, shadowOf(seat(map.getWindow().getDecorView(), "10").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRefundFollowsThePolicyAndATicketCancelsOnce() {
        // Buses leave at 06:00, 14:00 and 22:00: today or tomorrow, one leaves 7 to 23 hours from now.
        LocalDate date = null;
        String leaves = null;
        // Scans each time today and tomorrow and keeps the last departure whose whole hours from
        // now fall in 7 to 22, inside the 6 to 24 hour band with an hour's margin at each end.
        // Departures come every 8 hours and the window spans 16, so one is always found. At 10:00,
        // for example, 06:00 tomorrow (20 h) matches and then 22:00 today (12 h) overwrites it.
        for (String time : new String[]{"06:00", "14:00", "22:00"}) {
            for (LocalDate day = LocalDate.now(); !day.isAfter(LocalDate.now().plusDays(1)); day = day.plusDays(1)) {
                long hours = Duration.between(LocalDateTime.now(), day.atTime(LocalTime.parse(time))).toMinutes() / 60;
                if (hours >= 7 && hours < 23) {
                    date = day;
                    leaves = time;
                }
            }
        }
        // The 22:00 bus is a sleeper with berths named L..., so it needs a berth number in place
        // of a seat.
        CancelTicketDetailsActivity ticket = booked(date, leaves, leaves.equals("22:00") ? "L7" : "7");
        ticket.findViewById(R.id.btnCancel).performClick();
        CancelTripActivity trip = next(ticket, CancelTripActivity.class);
        double fare = Double.parseDouble(text(trip, R.id.txtAmount));
        trip.findViewById(R.id.btnCancelTicket).performClick();
        // The 50% band gives half the fare; fare / 2 is a double, so 450 would print as "225.0".
        assertTrue(alert().endsWith("Return amount: " + fare / 2));
        double refunded = server.store.walletOf(USER).total();

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The same ticket is cancelled a second time: it is refused and the wallet total stays
        // where the first refund left it.
        trip.findViewById(R.id.btnCancelTicket).performClick();
        assertEquals("Ticket " + text(ticket, R.id.txtticketNo) + " is already cancelled", alert());
        assertEquals("Request Failure", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(refunded, server.store.walletOf(USER).total(), 0.001);
    }

    @Test
    public void theJourneyDateIsReadOnAnyDeviceAndSentWhole() {
        // The 4th: the cancellation names the day 04.
        CancelTicketDetailsActivity ticket = booked(LocalDate.now().plusMonths(1).withDayOfMonth(4), "06:00", "11");
        ticket.findViewById(R.id.btnCancel).performClick();
        Intent toTrip = shadowOf(ticket).getNextStartedActivity();
        // The date without its day's suffix, read on a device set to French.
        toTrip.putExtra("JOURNEYDATE", toTrip.getStringExtra("JOURNEYDATE").replaceFirst("(\\d)(st|nd|rd|th)", "$1"));
        Locale device = Locale.getDefault();
        // The French default holds only while the screen is built and parses the date; finally
        // restores the device locale so later tests aren't affected.
        Locale.setDefault(Locale.FRANCE);
        CancelTripActivity trip;
        try {
            trip = Robolectric.buildActivity(CancelTripActivity.class, toTrip).setup().get();
        } finally {
            Locale.setDefault(device);
        }
        trip.findViewById(R.id.btnCancelTicket).performClick();
        assertTrue(alert().endsWith("Return amount: 405.0"));
    }

    @Test
    public void aRefundTheWalletRefusesIsShownAsAFailure() {
        CancelTicketDetailsActivity ticket = booked(DAY, "06:00", "15");
        // The booking's debit was given back already, so the wallet refuses to refund it again.
        server.store.transaction(ticket.getIntent().getStringExtra("TRANSACTIONID")).addProperty("refunded", "450");
        ticket.findViewById(R.id.btnCancel).performClick();
        CancelTripActivity trip = next(ticket, CancelTripActivity.class);
        trip.findViewById(R.id.btnCancelTicket).performClick();
        assertEquals(trip.getString(R.string.server_refused), alert());
        assertEquals(trip.getString(R.string.failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aTicketIsFoundByItsNumber() {
        CancelTicketDetailsActivity booking = booked(DAY, "06:00", "14");
        String ticketNo = text(booking, R.id.txtticketNo);
        BusActivity bus = busScreen();
        // The cancel button on BusActivity opens the lookup screen, which takes a ticket number.
        bus.findViewById(R.id.btnCancel).performClick();
        CancelTicketActivity find = next(bus, CancelTicketActivity.class);
        type(find, R.id.editTicketNo, ticketNo);
        find.findViewById(R.id.btnSubmit).performClick();
        CancelTicketDetailsActivity ticket = ticket(find);
        assertEquals("Ticket Details", text(ticket, R.id.toolbar_title));
        assertEquals(ticketNo, text(ticket, R.id.txtticketNo));
        assertEquals("14", text(ticket, R.id.txtSeats));
        // As from My Trips, the booking's transaction goes on, which a cancellation refunds.
        assertEquals(booking.getIntent().getStringExtra("TRANSACTIONID"), ticket.getIntent().getStringExtra("TRANSACTIONID"));

        // An unknown number still opens the ticket screen; it alerts, and its OK button goes back
        // to the lookup screen.
        type(find, R.id.editTicketNo, "TB000000");
        find.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        CancelTicketDetailsActivity unknown = next(find, CancelTicketDetailsActivity.class);
        assertEquals("Please check the Ticket Number", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CancelTicketActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
    }
}
