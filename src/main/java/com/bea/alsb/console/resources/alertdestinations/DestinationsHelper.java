/*
 * Links the alert destination pages to the server configuration through JMX MBeans opened with the
 * current user's session id, which each method looks up afresh. Lookups, metadata queries,
 * existence checks and deletes use the ConfigMBean with the "AlertDestination" resource type.
 * Reading, creating and updating go through the alert rule MBean, converting between the stored
 * AlertDestination and the console's Destination bean, with targets split by type into email and
 * JMS lists. The target list getters work on the Destination held by the ResourceObject in the
 * "object" session attribute.
 */
package com.bea.alsb.console.resources.alertdestinations;

import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.presentation.EditField;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.xmlbeans.XmlObject;

public class DestinationsHelper {

	/**
	 * Created on the first call to instance(); the static methods below work without it.
	 */
	private static DestinationsHelper instance = null;

	public static DestinationsHelper instance() {
		if (instance == null) {
			instance = new DestinationsHelper();
		}

		return instance;
	}

	private DestinationsHelper() {

	}

	/**
	 * On any failure the exception is logged, an error status is put on the request and an empty
	 * list is returned, so only that attribute tells an error apart from having no destinations.
	 */
	public static List<Ref> getAllDestinations(HttpServletRequest request) {
		try {
			String sessionId = JMXHelper.getSessionForCurrentUser();
			ConfigMBean mbean = JMXHelper.getConfigMBean(sessionId, request);
			ResourceQuery query = new ResourceQuery(
					"AlertDestination");
			return mbean.getRefs(query);
		} catch (Exception ex) {
			Utils.debug(ex);
			StatusMessage message = new StatusMessage(
					StatusMessage.StatusCode.Error, ex.getMessage());
			request.setAttribute("statusmessage", message);
			return new ArrayList<Ref>();
		}
	}

	/**
	 * Name and path narrow the query only when non-empty; a null filter or empty fields return
	 * every destination, and MBean exceptions reach the caller.
	 */
	public static List<ResourceMetadata> getDestinationsMetadata(
			HttpServletRequest request, Filter filter,
			Collection<String> attrsToReturn) throws Exception {

		ResourceQuery query = new ResourceQuery(
				"AlertDestination");

		if (filter != null) {
			if (filter.getName() != null && filter.getName().length() != 0) {
				query.setLocalName(filter.getName());
			}
			if (filter.getPath() != null && filter.getPath().length() != 0) {
				query.setPath(filter.getPath());
			}
		}

		query.setAttrsToReturn(attrsToReturn);

		String sessionId = JMXHelper.getSessionForCurrentUser();
		return JMXHelper.getConfigMBean(sessionId, request).getMetadata(query);
	}

	public static Destination getAlertDestination(HttpServletRequest request,
			String resname) throws Exception {

		// resname is a full path split into name parts by Ref.getNames before the ref is built.
		Ref ref = Ref
				.makeRef("AlertDestination",
				         Ref.getNames(resname));
		return getAlertDestination(request, ref);
	}

	public static Destination getAlertDestination(HttpServletRequest request,
			Ref ref) throws Exception {

		String sessionId = JMXHelper.getSessionForCurrentUser();
		AlertRuleConfigurationMBean mbean = null;
		mbean = JMXHelper.getAlertRuleConfigurationMBean(sessionId, request);

		AlertDestination entry = null;
		entry = mbean.getAlertDestination(ref);

		Destination dest = new Destination();
		dest.setDescription(entry.getDescription());
		dest.setAlertToReporting(entry.getAlertToReportingDataSet());
		dest.setAlertToSNMP(entry.getAlertToSNMP());
		dest.setAlertToLog(entry.getAlertToConsole());

		ArrayList<AlertRuleActionObject> emailDestinations = new ArrayList<AlertRuleActionObject>();
		ArrayList<AlertRuleActionObject> jmsDestinations = new ArrayList<AlertRuleActionObject>();

		// Each target gets a fresh unique id, so ids differ on every read; e.g. targets [email,
		// jms, email] give two email entries and one JMS entry.
		for (BaseActionType element : entry.getDestinationsArray()) {
			AlertRuleActionObject actionObject = new AlertRuleActionObject();
			actionObject.setAction(element);
			actionObject.setType(element.getType());
			actionObject
					.setDesc(AlertRuleHelper.getFormattedActionDescription(
							request, element, element.getType()));
			actionObject.setId(AlertRuleHelper.generateUniqueId());
			if (element.getType().equals(Constants.ACTION_TYPE_EMAIL)) {
				emailDestinations.add(actionObject);
			} else if (element.getType().equals(Constants.ACTION_TYPE_JMS)) {
				jmsDestinations.add(actionObject);
			}

		}
		dest.setEmailDestinaionList(emailDestinations);
		dest.setJmsDestinaionList(jmsDestinations);
		return dest;
	}

