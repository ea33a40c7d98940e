// Stand-in for the tag (label) printer, a device: there is no printer here, so each job is kept in
// `printed` (its text lines, then the QR code's text) instead of being printed.
package stubs.device;

import java.util.ArrayList;
import java.util.List;

public final class TagPrinter {
    public static final List<List<String>> printed = new ArrayList<>();

    public static synchronized void print(List<String> lines, String qrcodeText) {
        List<String> job = new ArrayList<>(lines);
        job.add(qrcodeText);
        printed.add(job);
    }
}
