/*
 * Counts the domain log's messages for each of nine severities and hands them to a dashboard page
 * as display rows. initialize must run first: it records the server name, the domain activation
 * time and, through getAccessor, the WLDF "DomainLog" accessor plus an end time. readAllLogTypes
 * then starts one thread per severity. Each thread calls getLogCount, which runs a SEVERITY query
 * over the window from activation time to end time and adds its result to the shared totalCount.
 * Once all threads are joined, the counts are packed into LogTypeInfo rows with an image, a style
 * and a localized label.
 */
package com.bea.alsb.console.oam.dashboard.channel;

import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.SeverityTypes;
import com.bea.alsb.console.oam.dashboard.exceptions.ChannelException;
import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.util.server.MBeanUtils;

import java.security.AccessController;
import java.text.MessageFormat;
import java.util.Date;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.management.ManagementException;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.runtime.WLDFAccessRuntimeMBean;
import weblogic.management.runtime.WLDFDataAccessRuntimeMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class LogChannel {

	/**
	 * Kernel identity obtained once through a privileged action; initialize uses it to reach the
	 * runtime and domain management services.
	 */
	private static final AuthenticatedSubject KERNEL_ID = (AuthenticatedSubject) AccessController
			.doPrivileged(PrivilegedActions.getKernelIdentityAction());

	private WLDFDataAccessRuntimeMBean accessor = null;
	/**
	 * Static, so every instance shares it and each call to initialize overwrites it; getAccessor
	 * passes it as the server to look up.
	 */
	private static String serverName;
	/**
	 * Sum of the counts from every getLogCount call on this instance; nothing here resets it, so a
	 * second readAllLogTypes adds on top of the first.
	 */
	int totalCount = 0;
	/**
	 * Start of the query window in epoch milliseconds, taken from the domain activation time in
	 * initialize.
	 */
	long activationTime = 0;
	/**
	 * End of the query window, fixed when getAccessor last succeeded, so later queries count
	 * nothing logged after that moment.
	 */
	long endTime = 0;
	HttpServletRequest req;
	DebugLogger logger = ALSBDebug.getDashboardDebugLogger();

	/**
	 * Must run before readAllLogTypes, otherwise accessor stays null and every count is 0.
	 */
	public void initialize(HttpServletRequest req) throws ChannelException {
		this.req = req;
		try {
			ServerMBean server = ManagementService.getRuntimeAccess(KERNEL_ID)
					.getServer();
			serverName = server.getName();
			activationTime = ManagementService.getDomainAccess(KERNEL_ID)
					.getActivationTime();
			// Called for its side effects of filling accessor and endTime; the result is ignored.
			// serverName has to be set before this call because the lookup uses it.
			getAccessor();

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.toString(), e);
			}
			// Any failure, including one from getAccessor, reaches the caller wrapped in a
			// ChannelException.
			throw new ChannelException(e);
		}
	}

	public HttpServletRequest getHttpRequest() {
		return req;
	}

	/**
	 * Refreshes accessor and endTime on each call.
	 */
	public WLDFDataAccessRuntimeMBean getAccessor() throws Exception {
		WLDFAccessRuntimeMBean wldfAcessRuntime = MBeanUtils.getWLDFAccessor(
				"weblogic.management.mbeanservers.domainruntime", serverName);

		// When no WLDF access runtime is found, both the previous accessor (null on first use) and
		// the previous endTime are kept.
		if (wldfAcessRuntime == null) {
			return accessor;
		}
		try {
			accessor = wldfAcessRuntime.lookupWLDFDataAccessRuntime("DomainLog");
			endTime = System.currentTimeMillis();
		} catch (Exception e) {
			logger.debug(e.toString(), e);
			throw e;
		}	
		return accessor;

	}

	public int getCountOfLogMessages() {
		return totalCount;
	}

	/**
	 * Activation time as a decimal string of epoch milliseconds, e.g. 1700000000000 becomes
	 * "1700000000000".
	 */
	public String getServerActivationTime() {
		return (new Long(activationTime)).toString();
	}

	/**
	 * 
	 * @param request
	 * @return LinkedList of LogTypeInfo
	 * @throws ManagementException
	 */
	public LinkedList<LogTypeInfo> readAllLogTypes(HttpServletRequest request)
			throws ManagementException {

		// Filled only after every count thread has finished, in the fixed order Emergency through
		// Trace.
		LinkedList<LogTypeInfo> logTypeInfos = new LinkedList<LogTypeInfo>();
		try {

			// One thread per severity; its result lives in logcount until the caller joins it.
			class LogThread extends Thread {
				Integer logcount;
				String type;

				LogThread(String typ) {
					this.type = typ;
					// The thread starts inside the constructor, so the nine queries run
					// concurrently as soon as each object is created.
					start();

				}

				public void run() {
					logcount = getLogCount(type);
				}

				public Integer getlogcount() {
					return logcount;
				}
			}

			LogThread obj1 = new LogThread(SeverityTypes.Emergency.toString());
			LogThread obj2 = new LogThread(SeverityTypes.Alert.toString());
			LogThread obj3 = new LogThread(SeverityTypes.Critical.toString());
			LogThread obj4 = new LogThread(SeverityTypes.Error.toString());
			LogThread obj5 = new LogThread(SeverityTypes.Warning.toString());
			LogThread obj6 = new LogThread(SeverityTypes.Notice.toString());
			LogThread obj7 = new LogThread(SeverityTypes.Info.toString());
			LogThread obj8 = new LogThread(SeverityTypes.Debug.toString());
			LogThread obj9 = new LogThread(SeverityTypes.Trace.toString());

			// Every join has to finish before getlogcount is read; join is also what makes the
			// value written by each thread visible here.
			obj1.join();
			obj2.join();
			obj3.join();
			obj4.join();
			obj5.join();
			obj6.join();
			obj7.join();
			obj8.join();
			obj9.join();

			// Each row pairs the severity with an image file, a style name, a label localized for
			// the request, and that severity's count.
			logTypeInfos
					.add(new LogTypeInfo(
							SeverityTypes.Emergency.toString(),
							"major_error.gif",
							"messagemajor",
							WLIConsoleUtils
									.getI18nStringForSeverityType(
											request,
											SeverityTypes.Emergency.toString()),
							obj1.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Alert.toString(),
					"server_alert.gif", "messageserveralert", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Alert.toString()), obj2
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Critical.toString(),
					"critical.gif", "servercritical", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Critical.toString()), obj3
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Error.toString(),
					"critical.gif", "messagecritical", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Error.toString()), obj4
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Warning.toString(),
					"warning_new.gif", "messagewarning", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Warning.toString()), obj5
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Notice.toString(),
					"minor.gif", "messageminor", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Notice.toString()), obj6
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Info.toString(),
					"normal_ok.gif", "messagenormal", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Info.toString()), obj7
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Debug.toString(),
					"debug_2.gif", "messagedebug", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Debug.toString()), obj8
							.getlogcount().intValue()));
			logTypeInfos.add(new LogTypeInfo(SeverityTypes.Trace.toString(),
					"trace.gif", "messagetrace", WLIConsoleUtils
							.getI18nStringForSeverityType(request,
									SeverityTypes.Trace.toString()), obj9
							.getlogcount().intValue()));
		} catch (InterruptedException ie) {
			// Only the joins can be interrupted, and all of them come before any add, so an
			// interrupt returns an empty list.
			if (logger.isDebugEnabled()) {
				logger.debug("Caught Exception " + ie);
			}
		}

		return (logTypeInfos);
	}

	/**
	 * Returns Log message count having a particular severity
	 * 
	 * @param severityType
	 */
	private Integer getLogCount(String severityType) {
		int count = 0;
		// With no accessor the count stays 0 and totalCount is left unchanged.
		if (accessor != null) {
			try {
				if (logger.isDebugEnabled()) {
					logger.debug("startTime = "
							+ new Date(activationTime).toString());
					logger.debug("endTimeTime = " + new Date(endTime).toString());
					logger.debug("query = "
							+ getQueryString(0, new String[] { severityType }));
				}

				// Counts records between activationTime and endTime matching the formatted query.
				count = accessor.getDataRecordCount(activationTime, endTime,
						getQueryString(0, new String[] { severityType }));
				// Nine threads update totalCount at once, so the addition is done under the
				// instance lock to keep increments from being lost.
				synchronized (this) {
					totalCount = totalCount + count;
				}
			} catch (ManagementException e) {
				// A failed query is logged and yields 0, so one severity failing does not stop the
				// others.
				logger.debug(e.toString(), e);
			}
		}
		return (new Integer(count));
	}

	/**
	 * return query that have to be appended to accessor as parameter
	 * 
	 * @param index
	 * @param args
	 */
	private String getQueryString(int index, Object[] args) {
		// MessageFormat turns each doubled quote into one literal quote, so args {"X"} with index
		// 0 yields "SEVERITY = 'X' ".
		return MessageFormat.format(queries[index], args);
	}

	/**
	 * Holds information about various log types and their link attached on the
	 * page
	 */
	public class LogTypeInfo {
		private String severityType;
		private String image;
		private String style;
		private String label;
		private int count;

		/**
		 * Constructor that sets log type, image, style, label and count
		 * 
		 * @param severityType
		 * @param image
		 * @param style
		 * @param label
		 * @param count
		 */
		public LogTypeInfo(String severityType, String image, String style,
				String label, int count) {
			this.severityType = severityType;
			this.image = image;
			this.style = style;
			this.label = label;
			this.count = count;
		}

		public String getSeverityType() {
			return severityType;
		}

		public String getImage() {
			return image;
		}

		public String getStyle() {
			return style;
		}

		public String getLabel() {
			return label;
		}

		public int getCount() {
			return count;
		}
	}

	/**
	 * Log Queries that will return the count of log messages
	 */
	private static String[] queries = { "SEVERITY = ''{0}'' " };

}
