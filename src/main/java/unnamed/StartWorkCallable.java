/*
 * Moves a work item from ENQUEUED to RUNNING and records its start. The result is true only when
 * that move happened, and false for any other starting state.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StartWorkCallable implements Callable {
    public final WorkRunner owner;

    public StartWorkCallable(WorkRunner workRunner) {
        this.owner = workRunner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkRunner workRunner = this.owner;
        boolean z = false;
        // The state is checked first, so an item not in ENQUEUED is left untouched. The state, the
        // start mark and the stop reason are then written in that order.
        if (workRunner.workSpecDao.getState(workRunner.workSpecId) == WorkStatus.State.ENQUEUED) {
            workRunner.workSpecDao.setState(WorkStatus.State.RUNNING, workRunner.workSpecId);
            workRunner.workSpecDao.markStarted(workRunner.workSpecId);
            workRunner.workSpecDao.setStopReason(workRunner.workSpecId, -256);
            z = true;
        }
        return z;
    }
}
