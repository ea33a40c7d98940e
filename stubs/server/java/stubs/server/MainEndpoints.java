// Part of the stand-in for the app's backend server: endpoints of the main area (main screen, More tab, user pages: notices, help, chat, bank info...).
package stubs.server;

final class MainEndpoints {
    static void register(Routes r) {
        // Filled by the main area's owner.
    }
}
