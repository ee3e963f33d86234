/*
 * Hands Task objects from producers to worker threads through two FIFO lists guarded by one lock.
 * put files a task by its sync flag and wakes every waiter; get serves sync tasks first and async
 * ones only when no sync task is waiting, while the other two getters each drain a single list.
 * Every getter blocks until a task is available.
 */
package auth.sdk;

import java.util.Vector;

/** Job queue with a high (sync) and a low (async) priority level. */
public class Queue {
    private Vector syncQueue = new Vector(0);
    private Vector asyncQueue = new Vector(0);
    public static final boolean LOW = false;
    public static final boolean HIGH = true;
    private Object jobQueueLock = new Object();

    /**
     * An empty list is detected by the ArrayIndexOutOfBoundsException from elementAt(0); an
     * interrupt is swallowed and the loop re-checks, so a waiting caller never returns without a
     * task.
     */
    public Task get() {
        synchronized (jobQueueLock) {
            while (true) {
                try {
                    Task o = (Task) syncQueue.elementAt(0);
                    syncQueue.removeElementAt(0);
                    Log.debug("Queue: returning sync job : " + o);
                    return o;
                } catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        Task o = (Task) asyncQueue.elementAt(0);
                        asyncQueue.removeElementAt(0);
                        Log.debug("Queue: returning async job : " + o);
                        return o;
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        try {
                            // wait releases jobQueueLock so put can enter; after waking, the loop
                            // re-checks both lists because another worker may have taken the task
                            // first.
                            jobQueueLock.wait();
                        } catch (InterruptedException e3) {
                        }
                    }
                }
            }
        }
    }

    public Task getHighPriorityJobs() {
        synchronized (jobQueueLock) {
            while (true) {
                try {
                    Task t = (Task) syncQueue.elementAt(0);
                    syncQueue.removeElementAt(0);
                    Log.debug("Queue: returning sync job : " + t);
                    return t;
                } catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        jobQueueLock.wait();
                    } catch (InterruptedException e3) {
                    }
                }
            }
        }
    }

    public Task getLowPriorityJobs() {
        Task t = null;
        synchronized (jobQueueLock) {
            while (true) {
                try {
                    t = (Task) asyncQueue.elementAt(0);
                    asyncQueue.removeElementAt(0);
                    return t;
                } catch (ArrayIndexOutOfBoundsException e2) {
                    try {
                        jobQueueLock.wait();
                    } catch (InterruptedException e3) {
                    }
                }
            }
        }
    }

    public void put(Task j) {
        Log.debug("Queue: adding job : " + j);
        synchronized (jobQueueLock) {
            if (j.sync) {
                syncQueue.addElement(j);
            } else {
                asyncQueue.addElement(j);
            }
            // notifyAll rather than notify, because a thread waiting in getHighPriorityJobs or
            // getLowPriorityJobs may not want the list just filled; each woken thread re-checks
            // and waits again.
            jobQueueLock.notifyAll();
        }
    }
}
