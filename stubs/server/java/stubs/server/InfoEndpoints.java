// Part of the stand-in for the app's backend server: endpoints of the info area (claim query, duty and invoice details, policy files).
package stubs.server;

final class InfoEndpoints {
    static void register(Routes r) {
        // Filled by the info area's owner.
    }
}
