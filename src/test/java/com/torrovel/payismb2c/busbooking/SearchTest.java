/*
 * Tests the bus search from the user's side: picking stations in StationListActivity, swapping
 * them, choosing a date and searching, which opens AvailableServicesActivity with the chosen ids
 * and date. Every test signs in first and then drives the screens through the BusScreens helpers,
 * which wait for lists to fill and dialogs to settle. Other tests cover the checks made before a
 * search, an offline start, the service cards with their cancellation policy, and a route that has
 * no buses.
 */
package com.torrovel.payismb2c.busbooking;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.busbooking.Activity.AvailableServicesActivity;
import com.torrovel.payismb2c.busbooking.Activity.BusActivity;
import com.torrovel.payismb2c.busbooking.Activity.StationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BusScreens {

    /**
     * The format the date field shows: a two-digit day, the full weekday, the short month and a
     * four-digit year; Locale.US fixes the English names, so the comparison doesn't depend on the
     * machine's locale.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd EEEE, MMM yyyy", Locale.US);

    /** Picks the first station matching the query in StationListActivity, from the tapped field. */
    private static void pick(BusActivity bus, int field, String query) {
        bus.findViewById(field).performClick();
        // Under Robolectric the tapped field's request is only recorded, so the station list is
        // built by hand from that same intent.
        Intent request = shadowOf(bus).getNextStartedActivity();
        StationListActivity list = Robolectric.buildActivity(StationListActivity.class, request).setup().get();
        type(list, R.id.editSearchPlaces, query);
        row(list, R.id.listStations, 0).performClick();
        // The pick only reaches BusActivity through receiveResult, which passes back the list's
        // result code and intent against the original request; without it the field stays empty.
        shadowOf(bus).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static String snackbar(BusActivity bus) {
        // Idling first lets the snackbar be added; the newest child of the coordinator layout is
        // then read as the snackbar, and its text view is looked up by the design library's id.
        idle();
        CoordinatorLayout screen = (CoordinatorLayout) bus.findViewById(R.id.coordinatorLayout);
        View latest = screen.getChildAt(screen.getChildCount() - 1);
        return text(latest, android.support.design.R.id.snackbar_text);
    }

    @Test
    public void stationsAreSearchedPickedAndSwappedAndADateIsChosen() {
        signIn(USER);
        BusActivity bus = busScreen();
        // Before any date is chosen, the date field shows today.
        assertEquals(LocalDate.now().format(SHOWN), text(bus, R.id.editDate));
        bus.findViewById(R.id.editSource).performClick();
        Intent request = shadowOf(bus).getNextStartedActivity();
        StationListActivity source = Robolectric.buildActivity(StationListActivity.class, request).setup().get();
        assertEquals("Select Source", text(source, R.id.toolbar_title));
        RecyclerView stations = (RecyclerView) source.findViewById(R.id.listStations);
        // The unfiltered list holds seven stations, and each typed query replaces the previous
        // filter.
        assertEquals(7, stations.getAdapter().getItemCount());
        type(source, R.id.editSearchPlaces, "mu");
        assertEquals(1, stations.getAdapter().getItemCount());
        // A single "M" matches three names, Coimbatore among them, so the filter matches anywhere
        // in a name and ignores case; "mu" matched just one.
        type(source, R.id.editSearchPlaces, "M");
        assertEquals("Mysuru, Mumbai and Coimbatore", 3, stations.getAdapter().getItemCount());
        // The upper-case "CHEN" still finds Chennai, which becomes the source; Bengaluru then goes
        // to the destination and the flip swaps the two.
        type(source, R.id.editSearchPlaces, "CHEN");
        row(source, R.id.listStations, 0).performClick();
        shadowOf(bus).receiveResult(request, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        assertEquals("Chennai", text(bus, R.id.editSource));
        pick(bus, R.id.editDestination, "beng");
        bus.findViewById(R.id.relFlip).performClick();
        assertEquals("Bengaluru", text(bus, R.id.editSource));
        assertEquals("Chennai", text(bus, R.id.editDestination));

        bus.findViewById(R.id.editDate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) bus.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        long now = System.currentTimeMillis();
        // The picker's earliest date is set from the clock when the field is tapped, so it must
        // fall within the last minute: dates before today can't be chosen.
        assertTrue(picker.getDatePicker().getMinDate() <= now && picker.getDatePicker().getMinDate() > now - 60000);
        // updateDate takes a zero-based month, hence the minus one.
        picker.updateDate(DAY.getYear(), DAY.getMonthValue() - 1, DAY.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DAY.format(SHOWN), text(bus, R.id.editDate));

        // The search sends the station ids (101 and 102) and the date in ISO form as extras; the
        // title joins the two names with "To" and two spaces on each side.
        bus.findViewById(R.id.btnSearchBus).performClick();
        AvailableServicesActivity found = next(bus, AvailableServicesActivity.class);
        assertEquals("101", found.getIntent().getStringExtra("SOURCE_STATION_ID"));
        assertEquals("102", found.getIntent().getStringExtra("DESTINATION_STATION_ID"));
        assertEquals(DAY.toString(), found.getIntent().getStringExtra("JOURNEY_DATE"));
        assertEquals("Bengaluru  To  Chennai", text(found, R.id.toolbar_title));
        assertEquals("Green Line Travels", text(card(found, "06:00"), R.id.textTravelAgent));
    }

    @Test
    public void searchChecksTheStationsFirst() {
        signIn(USER);
        BusActivity bus = busScreen();
        // With both fields still empty, the first message is about equal stations, so the sameness
        // check runs before the emptiness checks.
        bus.findViewById(R.id.btnSearchBus).performClick();
        assertEquals("Source and destination should not be same", snackbar(bus));
        pick(bus, R.id.editSource, "beng");
        bus.findViewById(R.id.btnSearchBus).performClick();
        assertEquals("Select Destination Station", snackbar(bus));
        // The flip moves Bengaluru to the destination and leaves the source empty, so the message
        // now asks for the source.
        bus.findViewById(R.id.relFlip).performClick();
        bus.findViewById(R.id.btnSearchBus).performClick();
        assertEquals("Select Source Station", snackbar(bus));
        pick(bus, R.id.editSource, "beng");
        bus.findViewById(R.id.btnSearchBus).performClick();
        assertEquals("Source and destination should not be same", snackbar(bus));
        // None of the refused searches started a screen.
        assertNull(shadowOf(bus).getNextStartedActivity());
    }

    @Test
    public void offlineTheScreenSaysSoAndStaysOpenToUse() {
        signIn(USER);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, BusActivity must still be built, and it shows a toast instead of
        // leaving its loading dialog open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(BusActivity.class).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void servicesShowTheirCardsAndCancellationPolicy() {
        signIn(USER);
        AvailableServicesActivity found = services("101", "102", DAY);
        View seater = card(found, "06:00");
        // The seed route has three buses; the 06:00 seater card shows its 450 fare, six hours from
        // 06:00 to 12:00, and 25 free seats, while the 22:00 sleeper shows 30.
        assertEquals(3, ((RecyclerView) found.findViewById(R.id.recAvailableServices)).getAdapter().getItemCount());
        assertEquals("Non-AC Seater (2+2)", text(seater, R.id.textBusType));
        assertEquals("06:00 -> 12:00", text(seater, R.id.textStartEndTime));
        assertEquals("₹ 450", text(seater, R.id.textFare));
        assertEquals("Duration: 06 hrs", text(seater, R.id.textDuration));
        assertEquals("Available:25 seats", text(seater, R.id.textSeats));
        assertEquals("Available:30 seats", text(card(found, "22:00"), R.id.textSeats));
        // The policy opens as a list dialog with three refund bands, from 90% down to 0%.
        seater.findViewById(R.id.relCancelPolicy).performClick();
        ListAdapter rows = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals("Cancellation Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(3, rows.getCount());
        assertEquals("24 hrs or more before departure - 90% refund", rows.getItem(0));
        assertEquals("6 to 24 hrs before departure - 50% refund", rows.getItem(1));
        assertEquals("Less than 6 hrs before departure - 0% refund", rows.getItem(2));
    }

    @Test
    public void aRouteWithoutBusesIsAnswered() {
        signIn(USER);
        // Station 102 to 103 has no buses: the alert's OK button sends the user back to
        // BusActivity.
        AvailableServicesActivity found = services("102", "103", DAY);
        assertEquals("No Route Found", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(BusActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }
}
