package executors;

import java.util.concurrent.ScheduledExecutorService;

/** An executor that also runs tasks after a delay. */
public interface ScheduledExecutor extends ScheduledExecutorService {
}
