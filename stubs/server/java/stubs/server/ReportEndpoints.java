// Part of the stand-in for the app's backend server: endpoints of the report area (the claim-report wizard, accounts, image upload, authorisation).
package stubs.server;

final class ReportEndpoints {
    static void register(Routes r) {
        // Filled by the report area's owner.
    }
}
