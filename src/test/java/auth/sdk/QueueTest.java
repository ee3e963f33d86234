/*
 * Checks Queue ordering. get returns HIGH tasks before LOW ones and each level in put order, each
 * level getter takes only its own level, and get blocks until a task arrives.
 */
package auth.sdk;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class QueueTest {
    @Test
    public void syncTasksComeFirstInOrder() {
        Queue q = new Queue();
        Task a1 = new Task(Queue.LOW);
        Task s1 = new Task(Queue.HIGH);
        Task a2 = new Task(Queue.LOW);
        Task s2 = new Task(Queue.HIGH);
        q.put(a1);
        q.put(s1);
        q.put(a2);
        q.put(s2);
        // The tasks were put as a1, s1, a2, s2, so get must yield s1, s2, then a1, a2.
        assertSame(s1, q.get());
        assertSame(s2, q.get());
        assertSame(a1, q.get());
        assertSame(a2, q.get());
    }

    @Test
    public void priorityGettersTakeOnlyTheirLevel() {
        Queue q = new Queue();
        Task a = new Task(Queue.LOW);
        Task s = new Task(Queue.HIGH);
        q.put(a);
        q.put(s);
        // Each getter returns the task of its own level, whatever the put order.
        assertSame(a, q.getLowPriorityJobs());
        assertSame(s, q.getHighPriorityJobs());
    }

    @Test(timeout = 5000)
    public void getWaitsForPut() throws InterruptedException {
        final Queue q = new Queue();
        final Task t = new Task(Queue.LOW);
        Thread putter = new Thread() {
            public void run() {
                try {
                    // The delay makes get find the queue empty and wait; the 5000 ms timeout fails
                    // the test if it never wakes.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
                q.put(t);
            }
        };
        putter.start();
        assertSame(t, q.get());
        putter.join();
    }
}
