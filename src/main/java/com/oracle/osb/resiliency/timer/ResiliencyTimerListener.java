/*
 * Runs a repeating WebLogic timer that drives periodic resiliency checks. The constructor gets a
 * timer manager on the default work manager, creates the single ResiliencyManager and registers
 * its metric managers. Nothing is scheduled until sendTimedMessage is called. Each expiry then
 * calls onPullTimeout and schedules the next one-shot expiry. The cycle ends when either
 * resiliency property is off or shutdown stops the timer manager.
 */
package com.oracle.osb.resiliency.timer;

import com.bea.wli.sb.util.SystemProperties;
import com.oracle.osb.resiliency.core.MetricManagerRegister;
import com.oracle.osb.resiliency.core.ResiliencyManager;
import com.oracle.osb.resiliency.core.ResiliencyManagerImpl;
import com.oracle.osb.resiliency.util.ResiliencyUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import weblogic.timers.Timer;
import weblogic.timers.TimerListener;
import weblogic.timers.TimerManager;
import weblogic.timers.TimerManagerFactory;
import weblogic.work.WorkManager;
import weblogic.work.WorkManagerFactory;

/**
 * ResiliencyTimerListener is a simple Timer Listener which is used to monitor the Resiliency Settings of a given domain 
 */
public class ResiliencyTimerListener implements TimerListener 
{
	private TimerManager _timerManager = null;
	/**
	 * Delay passed to every schedule call, fixed at construction.
	 */
	private int _pollingInterval = 0;
	private WorkManager _timerWorkManager = null;
	/**
	 * Shared by every expiry, so state kept inside the manager carries over between polls.
	 */
	private ResiliencyManager resiliencyManager;
	private AtomicBoolean running=new AtomicBoolean(false);

	private final static Logger _debugLogger = Logger.getLogger("oracle.osb.debug.resiliency");

	public ResiliencyTimerListener(int pollingInterval) 
	{
		_pollingInterval = pollingInterval;

		_timerWorkManager = WorkManagerFactory.getInstance().getDefault();

		TimerManagerFactory timerManagerFactory = TimerManagerFactory.getTimerManagerFactory();
		_timerManager = timerManagerFactory.getTimerManager("ResiliencyTimer", _timerWorkManager);
		// one time creation of ResiliencyManager
		resiliencyManager = new ResiliencyManagerImpl();

		MetricManagerRegister metricManagerRegister = new MetricManagerRegister(resiliencyManager);
		metricManagerRegister.registerMetricManagers();
		_debugLogger.info("Registered MetricManager Successfully ");
	}

	/*
	 * (non-Javadoc)
	 * @see weblogic.timers.TimerListener#timerExpired(weblogic.timers.Timer)
	 */
	public void timerExpired(Timer timer) 
	{
		// Both flags are re-read on every expiry, so switching either off at runtime ends the
		// polling at the next tick.
		if (SystemProperties.isResilient() && SystemProperties.isMemoryResiliencyPropEnabled()) {
			try
			{
				resiliencyManager.onPullTimeout();
			}
			catch(Exception e)
			{
				ResiliencyUtils.debug(Level.WARNING, "Exception happened in timeout call to ResiliencyManager ", e);
				// The finally block still runs after this return, so a failing onPullTimeout is
				// logged and the next poll is still scheduled.
				return;
			}
			finally
			{
				sendTimedMessage();
			}
		} else {
			_debugLogger.info("Cancelling resiliency timer, RefConfig: " + SystemProperties.isResilient() 
					+ ", memoryResiliencySysProp: " + SystemProperties.isMemoryResiliencyPropEnabled());
			// No reschedule happens on this path, so polling stays stopped until sendTimedMessage
			// is called again.
			timer.cancel();
		}
	}

	public void sendTimedMessage() {
		if (ResiliencyUtils.isDebugEnabled()) {
			ResiliencyUtils.debug("ResiliencyTimerListener: started/restarted");
		}

		// One-shot schedule; timerExpired calls this again after each poll, which is what makes
		// the timer repeat.
		_timerManager.schedule(this, _pollingInterval);
	}

	/**
	 * Shutdown the timer manager used by the ResiliencyTimerListener.  This method should be
	 * invoked to prevent invocations during shutdown.
	 */
	public void shutdown() 
	{
		_timerManager.stop();
		
	}

	public ResiliencyManager getResiliencyManager() {
		return resiliencyManager;
	}
}
