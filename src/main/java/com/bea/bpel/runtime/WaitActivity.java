/*
 * Turns either a duration or a deadline expression into a delay in milliseconds, then blocks the
 * running thread on a latch until a timer made through the instance fires and counts it down.
 * While blocked it wakes every 100 ms to let checkTerminated end the wait. The timer is cancelled
 * on every way out of the wait.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.timer.TimerService;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.datatype.DatatypeFactory;

import org.apache.xmlbeans.XmlObject;

/**
 * Waits for a duration (for) or until a deadline (until), on a timer of the container's timer service.
 */
final class WaitActivity extends Activity {
    private final Expression duration;
    private final Expression deadline;

    WaitActivity(XmlObject element, Expression duration, Expression deadline) {
        super(element);
        this.duration = duration;
        this.deadline = deadline;
    }

    void execute(ExecutionContext context) throws BpelFault {
        long delay = delay(context);
        // A zero duration or a deadline already passed gives a delay of zero or less, so no timer
        // is made.
        if (delay <= 0) {
            return;
        }
        final CountDownLatch fired = new CountDownLatch(1);
        TimerService.TimerData data = new ContainerImpl.TimerWork() {
            private static final long serialVersionUID = 1L;

            public void fire() {
                fired.countDown();
            }
        };
        Timer timer = context.instance.newTimer(data, delay);
        try {
            // The 100 ms timeout keeps the thread from waiting blind; each time it expires without
            // the timer firing, termination is checked again.
            while (!fired.await(100, TimeUnit.MILLISECONDS)) {
                context.checkTerminated();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an
            // InstanceTerminated.
            Thread.currentThread().interrupt();
            throw new InstanceTerminated("interrupted while waiting at " + this);
        } finally {
            // Also runs after the timer fired or termination was seen, so no timer is left behind.
            timer.cancel();
        }
    }

    private long delay(ExecutionContext context) throws BpelFault {
        // When both expressions are set, the duration is used.
        String value = duration != null ? duration.evaluateString(context) : deadline.evaluateString(context);
        try {
            DatatypeFactory types = DatatypeFactory.newDefaultInstance();
            Date now = new Date();
            if (duration != null) {
                // The duration's length is measured from now, so a value of PT5S gives 5000.
                return types.newDuration(value.trim()).getTimeInMillis(now);
            }
            // Deadline minus the current time; a deadline in the past gives a negative delay.
            return types.newXMLGregorianCalendar(value.trim()).toGregorianCalendar().getTimeInMillis() - now.getTime();
        } catch (IllegalArgumentException e) {
            throw new BpelFault(BPELConstants.INVALID_EXPRESSION_VALUE, "'" + value + "' of " + this + " is not a "
                                + (duration != null ? "duration" : "date and time"), e);
        }
    }
}
