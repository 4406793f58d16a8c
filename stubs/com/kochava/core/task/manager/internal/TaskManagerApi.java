// Stand-in for the Kochava core SDK (com.kochava.core, not served by the registry): the tracker's
// task manager, handed to its stored components.
package com.kochava.core.task.manager.internal;

public interface TaskManagerApi {
}
