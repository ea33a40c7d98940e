// Part of the stand-in for the app's backend server: endpoints of the target area (the targeted-therapy guide).
package stubs.server;

final class TargetEndpoints {
    static void register(Routes r) {
        // Filled by the target area's owner.
    }
}
