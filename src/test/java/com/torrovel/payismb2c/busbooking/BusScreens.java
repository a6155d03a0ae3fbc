package com.torrovel.payismb2c.busbooking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.busbooking.Activity.AvailableServicesActivity;
import com.torrovel.payismb2c.busbooking.Activity.BoardingPointActivity;
import com.torrovel.payismb2c.busbooking.Activity.BusActivity;
import com.torrovel.payismb2c.busbooking.Activity.CancelTicketDetailsActivity;
import com.torrovel.payismb2c.busbooking.Activity.DroppingPointActivity;
import com.torrovel.payismb2c.busbooking.Activity.PassengerDetailsActivity;
import com.torrovel.payismb2c.busbooking.Activity.SeatImage;
import com.torrovel.payismb2c.busbooking.Activity.SelectSeatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the bus screens as a user does, against the backend stand-in. Seed route Bengaluru (101) to
 * Chennai (102): buses at 06:00 (seater, 450 a seat), 14:00 (seats and berths), 22:00 (sleeper).
 */
public abstract class BusScreens extends ServerTest {

    /** Far enough ahead for every service: over 24 hours before departure. */
    protected static final LocalDate DAY = LocalDate.now().plusDays(3);

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The row at the position once the list shows it. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        waitFor(() -> {
            list.scrollToPosition(position);
            idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** BusActivity as the dashboard's bus tile opens it, with the stations loaded. */
    protected static BusActivity busScreen() {
        BusActivity bus = Robolectric.buildActivity(BusActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return bus;
    }

    /** The latest alert's message once it shows. */
    protected static String alert() {
        waitFor(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return alert != null && alert.isShowing() && !(alert instanceof ProgressDialog);
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The cards of a search between the stations as BusActivity starts it (the names only title it). */
    protected static AvailableServicesActivity services(String from, String to, LocalDate date) {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AvailableServicesActivity.class)
                .putExtra("SOURCE_STATION_NAME", "Bengaluru").putExtra("SOURCE_STATION_ID", from)
                .putExtra("DESTINATION_STATION_NAME", "Chennai").putExtra("DESTINATION_STATION_ID", to)
                .putExtra("JOURNEY_DATE", date.toString());
        return Robolectric.buildActivity(AvailableServicesActivity.class, search).setup().get();
    }

    /** The card of the bus that leaves at the time (06:00 seater, 14:00 seater/sleeper, 22:00 sleeper). */
    protected static View card(AvailableServicesActivity list, String leaves) {
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.recAvailableServices);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        for (int i = 0; ; i++) {
            View card = row(list, R.id.recAvailableServices, i);
            if (((TextView) card.findViewById(R.id.textStartEndTime)).getText().toString().startsWith(leaves)) {
                return card;
            }
        }
    }

    /** The seat map of the Bengaluru to Chennai bus that leaves at the time, drawn. */
    protected static SelectSeatActivity seatMap(LocalDate date, String leaves) {
        return seatMap(services("101", "102", date), leaves);
    }

    /** The seat map of the listed bus that leaves at the time, drawn. */
    protected static SelectSeatActivity seatMap(AvailableServicesActivity list, String leaves) {
        card(list, leaves).performClick();
        SelectSeatActivity map = next(list, SelectSeatActivity.class);
        waitFor(() -> map.findViewById(R.id.relProgress).getVisibility() == View.GONE);
        return map;
    }

    /** The drawn seat with the number, or null. */
    protected static SeatImage seat(View view, String number) {
        if (view instanceof SeatImage && number.equals(((SeatImage) view).getSeatNumber()) && view.getVisibility() == View.VISIBLE) {
            return (SeatImage) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeatImage found = seat(((ViewGroup) view).getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(SelectSeatActivity map, String... seats) {
        for (String number : seats) {
            seat(map.getWindow().getDecorView(), number).performClick();
        }
    }

    /** From the seat map through the first boarding and dropping points to the passengers. */
    protected static PassengerDetailsActivity passengers(SelectSeatActivity map, String... seats) {
        tap(map, seats);
        map.findViewById(R.id.btnDone).performClick();
        BoardingPointActivity boarding = next(map, BoardingPointActivity.class);
        row(boarding, R.id.listBoardingPoints, 0).performClick();
        DroppingPointActivity dropping = next(boarding, DroppingPointActivity.class);
        row(dropping, R.id.listDroppingPoints, 0).performClick();
        return next(dropping, PassengerDetailsActivity.class);
    }

    /** Fills every passenger and the contact, and taps to book. */
    protected static void fill(PassengerDetailsActivity details) {
        LinearLayout rows = (LinearLayout) details.findViewById(R.id.layPassengerBlock);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.editFullName)).setText("Passenger " + (i + 1));
            ((EditText) rows.getChildAt(i).findViewById(R.id.editAge)).setText(String.valueOf(30 + i));
        }
        type(details, R.id.editEmail, "asha@mail.example");
        type(details, R.id.editMobile, USER);
        details.findViewById(R.id.btnSeatBlock).performClick();
    }

    /** Books and opens the ticket the booking shows. */
    protected static CancelTicketDetailsActivity book(PassengerDetailsActivity details) {
        fill(details);
        return ticket(details);
    }

    /** The ticket screen the activity opened, with the ticket loaded. */
    protected static CancelTicketDetailsActivity ticket(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        CancelTicketDetailsActivity ticket = next(from, CancelTicketDetailsActivity.class);
        waitFor(() -> ticket.findViewById(R.id.lay_ticketDetails).getVisibility() == View.VISIBLE);
        return ticket;
    }
}
