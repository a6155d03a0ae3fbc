/*
 * Part of the stand-in for the app's backend server (see BackendServer): the web pages the app opens (legal pages, the contest page).
 */
package backend;

class PagesApi {

    static void register(final BackendServer server) {
    }
}
