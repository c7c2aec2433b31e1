/*
 * Returns the app set id info as a tasks.PendingTask.
 */
package appset;

public interface AppSetClient {
    tasks.PendingTask getAppSetIdInfo();
}
