/*
 * Completion listener that deletes one task source from the registry's task map once its task
 * finishes. After that, cancelAll no longer fails a task that is already done.
 */
package common.api.internal;

import lib.play.services.core.tasks.CompletionListener;
import lib.play.services.core.tasks.Task;
import lib.play.services.core.tasks.TaskSource;

/**
 * Removes a task source from the {@link PendingRequestRegistry} once its task completes.
 */
public final class TaskRemover implements CompletionListener {

    public final TaskSource taskSource;
    public final PendingRequestRegistry registry;

    public TaskRemover(PendingRequestRegistry registry, TaskSource taskSource) {
        this.registry = registry;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(Task task) {
        // The finished task argument is ignored; the stored taskSource is the key that gets
        // removed.
        registry.pendingTasks.remove(taskSource);
    }
}
