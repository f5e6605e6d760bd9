/*
 * Creates one-shot and repeating timers on a single shared java.util.Timer. When a timer fires,
 * the event is handed off to the platform work manager under that timer's dispatch policy. Each
 * timer is a TimerImpl task carrying a generated id, its data and a repeating flag. Its run method
 * executes on the shared timer thread and queues work that reports the id and data to the context
 * set by init.
 */
package com.bea.alsb.flow.timer;

import com.bea.alsb.platform.WorkManagerService;
import com.bea.alsb.platform.WorkManagerServiceException;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.utils.GUID;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerServiceImpl implements TimerService {

    private TimerServiceContext _context;
    /**
     * One background thread serves every timer created by this instance, so a slow task delays the
     * others. That is why run only queues work.
     */
    private Timer _timer = new Timer();

    public void init(TimerServiceContext context) {
        _context = context;
    }

    /**
     * The four newTimer overloads differ in how the start is given (an absolute Date or a delay in
     * milliseconds) and whether a repeat interval follows. java.util.Timer repeats with fixed
     * delay, so with a 1000 ms interval each run starts about 1000 ms after the previous run
     * actually began.
     */
    public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline) {
        TimerImpl timer = new TimerImpl(dispatchPolicy, false, timerData);
        _timer.schedule(timer, deadline);
        return timer;
    }

    public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline, long repeatInterval) {
        TimerImpl timer = new TimerImpl(dispatchPolicy, true, timerData);
        _timer.schedule(timer, deadline, repeatInterval);
        return timer;
    }

    public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData timerData, long duration) {
        TimerImpl timer = new TimerImpl(dispatchPolicy, false, timerData);
        _timer.schedule(timer, duration);
        return timer;
    }

    public com.bea.bpel.timer.Timer newTimer(String dispatchPolicy, TimerData timerData, long duration, long repeatInterval) {
        TimerImpl timer = new TimerImpl(dispatchPolicy, true, timerData);
        _timer.schedule(timer, duration, repeatInterval);
        return timer;
    }

    private class TimerImpl extends TimerTask implements com.bea.bpel.timer.Timer {

        private static final long serialVersionUID = 1L;

        /**
         * The id is created once per task and is the value passed to fireTimerEvent on every
         * firing.
         */
        private String _id = GUID.generateGuid();
        private String _dispatchPolicy;
        private boolean _repeating;
        private TimerData _data;

        public TimerImpl(String dispatchPolicy, boolean repeating, TimerData data) {
            _dispatchPolicy = dispatchPolicy;
            _repeating = repeating;
            _data = data;
        }

        public void run() {
            Runnable work = new Runnable() {
                public void run() {
                    _context.fireTimerEvent(_id, _data);
                }
            };

            try {
                WorkManagerService.get().schedule(work, _dispatchPolicy);
            } catch (WorkManagerServiceException e) {
                // Do not let the exception escape: it would end the shared Timer thread.
                e.printStackTrace();
            }
        }

        public String getID() {
            return _id;
        }

        public boolean isRepeating() {
            return _repeating;
        }
    }
}
