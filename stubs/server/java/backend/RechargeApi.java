/*
 * Part of the stand-in for the app's backend server (see BackendServer): operator lists and bill fetches.
 */
package backend;

class RechargeApi {

    static void register(final BackendServer server) {
    }
}