	/**
	 * Unlike exists(String, request), any exception here reaches the caller.
	 */
	public static boolean destinationExists(HttpServletRequest request, Ref ref) {
		String sessionId = JMXHelper.getSessionForCurrentUser();
		return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
	}

	public static boolean exists(String location, String name,
			HttpServletRequest request) {

		String sessionId = JMXHelper.getSessionForCurrentUser();
		Ref parentRef = Refs.makeLocationRef(location);
		// The ref is built from a location path plus a local name, instead of splitting a single
		// full name.
		Ref ref = Ref.makeRef("AlertDestination", parentRef,
				name);

		return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
	}

	public static boolean exists(String fullName, HttpServletRequest request) {
		try {
			String sessionId = JMXHelper.getSessionForCurrentUser();
			Ref ref = Ref
					.makeRef("AlertDestination",
					         Ref.getNames(fullName));
			return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
		} catch (Exception ex) {
			// Any failure, including a name that cannot be parsed into a ref, is reported as the
			// destination not existing.
			return false;
		}
	}

	public static void createAlertDestination(HttpServletRequest request,
			ResourceObject resObj) throws Exception {
		Destination dest = (Destination) resObj.getEntry();

		String sessionId = JMXHelper.getSessionForCurrentUser();
		AlertRuleConfigurationMBean mbean = JMXHelper
				.getAlertRuleConfigurationMBean(sessionId, request);

		AlertDestination entry = AlertDestination.Factory.newInstance();
		// set attributes
		entry.setAlertToReportingDataSet(dest.isAlertToReporting());
		entry.setAlertToConsole(dest.isAlertToLog());
		entry.setAlertToSNMP(dest.isAlertToSNMP());
		// A null description is left unset instead of being written to the entry.
		if (dest.getDescription() != null)
			entry.setDescription(dest.getDescription());

		// Targets are packed email first, then JMS, e.g. 2 email and 1 JMS give [email0, email1,
		// jms0]; any interleaving of types in the stored destination is not kept.
		int nCount = dest.getEmailDestinaionList().size()
				+ dest.getJmsDestinaionList().size();
		BaseActionType[] destinationArray = new BaseActionType[nCount];
		int idx = 0;
		for (AlertRuleActionObject action : dest.getEmailDestinaionList()) {
			destinationArray[idx++] = action.getAction();
		}
		for (AlertRuleActionObject action : dest.getJmsDestinaionList()) {
			destinationArray[idx++] = action.getAction();
		}
		entry.setDestinationsArray(destinationArray);

		Ref ref = Ref
				.makeRef("AlertDestination",
				         Ref.getNames(resObj.getFullName()));

		mbean.createAlertDestination(ref, entry);
	}

