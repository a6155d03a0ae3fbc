/*
 * Part of the stand-in for the app's backend server (see BackendServer): videos, categories, watched flags, video credits, the prime video, shared links, thumbnails and the player analytics.
 */
package backend;

class VideoApi {

    static void register(final BackendServer server) {
    }
}
