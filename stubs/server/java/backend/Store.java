/*
 * Part of the stand-in for the app's backend server (see BackendServer): its state, kept in memory and
 * seeded from stubs/server/data/accounts.json. Accounts, OTPs, access tokens, profiles, wallets and the
 * transactions that move money between them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class Wallet {
        public double freecash;
        public double mycash;

        public double total() {
            return freecash + mycash;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** Per user: the push client id (the app's messaging token) a push sender addresses. */
    private final Map<String, String> clientIds = new HashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private int transactionCount;

    Store() throws IOException {
        JsonObject seed = readSeed("accounts.json").getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("profiles")) {
            JsonObject profile = element.getAsJsonObject();
            // The seed's photos are paths on this server, which serves them (AccountApi).
            profile.addProperty("photo", BackendServer.serverUrl() + profile.get("photo").getAsString());
            profiles.put(profile.get("mobile").getAsString(), profile);
        }
        for (JsonElement element : seed.getAsJsonArray("wallets")) {
            JsonObject w = element.getAsJsonObject();
            Wallet wallet = new Wallet();
            wallet.freecash = w.get("freecash").getAsDouble();
            wallet.mycash = w.get("mycash").getAsDouble();
            wallets.put(w.get("mobile").getAsString(), wallet);
        }
    }

    public static JsonElement readSeed(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DATA + name)), StandardCharsets.UTF_8));
    }

    // --- sign-in ---

    /** Makes a new 6-digit OTP for the number, replacing any earlier one, and "sends" it (prints it). */
    public synchronized String sendOtp(String number) {
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        otps.put(number, otp);
        System.out.println("backend: OTP for " + number + " is " + otp);
        return otp;
    }

    /** The OTP last sent to the number and not yet used. */
    public synchronized String otpOf(String number) {
        return otps.get(number);
    }

    /** A right OTP is used up and gives a new access token; a wrong one gives null. */
    public synchronized String login(String number, String otp) {
        if (otp == null || !otp.equals(otps.get(number))) {
            return null;
        }
        otps.remove(number);
        return newToken(number);
    }

    public synchronized String newToken(String number) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, number);
        return token;
    }

    public synchronized String numberOfToken(String token) {
        return tokens.get(token);
    }

    public synchronized JsonObject profileOf(String number) {
        return profiles.get(number);
    }

    public synchronized void saveProfile(String number, JsonObject profile) {
        profile.addProperty("mobile", number);
        profiles.put(number, profile);
    }

    public synchronized void keepClientId(String number, String clientId) {
        clientIds.put(number, clientId);
    }

    public synchronized String clientIdOf(String number) {
        return clientIds.get(number);
    }

    // --- wallets ---

    public synchronized Wallet walletOf(String number) {
        return wallets.get(number);
    }

    /** Creates an empty wallet for the number unless it has one. */
    public synchronized Wallet createWallet(String number) {
        Wallet wallet = wallets.get(number);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(number, wallet);
        }
        return wallet;
    }

    /**
     * Takes the amount from the number's wallet, free cash first, and records the debit; null when the
     * wallet can't pay it (no wallet, amount not above zero or over the balance).
     */
    public synchronized JsonObject debit(String number, double amount, String type, String detail, String paymentTo) {
        Wallet wallet = wallets.get(number);
        if (wallet == null || !(amount > 0) || amount > wallet.total() + 1e-9) {
            return null;
        }
        double fromFree = Math.min(wallet.freecash, amount);
        wallet.freecash -= fromFree;
        wallet.mycash -= amount - fromFree;
        return record(number, "debit", amount, type, detail, number, paymentTo);
    }

    /** Adds the amount to the number's wallet, as free cash (earned) or my cash (paid in), and records it. */
    public synchronized JsonObject credit(String number, double amount, boolean free, String type, String detail, String paymentFrom) {
        Wallet wallet = createWallet(number);
        if (free) {
            wallet.freecash += amount;
        } else {
            wallet.mycash += amount;
        }
        return record(number, "credit", amount, type, detail, paymentFrom, number);
    }

    private JsonObject record(String number, String direction, double amount, String type, String detail, String from, String to) {
        Wallet wallet = wallets.get(number);
        Date now = new Date();
        JsonObject t = new JsonObject();
        t.addProperty("_id", "TXN" + (100001 + transactionCount++));
        t.addProperty("mobilenumber", number);
        t.addProperty("transactiontype", direction);
        t.addProperty("type", type);
        t.addProperty("transactiondetail", detail);
        t.addProperty("rawamount", amountText(amount));
        t.addProperty("paymentfrom", from);
        t.addProperty("paymentto", to);
        t.addProperty("primaryaccount", number);
        t.addProperty("secondaryaccount", direction.equals("debit") ? to : from);
        t.addProperty("status", "success");
        t.addProperty("date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now));
        t.addProperty("transactiondate", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(now));
        t.addProperty("transactionreceipt", "");
        t.addProperty("fcbalance", amountText(wallet.freecash));
        t.addProperty("mcbalance", amountText(wallet.mycash));
        transactions.add(t);
        return t;
    }

    public synchronized JsonObject transaction(String id) {
        for (JsonObject t : transactions) {
            if (t.get("_id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** The number's transactions, newest first. */
    public synchronized List<JsonObject> transactionsOf(String number) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            if (transactions.get(i).get("mobilenumber").getAsString().equals(number)) {
                list.add(transactions.get(i));
            }
        }
        return list;
    }

    /** The balances as the app's wallet Data reads them. */
    public synchronized JsonObject balances(String number) {
        Wallet wallet = wallets.get(number);
        JsonObject data = new JsonObject();
        data.addProperty("freecash", wallet == null ? 0 : round(wallet.freecash));
        data.addProperty("mycash", wallet == null ? 0 : round(wallet.mycash));
        data.addProperty("total", wallet == null ? 0 : round(wallet.total()));
        return data;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** An amount as text, "250.0" or "99.5". */
    public static String amountText(double amount) {
        return String.valueOf(round(amount));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }
}
