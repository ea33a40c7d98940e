// Part of the stand-in for the app's backend server: endpoints of the fund area (quick-fund invoices (闪赔)).
package stubs.server;

final class FundEndpoints {
    static void register(Routes r) {
        // Filled by the fund area's owner.
    }
}
