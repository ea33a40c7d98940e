// Part of the stand-in for the app's backend server: endpoints of the pharmacy area (pharmacy direct pay and its activation, orders (drug-store gateway)).
package stubs.server;

final class PharmacyEndpoints {
    static void register(Routes r) {
        // Filled by the pharmacy area's owner.
    }
}
