// Part of the stand-in for the app's backend server: endpoints of the batch area (batch query, list, registration and batch reports).
package stubs.server;

final class BatchEndpoints {
    static void register(Routes r) {
        // Filled by the batch area's owner.
    }
}
