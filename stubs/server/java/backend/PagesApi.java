/*
 * Part of the stand-in for the app's backend server (see BackendServer): the web pages the app opens (legal pages, the contest page).
 */
package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class PagesApi {

    static void register(final BackendServer server) {
        // The contest page: the app opens "/#/contest?mobilenumber=..&token=..", and the part after "#"
        // stays in the browser, where the page's script reads it.
        server.route("GET", "/", request -> page("index.html"));

        server.route("GET", "/legal/{page}", request -> page("legal/" + request.param("page")));
    }

    /** A page of stubs/server/data/pages; a name that is not a plain page name is refused. */
    private static BackendServer.Raw page(String name) throws Exception {
        Path file = Paths.get(BackendServer.DATA, "pages", name);
        if (!name.matches("(legal/)?[\\w-]+\\.html") || !Files.isRegularFile(file)) {
            throw new BackendServer.Refused(404, "No such page: " + name);
        }
        return new BackendServer.Raw("text/html; charset=utf-8", Files.readAllBytes(file));
    }
}
