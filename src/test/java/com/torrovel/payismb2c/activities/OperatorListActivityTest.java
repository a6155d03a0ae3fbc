/*
 * Drives the operator picker through Robolectric for each of nine recharge and bill types. For
 * each type it compares the list on screen with the server's seeded operators file, taps a row,
 * and checks the result code and the row's names in the result intent. A second test stops the
 * inherited server so that loading fails. It then checks that Ok on the failure dialog closes the
 * picker without starting another screen, and it restarts the server afterwards.
 */
package com.torrovel.payismb2c.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.fragments.RechargeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperatorListActivityTest extends RechargeTest {

    /** The nine types: the "type" extra, the server's list, the result code. */
    private static final String[][] TYPES = {
            {"mobilePrepaid", "mobpreOperatorList", "10"}, {"mobilePostpaid", "mobpostOperatorList", "11"},
            {"dthPrepaid", "dthpreOperatorList", "12"}, {"landLineBill", "landlineBillPaymentList", "13"},
            {"gasBill", "gasBillPaymentList", "14"}, {"electricityBill", "electricBillPaymentList", "15"},
            {"insuranceBill", "insuranceBillPaymentList", "16"}, {"datacardPrepaid", "datacardPreBillPaymentList", "17"},
            {"datacardPostpaid", "datacardPostBillPaymentList", "18"}};

    /**
     * Builds the picker with only the "type" extra set; setup() takes it through create, start and
     * resume, so its views can be found at once.
     */
    private static OperatorListActivity open(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(OperatorListActivity.class, intent).setup().get();
    }

    @Test
    public void eachTypeListsItsOperatorsAndReturnsThePick() throws IOException {
        JsonObject seed = Store.readSeed("operators.json").getAsJsonObject();
        for (String[] type : TYPES) {
            OperatorListActivity picker = open(type[0]);
            RecyclerView list = (RecyclerView) picker.findViewById(R.id.listOperatorList);
            JsonArray operators = seed.getAsJsonArray(type[1]);
            // The adapter is set only once the server answers. More than one child is required
            // because row 1 is read below, so a type whose seeded list has a single operator would
            // never end this wait.
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
            assertEquals(operators.size(), list.getAdapter().getItemCount());
            // The test picks row 1, not row 0, so a picker that always returned the first operator
            // would fail.
            JsonObject second = operators.get(1).getAsJsonObject();
            View row = list.getChildAt(1);
            assertEquals(second.get("displayname").getAsString(), ((TextView) row.findViewById(R.id.txtOperatorName)).getText().toString());

            row.performClick();
            assertTrue(type[0], picker.isFinishing());
            // The result code comes from the third column of TYPES, for example 10 for
            // mobilePrepaid and 18 for datacardPostpaid.
            assertEquals(Integer.parseInt(type[2]), shadowOf(picker).getResultCode());
            Intent result = shadowOf(picker).getResultIntent();
            assertEquals(type[0], result.getStringExtra("TYPE"));
            assertEquals(second.get("operatorname").getAsString(), result.getStringExtra("OPERATOR_NAME"));
            // OPERATOR_ID is compared with the seed's displayname, the same field the row shows,
            // not with a separate id field.
            assertEquals(second.get("displayname").getAsString(), result.getStringExtra("OPERATOR_ID"));
        }
    }

    /** With the server unreachable, Ok on the failure dialog closes the picker and starts nothing. */
    @Test
    public void okOnAFailedLoadClosesThePicker() throws IOException {
        server.stop();
        try {
            AlertDialog shown = null;
            for (String type : new String[]{"mobilePrepaid", "datacardPostpaid"}) {
                OperatorListActivity picker = open(type);
                // The dialog from the previous pass is handed in (null on the first pass), so the
                // wait can tell the new picker's dialog apart from the old one.
                shown = awaitDialog(shown);
                assertEquals(picker.getString(R.string.server_refused), message(shown));
                ok(shown);
                assertTrue(type, picker.isFinishing());
                assertNull(type, shadowOf(picker).getNextStartedActivity());
            }
        } finally {
            // The restart sits in finally, so a failed assertion still leaves a running server for
            // the class's other tests; the new instance replaces the field.
            server = BackendServer.start();
        }
    }
}