	/**
	 * Builds the entry exactly as create does and then updates the existing ref; the different
	 * order of the flag setters does not change the result.
	 */
	public static void updateAlertDestination(HttpServletRequest request,
			ResourceObject resObj) throws Exception {
		Destination dest = (Destination) resObj.getEntry();

		String sessionId = JMXHelper.getSessionForCurrentUser();
		AlertRuleConfigurationMBean mbean = JMXHelper
				.getAlertRuleConfigurationMBean(sessionId, request);

		AlertDestination entry = AlertDestination.Factory.newInstance();
		// set attributes
		entry.setAlertToReportingDataSet(dest.isAlertToReporting());
		entry.setAlertToSNMP(dest.isAlertToSNMP());
		entry.setAlertToConsole(dest.isAlertToLog());
		if (dest.getDescription() != null)
			entry.setDescription(dest.getDescription());

		int nCount = dest.getEmailDestinaionList().size()
				+ dest.getJmsDestinaionList().size();
		BaseActionType[] destinationArray = new BaseActionType[nCount];
		int idx = 0;
		for (AlertRuleActionObject action : dest.getEmailDestinaionList()) {
			destinationArray[idx++] = action.getAction();
		}
		for (AlertRuleActionObject action : dest.getJmsDestinaionList()) {
			destinationArray[idx++] = action.getAction();
		}
		entry.setDestinationsArray(destinationArray);

		Ref ref = Ref
				.makeRef("AlertDestination",
				         Ref.getNames(resObj.getFullName()));
		mbean.updateAlertDestination(ref, entry);
	}

	public static void deleteAlertDestination(HttpServletRequest request,
			String fullname) throws Exception {

		Ref ref = Ref
				.makeRef("AlertDestination",
				         Ref.getNames(fullname));

		String sessionId = JMXHelper.getSessionForCurrentUser();
		// Deletion goes through the ConfigMBean by ref, not through the alert rule MBean used for
		// create and update.
		JMXHelper.getConfigMBean(sessionId, request).deleteResource(ref);
	}

	public static ArrayList<AlertRuleActionObject> getDestinationTargetList(
			HttpSession session, String providerType) throws Exception {
		// Any type other than "jms" or "email" throws, and a null type throws NullPointerException
		// from equals.
		if (providerType.equals(Constants.ACTION_TYPE_JMS)) {
			return getJmsDestinationTargetList(session);
		} else if (providerType.equals(Constants.ACTION_TYPE_EMAIL)) {
			return getEmailDestinationTargetList(session);
		} else {
			throw new Exception("Encountered an unknown provider type :"
					+ providerType);
		}
	}

	public static ArrayList<AlertRuleActionObject> getEmailDestinationTargetList(
			HttpSession session) {
		// Returns the session Destination's own list, so edits to it change the object in the
		// session; with no "object" attribute a new, unattached empty list is returned.
		ResourceObject resObj = (ResourceObject) session
				.getAttribute("object");
		if (resObj != null) {
			Destination entry = (Destination) resObj.getEntry();
			ArrayList<AlertRuleActionObject> emailDestinations = entry
					.getEmailDestinaionList();
			return emailDestinations;
		} else {
			return new ArrayList<AlertRuleActionObject>();
		}
	}

	public static ArrayList<AlertRuleActionObject> getJmsDestinationTargetList(
			HttpSession session) {
		ResourceObject resObj = (ResourceObject) session
				.getAttribute("object");
		if (resObj != null) {
			Destination entry = (Destination) resObj.getEntry();
			ArrayList<AlertRuleActionObject> jmsDestinations = entry
					.getJmsDestinaionList();
			return jmsDestinations;
		} else {
			return new ArrayList<AlertRuleActionObject>();
		}
	}

	public static EditField[] getEditPage(AlertActionUIBinding uiBinding,
			XmlObject config) throws Exception {
		try {
			// Entering the session inside the try means leaveSession runs even if entering or
			// building the edit page throws.
			CallContext.enterSession(JMXHelper
					.getSessionForCurrentUser());

			return uiBinding.getEditPage(config);
		} finally {
			CallContext.leaveSession();
		}
	}

	/**
	 * Inserts a space after each comma so that all addresses are displayed,
	 * and strips a leading "mailto:" prefix.
	 * 
	 * @param uri
	 * @return
	 */
	public static String stripMailUriPrefix(String uri) {
		// Commas are widened before the prefix check, and the check is case-sensitive:
		// "mailto:ops,dev" becomes "ops, dev", while "MAILTO:ops" only has its commas changed.
		uri = uri.replace(",", ", ");
		if (uri.startsWith("mailto:")) {
			return uri.substring("mailto:".length());
		} else
			return uri;
	}
}
