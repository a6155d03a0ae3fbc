/*
 * Part of the stand-in for the app's backend server (see BackendServer): bus stations, services, seat layouts,
 * blocks, bookings, tickets and cancellations, seeded from stubs/server/data/bus.json. The services run daily.
 * A block holds its seats for a while, a confirmed booking (paid by a "busbooking" wallet debit) keeps them; both
 * make them unavailable ("N") on that service and date. A cancellation frees them and returns part of the fare,
 * by the service's cancellation policy and the time left before departure; the wallet refund itself is
 * WalletApi's refundbusAmount.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.AccountApi.text;

class BusApi {

    /** How long a block holds its seats for the booking to be confirmed. */
    static final long HOLD_MILLIS = 10 * 60 * 1000;

    /** Seats held by a block and, once confirmed, the ticket. */
    private static class Booking {
        String reference, ticketNo, pnr, user, transactionId, passengerNumber, status = "Held";
        JsonObject service, boarding, dropping;
        LocalDate date;
        List<String> seats, names, ages, genders;
        double fare;
        long heldAt;
    }

    private final Store store;
    private final JsonObject seed = Store.readSeed("bus.json").getAsJsonObject();
    private final List<Booking> bookings = new ArrayList<>();

    private BusApi(Store store) throws IOException {
        this.store = store;
    }

    static void register(final BackendServer server) throws IOException {
        final BusApi bus = new BusApi(server.store);

        server.route("GET", "/stationList", request -> {
            JsonArray stations = new JsonArray();
            for (JsonElement e : bus.seed.getAsJsonArray("stations")) {
                JsonObject s = e.getAsJsonObject(), station = new JsonObject();
                station.addProperty("Source_ID", text(s, "id"));
                station.addProperty("Station_Name", text(s, "name"));
                station.addProperty("Destination_ID", text(s, "id"));
                station.addProperty("Destination_Name", text(s, "name"));
                stations.add(station);
            }
            JsonObject data = new JsonObject();
            data.add("stations", stations);
            return answer(200, data);
        });
        server.route("POST", "/availableServices", request -> bus.services(request.user(), request.json()));
        server.route("POST", "/serviceSeatingLayout", request -> bus.layout(request.user(), request.json()));
        server.route("POST", "/blockSeats", request -> bus.block(request.user(), request.json()));
        server.route("POST", "/confirmSeatBooking", request -> bus.confirm(request.user(), request.json()));
        server.route("POST", "/ticketList", request -> bus.tickets(request.user()));
        server.route("POST", "/ticketDetails", request -> bus.ticket(request.user(), text(request.json(), "ticketno")));
        server.route("POST", "/cancelTickets", request -> bus.cancel(request.user(), text(request.json(), "ticketno"),
                date(text(request.json(), "journeydate"))));
    }

    private synchronized JsonObject services(String user, JsonObject body) {
        LocalDate date = date(text(body, "journeydate"));
        JsonArray services = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (date == null || !text(s, "from").equals(text(body, "sourcestationid"))
                    || !text(s, "to").equals(text(body, "destinationstationid")) || hoursLeft(s, date) <= 0) {
                continue;
            }
            JsonObject card = new JsonObject();
            for (String key : new String[]{"Service_key", "operatorId", "Traveler_Agent_Name", "Service_Name", "Service_Number",
                    "Bus_Type_Name", "Start_time", "Arr_Time", "TravelTime", "layout_id", "Amenities"}) {
                card.add(key, s.get(key));
            }
            card.addProperty("Source_ID", Integer.parseInt(text(s, "from")));
            card.addProperty("Destination_ID", Integer.parseInt(text(s, "to")));
            int fare = Integer.MAX_VALUE;
            for (String type : s.getAsJsonObject("fares").keySet()) {
                fare = Math.min(fare, s.getAsJsonObject("fares").get(type).getAsInt());
            }
            card.addProperty("Fare", fare);
            card.addProperty("jdate", date.toString());
            card.addProperty("BUS_START_DATE", date.toString());
            int free = 0;
            for (String seat : seats(s, date, "lower")) {
                free += seat.split(",")[4].equals("Y") ? 1 : 0;
            }
            for (String seat : seats(s, date, "upper")) {
                free += seat.split(",")[4].equals("Y") ? 1 : 0;
            }
            card.addProperty("available_seats", String.valueOf(free));
            List<String> texts = new ArrayList<>(), refunds = new ArrayList<>();
            for (JsonElement rule : policy(s)) {
                texts.add(text(rule.getAsJsonObject(), "text"));
                refunds.add(text(rule.getAsJsonObject(), "refund") + "% refund");
            }
            card.addProperty("Cancellationpolicy", String.join("#*#*", texts) + "--" + String.join("#*#*", refunds));
            // BoardingPointActivity reads an entry as name^time^id, DroppingPointActivity as id^name^time.
            JsonArray boarding = new JsonArray(), dropping = new JsonArray();
            for (JsonElement b : s.getAsJsonArray("boarding")) {
                JsonObject p = b.getAsJsonObject();
                boarding.add(text(p, "name") + "^" + text(p, "time") + "^" + text(p, "id"));
            }
            for (JsonElement d : s.getAsJsonArray("dropping")) {
                JsonObject p = d.getAsJsonObject();
                dropping.add(text(p, "id") + "^" + text(p, "name") + "^" + text(p, "time"));
            }
            card.add("boarding_info", boarding);
            card.add("dropping_info", dropping);
            services.add(card);
        }
        if (services.size() == 0) {
            return message(203, "No buses run on this route on that date");
        }
        JsonObject data = new JsonObject();
        data.add("services", services);
        return answer(200, data);
    }

    private synchronized JsonObject layout(String user, JsonObject body) {
        JsonObject service = service(text(body, "serviceid"));
        LocalDate date = date(text(body, "journeydate"));
        if (service == null || date == null) {
            return message(203, "No such service on that date");
        }
        JsonObject layout = layoutOf(service).deepCopy();
        layout.remove("about");
        layout.remove("lower");
        layout.remove("upper");
        JsonObject seats = new JsonObject();
        seats.add("lowerdeck_seat_nos", array(seats(service, date, "lower")));
        seats.add("upperdeck_seat_nos", array(seats(service, date, "upper")));
        layout.add("TotalSeatList", seats);
        layout.addProperty("SeatLayoutID", text(service, "layout_id"));
        layout.addProperty("seatLayoutUniqueId", text(service, "Service_key") + "-" + date);
        layout.addProperty("operatorId", text(service, "operatorId"));
        layout.addProperty("ServiceID", text(service, "Service_key"));
        layout.addProperty("SourceStationID", text(service, "from"));
        layout.addProperty("DestinationStationID", text(service, "to"));
        layout.addProperty("JourneyDate", date.toString());
        JsonObject data = new JsonObject();
        data.add("seatlayout", layout);
        return answer(200, data);
    }

    private synchronized JsonObject block(String user, JsonObject body) {
        JsonObject service = service(text(body, "serviceid"));
        LocalDate date = date(text(body, "journeydate"));
        if (service == null || date == null || hoursLeft(service, date) <= 0) {
            return message(203, "This bus is not open for booking");
        }
        Booking b = new Booking();
        b.seats = list(text(body, "seatnumberslist"));
        b.names = list(text(body, "nameslist"));
        b.ages = list(text(body, "agelist"));
        b.genders = list(text(body, "genderslist"));
        b.boarding = point(service, "boarding", text(body, "boardingpointid"));
        b.dropping = point(service, "dropping", text(body, "droppingpointid"));
        int max = Integer.parseInt(text(layoutOf(service), "maxNumberOfSeats"));
        if (b.seats.isEmpty() || b.seats.size() > max || b.names.size() != b.seats.size() || b.names.contains("")
                || b.ages.size() != b.seats.size() || b.genders.size() != b.seats.size()) {
            return message(203, "Give a name, age and gender for each of 1 to " + max + " seats");
        }
        if (b.boarding == null || b.dropping == null) {
            return message(203, "Choose a boarding and a dropping point of this bus");
        }
        List<String> all = new ArrayList<>(seats(service, date, "lower"));
        all.addAll(seats(service, date, "upper"));
        for (String seat : b.seats) {
            String entry = null;
            for (String e : all) {
                entry = e.startsWith(seat + ",") ? e : entry;
            }
            if (entry == null || !entry.split(",")[4].equals("Y")) {
                return message(203, "Seat " + seat + (entry == null ? " is not on this bus" : " is already booked"));
            }
            b.fare += Double.parseDouble(entry.split(",")[6]);
        }
        b.service = service;
        b.date = date;
        b.user = user;
        b.heldAt = System.currentTimeMillis();
        b.reference = "BLK" + (500001 + bookings.size());
        bookings.add(b);
        JsonObject data = new JsonObject();
        data.addProperty("referenceNo", b.reference);
        return answer(200, data);
    }

    /** Books the held seats, paid by the user's wallet debit of the fare (one debit, one ticket). */
    private synchronized JsonObject confirm(String user, JsonObject body) {
        Booking b = null;
        for (Booking each : bookings) {
            b = each.reference.equals(text(body, "referenceno")) && each.user.equals(user) ? each : b;
        }
        if (b == null || !b.status.equals("Held") || System.currentTimeMillis() - b.heldAt > HOLD_MILLIS) {
            return message(203, "The seats are no longer held, please book again");
        }
        String transactionId = text(body, "transactionid");
        JsonObject paid = store.transaction(transactionId);
        if (paid == null || !paid.get("mobilenumber").getAsString().equals(user) || !paid.get("type").getAsString().equals("busbooking")
                || !paid.get("transactiontype").getAsString().equals("debit") || paid.get("rawamount").getAsDouble() < b.fare - 0.005) {
            return message(203, "No payment of the fare was found");
        }
        for (Booking each : bookings) {
            if (transactionId.equals(each.transactionId)) {
                return message(203, "This payment already paid for ticket " + each.ticketNo);
            }
        }
        int booked = 0;
        for (Booking each : bookings) {
            booked += each.ticketNo == null ? 0 : 1;
        }
        b.status = "Booked";
        b.transactionId = transactionId;
        b.passengerNumber = text(body, "passengernumber");
        b.ticketNo = "TB" + (700001 + booked);
        b.pnr = text(b.service, "Service_Number").replace("-", "") + (3001 + booked);
        JsonObject data = new JsonObject();
        data.addProperty("ticketNo", b.ticketNo);
        return answer(200, data);
    }

    private synchronized JsonObject tickets(String user) {
        JsonArray trips = new JsonArray();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            Booking b = bookings.get(i);
            if (b.ticketNo != null && b.user.equals(user)) {
                JsonObject trip = new JsonObject();
                trip.addProperty("Ticket_no", b.ticketNo);
                trip.addProperty("operatorname", text(b.service, "Traveler_Agent_Name"));
                trip.addProperty("operatorId", b.service.get("operatorId").getAsInt());
                trip.addProperty("Journey_Date", journeyDate(b.date));
                trip.addProperty("BookedStatus", b.status);
                trip.addProperty("TicketFare", (int) Math.round(b.fare));
                trip.addProperty("source_name", stationName(text(b.service, "from")));
                trip.addProperty("dest_name", stationName(text(b.service, "to")));
                trip.addProperty("transactionid", b.transactionId);
                trip.addProperty("username", b.user);
                trip.addProperty("passengernumber", b.passengerNumber);
                trips.add(trip);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", trips.size() == 0 ? 203 : 200);
        answer.add("data", trips);
        return answer;
    }

    private synchronized JsonObject ticket(String user, String ticketNo) {
        Booking b = ticketOf(ticketNo);
        if (b == null) {
            return message(404, "No ticket numbered " + ticketNo);
        }
        if (!b.user.equals(user)) {
            return message(203, "Ticket " + ticketNo + " was not booked from this account");
        }
        JsonObject info = new JsonObject();
        info.addProperty("Ticket_no", b.ticketNo);
        info.addProperty("operator_pnr", b.pnr);
        info.addProperty("BookedStatus", b.status);
        info.addProperty("Journey_Date", journeyDate(b.date));
        info.addProperty("source_name", stationName(text(b.service, "from")));
        info.addProperty("dest_name", stationName(text(b.service, "to")));
        info.addProperty("operatorname", text(b.service, "Traveler_Agent_Name"));
        info.addProperty("servicename", text(b.service, "Service_Name"));
        info.addProperty("serviceno", text(b.service, "Service_Number"));
        info.addProperty("bustype", text(b.service, "Bus_Type_Name"));
        info.addProperty("Start_Time", text(b.service, "Start_time"));
        // The time the bus reaches the chosen boarding point.
        info.addProperty("Arr_Time", text(b.boarding, "time"));
        info.addProperty("Boarding_Place_Name", text(b.boarding, "name"));
        info.addProperty("landmark", text(b.boarding, "landmark"));
        info.addProperty("TicketFare", Store.amountText(b.fare));
        info.addProperty("Adult_Seats", String.valueOf(b.seats.size()));
        info.addProperty("Name", b.names.get(0));
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < b.seats.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("Seat_Num", b.seats.get(i));
            p.addProperty("Passenger_Name", b.names.get(i));
            p.addProperty("Age", b.ages.get(i));
            p.addProperty("GENDER_TYPE", b.genders.get(i));
            passengers.add(p);
        }
        info.add("ticket_det", passengers);
        JsonObject data = new JsonObject();
        data.addProperty("status", b.status);
        data.addProperty("message", "Ticket " + b.ticketNo + " is " + b.status.toLowerCase(Locale.US));
        data.add("ticketInfo", info);
        return answer(200, data);
    }

    /** Cancels the whole ticket of that journey date, whatever seats are named; the return amount follows the service's policy. */
    private synchronized JsonObject cancel(String user, String ticketNo, LocalDate date) {
        Booking b = ticketOf(ticketNo);
        if (b == null || !b.user.equals(user) || !b.date.equals(date)) {
            return message(203, "No ticket numbered " + ticketNo + " on this account for that journey date");
        }
        if (!b.status.equals("Booked")) {
            return message(203, "Ticket " + ticketNo + " is already cancelled");
        }
        double hours = hoursLeft(b.service, b.date);
        if (hours <= 0) {
            return message(203, "The bus has left: ticket " + ticketNo + " can no longer be cancelled");
        }
        JsonObject rule = null;
        for (JsonElement e : policy(b.service)) {
            rule = rule == null && hours >= e.getAsJsonObject().get("hours").getAsDouble() ? e.getAsJsonObject() : rule;
        }
        double back = Store.round(b.fare * rule.get("refund").getAsInt() / 100);
        b.status = "Cancelled";
        JsonObject data = new JsonObject();
        data.addProperty("status", b.status);
        data.addProperty("return_amount", Store.amountText(back));
        data.addProperty("message", "Ticket " + ticketNo + " is cancelled (" + text(rule, "text") + ": "
                + text(rule, "refund") + "% of the fare is returned)");
        return answer(200, data);
    }

    /** The service's seats on one deck for the date, as the app reads them:
     *  seatNo,row,col,seatType,available (Y/N),gender,fare,seatTypeId,serviceTax. */
    private List<String> seats(JsonObject service, LocalDate date, String deck) {
        Set<String> taken = new HashSet<>();
        for (Booking b : bookings) {
            boolean holds = b.status.equals("Booked") || b.status.equals("Held") && System.currentTimeMillis() - b.heldAt <= HOLD_MILLIS;
            if (holds && b.service == service && b.date.equals(date)) {
                taken.addAll(b.seats);
            }
        }
        List<String> seats = new ArrayList<>();
        for (JsonElement e : layoutOf(service).getAsJsonArray(deck)) {
            String[] f = e.getAsString().split(",");
            int fare = service.getAsJsonObject("fares").get(f[3]).getAsInt();
            double tax = Store.round(fare * seed.get("service_tax_percent").getAsDouble() / 100);
            seats.add(f[0] + "," + f[1] + "," + f[2] + "," + f[3] + "," + (taken.contains(f[0]) ? "N" : "Y") + "," + f[4]
                    + "," + fare + "," + text(seed.getAsJsonObject("seat_type_ids"), f[3]) + "," + tax);
        }
        return seats;
    }

    private JsonObject service(String key) {
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (text(e.getAsJsonObject(), "Service_key").equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject layoutOf(JsonObject service) {
        return seed.getAsJsonObject("layouts").getAsJsonObject(text(service, "layout_id"));
    }

    private JsonArray policy(JsonObject service) {
        return seed.getAsJsonObject("policies").getAsJsonArray(text(service, "policy"));
    }

    private static JsonObject point(JsonObject service, String kind, String id) {
        for (JsonElement e : service.getAsJsonArray(kind)) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Booking ticketOf(String ticketNo) {
        for (Booking b : bookings) {
            if (ticketNo.equals(b.ticketNo)) {
                return b;
            }
        }
        return null;
    }

    private String stationName(String id) {
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return text(e.getAsJsonObject(), "name");
            }
        }
        return id;
    }

    /** Hours from now to the service's departure on the date (negative once it has left). */
    private static double hoursLeft(JsonObject service, LocalDate date) {
        LocalDateTime departure = LocalDateTime.of(date, LocalTime.parse(text(service, "Start_time")));
        return Duration.between(LocalDateTime.now(), departure).toMinutes() / 60.0;
    }

    /** A journey date as the app sends it (yyyy-MM-dd); null when it is not one. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "Mon, 05th Mar 2018": the form CancelTripActivity parses. */
    static String journeyDate(LocalDate date) {
        int day = date.getDayOfMonth();
        String suffix = day / 10 == 1 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
        return date.format(DateTimeFormatter.ofPattern("EEE, dd'" + suffix + "' MMM yyyy", Locale.US));
    }

    private static List<String> list(String joined) {
        List<String> list = new ArrayList<>();
        for (String item : joined.isEmpty() ? new String[0] : joined.split(",", -1)) {
            list.add(item.trim());
        }
        return list;
    }

    private static JsonArray array(List<String> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonObject answer(int statuscode, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", statuscode);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject message(int statuscode, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return answer(statuscode, data);
    }
}
