/*
 * Part of the stand-in for the app's backend server (see BackendServer): operator lists and bill fetches.
 * The nine operator lists come from stubs/server/data/operators.json, with an icon drawn for each
 * operator; the bills, held by operator and consumer (or policy) number, from bills.json. A bill is paid
 * through WalletApi's mobileRechargeTransaction, which asks these bills first and marks the bill paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static backend.AccountApi.text;

class RechargeApi {

    /** Each bill fetch: its call, the operator list its operators come from, the payment type. */
    private static final String[][] BILL_CALLS = {
            {"electricBillPayment", "electricBillPaymentList", "electricbillpayment"},
            {"gasBillPayment", "gasBillPaymentList", "gasbillpayment"},
            {"landlineBillPayment", "landlineBillPaymentList", "landlinebillpayment"},
            {"insuranceBillPayment", "insuranceBillPaymentList", "insurancebillpayment"}};

    /** The server's bills, by payment type, then operator and number; paid ones are remembered. */
    static class Bills implements WalletApi.Bills {
        private final Map<String, JsonObject> bills = new HashMap<>();
        private final Set<String> paid = new HashSet<>();

        private static String key(String type, String operator, String number) {
            return type + "/" + operator + "/" + number;
        }

        synchronized JsonObject bill(String type, String operator, String number) {
            return bills.get(key(type, operator, number));
        }

        synchronized boolean isPaid(String type, String operator, String number) {
            return paid.contains(key(type, operator, number));
        }

        @Override
        public synchronized String refusal(String type, String operator, String number, double amount) {
            boolean billType = false;
            for (String[] call : BILL_CALLS) {
                billType |= call[2].equals(type);
            }
            if (!billType) {
                return null;
            }
            JsonObject bill = bill(type, operator, number);
            if (bill == null) {
                return "No bill is due for " + number;
            }
            if (isPaid(type, operator, number)) {
                return "The bill of " + number + " is already paid";
            }
            if (Math.abs(Double.parseDouble(bill.get("billamount").getAsString()) - amount) > 0.005) {
                return "The bill of " + number + " is Rs " + bill.get("billamount").getAsString();
            }
            return null;
        }

        @Override
        public synchronized void paid(String type, String operator, String number) {
            if (bills.containsKey(key(type, operator, number))) {
                paid.add(key(type, operator, number));
            }
        }
    }

    static void register(final BackendServer server) throws IOException {
        final String iconBase = BackendServer.serverUrl() + "/operatoricon/";
        final JsonObject lists = Store.readSeed("operators.json").getAsJsonObject();
        final Map<String, JsonObject> operators = new HashMap<>();
        for (final Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getValue().isJsonArray()) {
                continue;
            }
            final JsonArray data = new JsonArray();
            for (JsonElement element : list.getValue().getAsJsonArray()) {
                JsonObject operator = element.getAsJsonObject().deepCopy();
                operator.addProperty("iconurl", iconBase + text(operator, "operatorname") + ".png");
                operators.put(list.getKey() + "/" + text(operator, "operatorname"), operator);
                data.add(operator);
            }
            server.route("GET", "/" + list.getKey(), request -> {
                JsonObject answer = new JsonObject();
                answer.addProperty("statuscode", 200);
                answer.add("data", data);
                return answer;
            });
        }

        server.route("GET", "/operatoricon/{name}", request -> {
            String name = request.param("name").replaceAll("\\.png$", "");
            for (String key : operators.keySet()) {
                if (key.endsWith("/" + name)) {
                    return new BackendServer.Raw("image/png", icon(name));
                }
            }
            throw new BackendServer.Refused(404, "No icon for " + name);
        });

        final Bills bills = new Bills();
        JsonObject seed = Store.readSeed("bills.json").getAsJsonObject();
        for (String[] call : BILL_CALLS) {
            for (JsonElement element : seed.getAsJsonArray(call[2])) {
                JsonObject bill = element.getAsJsonObject();
                bills.bills.put(Bills.key(call[2], text(bill, "operatorname"), text(bill, "number")), bill);
            }
        }
        server.bills = bills;

        // A known unpaid bill may be paid; an unknown or paid one may not. An operator that is not on
        // the call's list is refused with 203.
        for (final String[] call : BILL_CALLS) {
            server.route("POST", "/" + call[0], request -> {
                request.user();
                JsonObject body = request.json();
                String operator = text(body, "operatorname");
                String number = text(body, "consumername").trim();
                JsonObject data = new JsonObject();
                data.addProperty("acceptpayment", "false");
                JsonObject answer = new JsonObject();
                answer.addProperty("statuscode", 200);
                answer.add("data", data);
                JsonObject listed = operators.get(call[1] + "/" + operator);
                JsonObject bill = bills.bill(call[2], operator, number);
                if (listed == null) {
                    answer.addProperty("statuscode", 203);
                    data.addProperty("statusmessage", "Unknown operator " + operator);
                } else if (bill == null) {
                    data.addProperty("statusmessage", "No bill is due for " + number + " with " + text(listed, "displayname"));
                } else if (bills.isPaid(call[2], operator, number)) {
                    data.addProperty("statusmessage", "The bill of " + number + " is already paid");
                } else {
                    data.addProperty("acceptpayment", "true");
                    data.addProperty("billamount", text(bill, "billamount"));
                    data.addProperty("duedate", text(bill, "duedate"));
                    data.addProperty("statusmessage", "Bill of " + number + " is due");
                }
                return answer;
            });
        }
    }

    /** A 48-pixel disc in a colour of the operator's own. */
    private static byte[] icon(String name) throws IOException {
        int size = 48;
        int colour = 0xff000000 | (name.hashCode() & 0x7f7f7f);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                image.setRGB(x, y, dx * dx + dy * dy <= size * size / 4.0 ? colour : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
