// Stand-in for the application server's unit of work (weblogic.work): a task that is told when its
// work manager is overloaded or cancels it, and answers what to run instead.
package weblogic.work;

public interface Work extends Runnable {
    /** Called instead of running the work when the work manager is overloaded. */
    Runnable overloadAction(String reason);

    /** Called when the work is cancelled before it runs. */
    Runnable cancel(String reason);
}
