// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): runs downloads on background threads, at most
// maxTaskNumber at a time (one shared limitation per number).
package zlc.season.rxdownload4.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BasicTaskLimitation {
    public static final Companion Companion = new Companion();

    private final ExecutorService executor;

    private BasicTaskLimitation(int maxTaskNumber) {
        executor = Executors.newFixedThreadPool(maxTaskNumber);
    }

    void execute(Runnable download) {
        executor.execute(download);
    }

    public static final class Companion {
        private final Map<Integer, BasicTaskLimitation> limitations = new HashMap<>();

        private Companion() { }

        public synchronized BasicTaskLimitation of(int maxTaskNumber) {
            BasicTaskLimitation limitation = limitations.get(maxTaskNumber);
            if (limitation == null) {
                limitation = new BasicTaskLimitation(maxTaskNumber);
                limitations.put(maxTaskNumber, limitation);
            }
            return limitation;
        }
    }
}
