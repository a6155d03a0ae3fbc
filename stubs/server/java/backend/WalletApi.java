/*
 * Part of the stand-in for the app's backend server (see BackendServer): wallets, their balances and the
 * calls that debit or credit them (recharges and bill payments, bus fares, added money, transfers,
 * refunds), and the transaction history.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.AccountApi.text;

class WalletApi {

    static void register(final BackendServer server) {
        final Store store = server.store;

        server.route("GET", "/walletBalance/{mobilenumber}", request -> {
            request.user();
            String number = request.param("mobilenumber");
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", store.walletOf(number) == null ? 203 : 200);
            answer.add("data", store.balances(number));
            return answer;
        });

        server.route("POST", "/walletcreation", request -> {
            request.user();
            String number = text(request.json(), "mobilenumber");
            store.createWallet(number);
            return balancesAnswer(store, number);
        });

        // The amount comes in paise, as the checkout took it; a payment id credits once.
        server.route("POST", "/addMoneytoAppWallet", request -> {
            String number = request.user();
            JsonObject body = request.json();
            String paymentId = text(body, "id");
            double rupees = Double.parseDouble(text(body, "amount")) / 100;
            if (paymentId.isEmpty() || !(rupees > 0)) {
                throw new BackendServer.Refused(400, "A payment id and an amount are required");
            }
            for (JsonObject t : store.transactionsOf(number)) {
                if (paymentId.equals(t.get("transactionreceipt").getAsString())) {
                    throw new BackendServer.Refused(409, "Payment " + paymentId + " is already credited");
                }
            }
            JsonObject t = store.credit(number, rupees, false, "addmoney", "Money added to wallet", "razorpay");
            t.addProperty("transactionreceipt", paymentId);
            return balancesAnswer(store, number);
        });

        server.route("POST", "/mobileRechargeTransaction", request -> {
            String number = request.user();
            JsonObject body = request.json();
            String type = text(body, "type");
            String detail = type + " " + text(body, "operator") + " " + text(body, "mobilenumber");
            synchronized (store) {
                String refused = server.bills.refusal(type, text(body, "operator"), text(body, "mobilenumber"), amount(body));
                if (refused != null) {
                    return refusal(store, number, refused);
                }
                JsonObject t = store.debit(number, amount(body), type, detail.trim(), text(body, "operator"));
                if (t == null) {
                    return refusal(store, number, "Insufficient wallet balance for this transaction");
                }
                server.bills.paid(type, text(body, "operator"), text(body, "mobilenumber"));
                return debitAnswer(store, number, t, "Transaction successful: " + detail.trim());
            }
        });

        // mobilenumber is the receiver; the sender is the signed-in user.
        server.route("POST", "/walletTransfer", request -> {
            String sender = request.user();
            JsonObject body = request.json();
            String receiver = text(body, "mobilenumber");
            if (receiver.equals(sender)) {
                return refusal(store, sender, "You can't send money to your own wallet");
            }
            if (store.walletOf(receiver) == null) {
                return refusal(store, sender, "No wallet is registered for " + receiver);
            }
            double amount = amount(body);
            JsonObject t = store.debit(sender, amount, "sendmoney", "Sent to " + receiver, receiver);
            if (t == null) {
                return refusal(store, sender, "Insufficient wallet balance for this transfer");
            }
            store.credit(receiver, amount, false, "receivemoney", "Received from " + sender, sender);
            return debitAnswer(store, sender, t, "Rs " + Store.amountText(amount) + " sent to " + receiver);
        });

        // Gives back (part of) a debit of the user's, once; a refund refused answers statuscode 203 and why.
        server.route("POST", "/refundbusAmount", request -> {
            String number = request.user();
            JsonObject body = request.json();
            JsonObject paid = store.transaction(text(body, "transactionid"));
            double amount = amount(body);
            if (paid == null || !paid.get("mobilenumber").getAsString().equals(number)
                    || !paid.get("transactiontype").getAsString().equals("debit") || paid.has("refunded")) {
                return refusal(store, number, "No refundable transaction " + text(body, "transactionid"));
            }
            if (!(amount >= 0) || amount > Double.parseDouble(paid.get("rawamount").getAsString())) {
                return refusal(store, number, "The refund is more than was paid");
            }
            paid.addProperty("refunded", Store.amountText(amount));
            store.credit(number, amount, false, "refund", "Refund of " + paid.get("_id").getAsString(), paid.get("paymentto").getAsString());
            return balancesAnswer(store, number);
        });

        server.route("GET", "/transactionHistory/{mobilenumber}", request -> {
            request.user();
            List<JsonObject> all = store.transactionsOf(request.param("mobilenumber"));
            int page = Integer.parseInt(request.query("page"));
            int limit = Integer.parseInt(request.query("limit"));
            List<JsonObject> rows = all.subList(Math.min(all.size(), page * limit), Math.min(all.size(), (page + 1) * limit));
            JsonObject answer = new JsonObject();
            answer.addProperty("statuscode", rows.isEmpty() ? 203 : 200);
            answer.add("data", Store.array(rows));
            return answer;
        });
    }

    /** A server's bills (RechargeApi): whether a payment of a type may be made, and that it was. */
    interface Bills {
        /** Why the payment may not be made, or null when it may (or is no bill payment). */
        String refusal(String type, String operator, String number, double amount);

        void paid(String type, String operator, String number);
    }

    static double amount(JsonObject body) {
        try {
            return Double.parseDouble(text(body, "amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject balancesAnswer(Store store, String number) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", 200);
        answer.add("data", store.balances(number));
        return answer;
    }

    /** The answer to a debit, as the app's rechargetransaction Data reads it. */
    static JsonObject debitAnswer(Store store, String number, JsonObject transaction, String statustext) {
        JsonObject answer = walletAnswer(store, number, 200, statustext);
        answer.getAsJsonObject("data").addProperty("transactionid", transaction.get("_id").getAsString());
        return answer;
    }

    /** A refused debit or refund: statuscode 203 and why, with the unchanged balances. */
    static JsonObject refusal(Store store, String number, String statustext) {
        return walletAnswer(store, number, 203, statustext);
    }

    private static JsonObject walletAnswer(Store store, String number, int statuscode, String statustext) {
        JsonObject data = new JsonObject();
        data.addProperty("statustext", statustext);
        JsonObject balances = store.balances(number);
        for (String key : new String[]{"freecash", "mycash", "total"}) {
            data.addProperty(key, balances.get(key).getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", statuscode);
        answer.add("data", data);
        return answer;
    }
}
