/*
 * Console-side helper for the JMS reporting provider. Its static methods list audited messages
 * that match a search form, load one message's attributes or data, send purge requests, turn form
 * date fields into milliseconds, check provider deployment state and build return URLs. The
 * message-reading methods share one lazily created ReportingDataAccess held in a static field.
 * Each database row comes back as a positional list, so the index mappings below must match what
 * that data access layer returns. Service names arrive as global names and are parsed into Ref
 * values for display.
 */
package com.bea.alsb.console.oam.reporting.jmsprovider;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageDataForm;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;
import com.bea.alsb.console.reporting.jmsprovider.forms.ReportingSearchForm;
import com.bea.wli.config.Ref;
import com.bea.wli.reporting.jmsprovider.JmsReportingProviderLogger;
import com.bea.wli.reporting.jmsprovider.runtime.ReportingDataAccess;
import com.bea.wli.reporting.jmsprovider.runtime.ReportingMessagePurger;
import com.bea.wli.reporting.jmsprovider.runtime.ReportingProviderFactory;
import com.bea.wli.reporting.jmsprovider.utils.AppUtils;
import com.bea.wli.reporting.jmsprovider.utils.ReportingUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.configuration.TargetMBean;

public class ReportingHelper {

	/**
	 * Whichever reading method runs first creates this, and all later calls reuse it.
	 */
	private static ReportingDataAccess dao=null;
	
