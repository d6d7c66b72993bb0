package unnamed;

/**
 * Work that WorkerRunnable runs on each run() call.
 */
interface Worker {
    void doWork();
}
