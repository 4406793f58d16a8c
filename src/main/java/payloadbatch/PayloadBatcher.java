package payloadbatch;

import android.util.Pair;

import app.init.response.NetworkingData;

import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.payload.internal.PayloadQueueApi;

import jobcore.JobResult;

import trackerjob.JobParams;

/**
 * Sends the oldest payload of a queue. The pair tells whether a send was made and what the job's
 * run came to: complete when the queue was empty or the payload was taken, otherwise a retry after
 * the retry-waterfall delay for this attempt.
 */
public final class PayloadBatcher {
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

        // The retry schedule of the init response's networking section, by attempt.
        final long[] waterfall = NetworkingData.createDefault().c();
        final long delay = waterfall[Math.min(Math.max(sendCount, 1), waterfall.length) - 1];
        logger.e("Send failed, retrying in " + delay + " ms");
        return new Pair<>(true, JobResult.retry(delay));
    }
}
