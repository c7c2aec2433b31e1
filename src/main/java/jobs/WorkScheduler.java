package jobs;

/**
 * Schedules upload work for a send context at a given attempt number.
 */
public interface WorkScheduler {
    void schedule(transport.SendContext sendContext, int attemptNumber, boolean force);
}
