// Stand-in for the Kochava SDK (com.kochava.*, not served by the registry): a tracker job, known to the job runner by its id and the ids it waits for.
package com.kochava.tracker.job.internal;

import java.util.List;

public interface JobApi {
    String getId();

    List<String> getDependencies();
}
