/*
 * Part of the stand-in for the app's backend server (see BackendServer): bus stations, services, seat layouts, blocks, bookings, tickets and cancellations.
 */
package backend;

class BusApi {

    static void register(final BackendServer server) {
    }
}