	/**
	 * The method returns a list of all the audited messages that were filtered by the search options specified in the search form
	 */
	public static MessageInfo[] listMessages(ReportingSearchForm searchform, HttpServletRequest request) throws Exception {
		MessageInfo[] messageinfos = null;
		ArrayList<MessageInfo> result = new ArrayList<MessageInfo>();
		MessageInfo messageinfo = null;
		Vector<ArrayList> v = null;
		
		// Call the ReportingDataAccess Object:
		if(dao==null) {
			dao = ReportingProviderFactory.getReportingDataAccess();
		}
		
		String searchSvcName = searchform.getInbSvcName();
		// The unfiltered query is used only when no date, service name, label or error code was
		// given; otherwise all criteria, including zero or empty ones, go to the filtering
		// overload.
		if	( searchform.getStartDate() == 0 && searchform.getEndDate() == 0 &&
				(searchSvcName == null || searchSvcName.length() <= 0) &&
				(searchform.getMessageLabels() == null || searchform.getMessageLabels().length() <= 0) &&
				(searchform.getErrorCode() == null || searchform.getErrorCode().length() <= 0) )	{	
			v = dao.getAllMessages();
		}
		else {
			v =	dao.getAllMessages(searchform.getStartDate(), searchform.getEndDate(), 
					searchSvcName, searchform.getMessageLabels(), searchform.getErrorCode());
		}
		
		
	// Traverse through the vector:
		Enumeration<ArrayList> elements = v.elements();  
		while(elements.hasMoreElements()) {
			ArrayList arraylistelement = elements.nextElement();
			// Row layout read here: index 1 guid, 2 timestamp string, 3 service global name, 4
			// message label, 5 error code.
			String svcGlobalName = (String)arraylistelement.get(3);
			Ref ref = Ref.parseGlobalName(svcGlobalName);
			
			// The service filter is applied again in memory against the local name, with one '*'
			// wildcard. Everything after the first '*' is compared literally as a suffix.
			if((searchSvcName != null) && (searchSvcName.trim().length() > 0))	{
                // Service Name filtering is specified, so checking whether the resulting service name matches with the actual one
				String localName = ref.getLocalName();
				int index = searchSvcName.indexOf("*");
				if(index == -1)	{	// there is no wildcard entered by the user
					if(!localName.equals(searchSvcName))
						continue;
				}
				else {
					// Example: "Order*" keeps "OrderProxy" because that local name starts with
					// "Order".
					if(index+1 == searchSvcName.length()) {  // wildcard is at the end of the string
						if(!localName.startsWith(searchSvcName.substring(0, index)))
							continue;
					}
					else {	// wildcard is in the middle of the string
						// The length check stops the prefix and suffix from sharing characters.
						// For example, "ab*bc" rejects "abc" (length 3 < 4) even though "abc"
						// starts with "ab" and ends with "bc", but it keeps "abXbc".
						if(localName.length() < searchSvcName.length() - 1 || !localName.startsWith(searchSvcName.substring(0, index)) || !localName.endsWith(searchSvcName.substring(index + 1)))
							continue;
					}
				}
			}
			messageinfo = new MessageInfo();

			messageinfo.setGuid((String)arraylistelement.get(1));
			messageinfo.setDbTimestamp(new Date(ReportingUtil.longFormatWithSecs((String)arraylistelement.get(2))));
			messageinfo.setErrorCode((String)arraylistelement.get(5));
			String msgLabel = (String)arraylistelement.get(4);
			// A missing label, or the provider's default placeholder string, is replaced with the
			// localized "no report index" text.
			if(msgLabel == null || "NO_REPORT_INDEX_DEFAULT_STR".equals(msgLabel))	{
				msgLabel = JmsReportingProviderLogger.NoReportIndexLoggable().getMessageText(request.getLocale());
			}
			messageinfo.setMessageLabel(msgLabel);
			messageinfo.setInboundServiceName(svcGlobalName);			
			messageinfo.setInbSvcParsedName(ref.getFullName());
			// Entries keep the order in which the data access object returned the rows.
			result.add(messageinfo);	// Add the MessageInfo objects to the arraylist. This is an ordered list
			
		}

		messageinfos = result.toArray(new MessageInfo[result.size()]);
		return messageinfos;
	}
	
	
	/**
	 * This method returns the message attributes of the audited message.
	 */
	public static MessageInfo getMessageAttributesDetail(String messageId, HttpServletRequest request) throws Exception {
		// Call the ReportingDataAccess Object:
		if(dao==null) {
			dao = ReportingProviderFactory.getReportingDataAccess();
		}
		// Detail row layout: 1 guid, 2 database timestamp, 3 inbound service global name, 4 label,
		// 5 error code, 6 local host timestamp, 7 host, 8 state, 9 node, 10 pipeline, 11 stage,
		// 12–13 inbound URI and operation, 14–16 outbound name, URI and operation, 17–18 error
		// reason and details.
		ArrayList<String> msgdetail = dao.getMsgAttributesByMessageID(messageId);
		String msgLabel = "";
		ArrayList<String> msgLabelArray = null;
		
		MessageInfo msginfo = new MessageInfo();
		msginfo.setGuid(msgdetail.get(1));
		msginfo.setDbTimestamp(new Date(ReportingUtil.longFormatWithSecs(msgdetail.get(2))));
		msginfo.setInboundServiceName(msgdetail.get(3));
		msginfo.setInbSvcParsedName(Ref.parseGlobalName(msginfo.getInboundServiceName()).getFullName());
		msgLabel = msgdetail.get(4);
		if(msgLabel == null || "NO_REPORT_INDEX_DEFAULT_STR".equals(msgLabel))	{
				msgLabel = JmsReportingProviderLogger.NoReportIndexLoggable().getMessageText(request.getLocale());
		}
		if((msgLabel != null) && (msgLabel.length() > 0)) {
			msgLabelArray = ReportingUtil.getMsgLabelsObject(msgLabel);	// Get the message label object
		}
		
		// Each parsed label goes on its own CRLF-terminated line, so the label field holds a
		// multi-line block; it stays empty when no labels were parsed.
		StringBuffer strbuf = new StringBuffer();
		if(msgLabelArray != null) {
			Iterator<String> msgLabelIterator = msgLabelArray.iterator();
			while(msgLabelIterator.hasNext()) {
				String strMsgLabel = msgLabelIterator.next();
				strbuf.append(strMsgLabel).append("\r\n");
			}
		}
		
		msginfo.setMessageLabel(strbuf.toString());
		msginfo.setErrorCode(msgdetail.get(5));
		msginfo.setLocalhosttimestamp(new Date(ReportingUtil.longFormatWithSecs(msgdetail.get(6))));
		msginfo.setHostname(msgdetail.get(7));
		msginfo.setState(msgdetail.get(8));
		msginfo.setNode(msgdetail.get(9));
		msginfo.setPipelinename(msgdetail.get(10));
		msginfo.setStagename(msgdetail.get(11));
		
		msginfo.setInboundserviceuri(msgdetail.get(12));
		msginfo.setInboundserviceoperation(msgdetail.get(13));
		
		msginfo.setOutboundservicename(msgdetail.get(14));
		// Only a non-empty outbound name is parsed; otherwise the parsed outbound name is left
		// unset.
		if((msginfo.getOutboundservicename() != null) && (msginfo.getOutboundservicename().length() > 0)) {
			msginfo.setOutbSvcParsedName(Ref.parseGlobalName(msginfo.getOutboundservicename()).getFullName());
		}
		msginfo.setOutboundserviceuri(msgdetail.get(15));
		msginfo.setOutboundserviceoperation(msgdetail.get(16));
		
		msginfo.setErrorreason(msgdetail.get(17));
		msginfo.setErrordetails(msgdetail.get(18));
		return msginfo;
	}
	
