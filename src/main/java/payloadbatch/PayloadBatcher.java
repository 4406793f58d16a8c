package payloadbatch;

import android.util.Pair;

import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;

import jobcore.JobResult;

import trackerjob.JobParams;

/**
 * Sends the oldest payload of a queue. The pair tells whether a send was made and what the job's
 * run came to: complete when the queue was empty or the payload was taken, otherwise a retry after
 * the waterfall delay for this attempt.
 */
public final class PayloadBatcher {
    /** Waits before the 1st, 2nd, 3rd and later retries, in seconds. */
    static final double[] RETRY_WATERFALL_SECONDS = {7.0, 30.0, 300.0, 1800.0};

    private PayloadBatcher() {
    }

    public static Pair<Boolean, JobResultApi> processQueue(ClassLoggerApi logger,
                                                           int sendCount,
                                                           JobParams jobParams,
                                                           PayloadQueueApi queue) {
        final JsonObjectApi payload = queue.peek();
        if (payload == null) {
            return new Pair<>(false, JobResult.complete());
        }

        logger.e("Sending payload, attempt " + sendCount);
        if (jobParams.sender.send(payload)) {
            queue.removeFirst();
            return new Pair<>(true, JobResult.complete());
        }

        final int step = Math.min(Math.max(sendCount, 1), RETRY_WATERFALL_SECONDS.length) - 1;
        final long delay = Math.round(RETRY_WATERFALL_SECONDS[step] * 1000);
        logger.e("Send failed, retrying in " + delay + " ms");
        return new Pair<>(true, JobResult.retry(delay));
    }
}
