// Part of the stand-in for the app's backend server: endpoints of the company-only report flows (visit, HZ/YD schedule reports) and scan info.
package stubs.server;

final class CompanyEndpoints {
    static void register(Routes r) {
        // Filled by the company area's owner.
    }
}