	/**
	 * This method returns the message data of the audited message.
	 */
	public static MessageDataForm getMessageDataDetail(String messageId) throws Exception {
		// Call the ReportingDataAccess Object:
		if(dao==null) {
			dao = ReportingProviderFactory.getReportingDataAccess();
		}
		ArrayList msgDataDetail = dao.getMessageDataDetail(messageId);
		MessageDataForm msgdataform = new MessageDataForm();
		// Row layout here: 1 data type as an Integer, 2 encoding, 3 message data. A null or empty
		// encoding or data becomes "".
		msgdataform.setMsgDataType((Integer)msgDataDetail.get(1));
		String msgEncoding = (String)msgDataDetail.get(2);
		if((msgEncoding != null) && (msgEncoding.length() > 0)) {
			msgdataform.setMsgEncoding(msgEncoding);
		}
		else {
			msgdataform.setMsgEncoding("");			
		}
		
		String msgData = (String)msgDataDetail.get(3);
		if((msgData != null) && (msgData.length() > 0)) {
			msgdataform.setMsgData(msgData);
		}
		else {
			msgdataform.setMsgData("");			
		}
		
		return msgdataform;
	}
	
	
	/**
	 * This method sends a purge message for the date range given in the purge form.
	 */
	public static void purgeMessages(PurgeForm purgeform) throws Exception {
		// Gets a purger from the factory instead of using the shared data access object. No range
		// check happens here; ReportingPropertyValidator.validatePurgeForm provides one.
		ReportingMessagePurger purger = ReportingProviderFactory.getMessagePurger();
		
		purger.sendPurgeMessage(purgeform.getStartDate(), purgeform.getEndDate());
	}
	
	/**
	 * Builds epoch milliseconds from form strings in the request locale's calendar. Any
	 * non-numeric part throws NumberFormatException. The month goes straight to Calendar.set,
	 * which counts from zero. Seconds and milliseconds are not cleared, so they keep the values
	 * from the moment getInstance was called.
	 */
	public static long toDateLongValue(String strMonth, String strDay, String strYear, String strHour, String strMin, String amPM, HttpServletRequest request) throws Exception {
		Calendar cal = Calendar.getInstance(request.getLocale());

		int hour = Integer.parseInt(strHour);
		int ampm = Integer.parseInt(amPM);
		int hourOfDay = 0;
		// amPM: selection of AM/PM value: AM corresponds to 0 and PM corresponds to 1
		if((12 == hour) && (ampm == 1)) {
			hourOfDay = 12;   // 12 noon-1PM
		}
		else if((12 == hour) && (ampm == 0)) {
			hourOfDay = 0;  //12 midnight-1AM
		}
		else {
			// Example: hour 3 with amPM 1 gives 15. Hour 12 is handled above, so 12 PM becomes 12
			// and 12 AM becomes 0.
			hourOfDay = hour + (ampm * 12);  //12am-11AM and 1pm-11PM
		}
		cal.set(Integer.parseInt(strYear),Integer.parseInt(strMonth), Integer.parseInt(strDay), hourOfDay, Integer.parseInt(strMin));
		return cal.getTimeInMillis();  // Return the GMT date value
	}
	
	
	/**
	 * @param AppName
	 * @return true if the AppName provider is currently available, otherwise false.
	 * @throws Exception 
	 */
	public static boolean isProviderAvailable(String AppName) throws Exception {
		boolean bMessageDisplay = false;
		// Only the first target's state is consulted, even if the app is deployed to several.
		TargetMBean[] targets = AppUtils.getAppTargets(AppName);  // Use the App name here
		if(targets == null || targets.length == 0) {
			// Cannot determine app target.
			return false;
		}
		String state = AppUtils.getAppState(AppName, targets[0].getName());  
		if(state != null) {
			// The reporting provider counts as available when its state is active or prepared, the
			// purger only when active, and any other app whenever a state is reported at all.
			if(AppName.equals("JMS Reporting Provider")) {
				if(state.equals("STATE_ACTIVE") || state.equals("STATE_PREPARED")) {
					bMessageDisplay = true;
				}
			}
			else if(AppName.equals("Message Reporting Purger")) {
				if(state.equals("STATE_ACTIVE")) {
					bMessageDisplay = true;
				}								
			}
			else {
				bMessageDisplay = true;
			}
		}
		return bMessageDisplay;
	}


	/**
	 * Current timestamp from Database. 
	 */
	public static long getCurrentDBTS() throws Exception {
		long timestamp = 0;
		// Call the ReportingDataAccess Object:
		if(dao==null) {
			dao = ReportingProviderFactory.getReportingDataAccess();
		}	
		timestamp = dao.getDBCurrentTS();
		return timestamp;
	}
	
	public static String getReturnUrlforViewMessage(HttpServletRequest request) {
		String guid = null;
		// The message id comes from the session attribute "messageId", so it must have been stored
		// there earlier; it is passed as the messageId parameter of the viewMessage action URL.
		guid = (String)request.getSession().getAttribute("messageId");
		String url = ActionUrl.getPageURL(request,"WLI_Reporting_MessagesSummary","wliReportManagementPortlet","/com/bea/alsb/console/reporting/jmsprovider/viewMessage","messageId",guid);
		return url;
	}
	
	public static String getReturnUrlforViewAllMessages(HttpServletRequest request) {
		
		// Links back to the messages summary with refreshSort=true.
		String url = ActionUrl.getPageURL(request,"WLI_Reporting_MessagesSummary","wliReportManagementPortlet","/com/bea/alsb/console/reporting/jmsprovider/viewMessages","refreshSort","true");
		return url;
	}		
		
}
