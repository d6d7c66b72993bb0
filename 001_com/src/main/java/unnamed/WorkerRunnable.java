/*
 * Wraps a Worker as a Runnable; each run calls the worker's doWork.
 */
package unnamed;

class WorkerRunnable implements Runnable {
    final Worker worker;

    WorkerRunnable(Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.doWork();
    }
}
