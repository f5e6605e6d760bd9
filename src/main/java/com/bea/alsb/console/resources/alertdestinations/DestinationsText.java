/*
 * Defines the localized text keys for the alert destinations console pages: each public constant
 * is a DestinationsText wrapping one key string, and all of them share a single Message that names
 * the DestinationsTextLocalizer bundle and is returned by getMessage. Callers resolve a key for
 * the current request with get(req), as DestinationsUIHelper does for its edit and delete
 * tooltips. The keys cover labels, page titles and descriptions, tooltips, status messages and
 * validation errors.
 */
package com.bea.alsb.console.resources.alertdestinations;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class DestinationsText extends Text {
    /**
     * Static initializers run top to bottom, so this field is already set when the constants below
     * are constructed; if it were moved below them, any getMessage call made while a constant is
     * being built would return null.
     */
    private static final Message MESSAGE = new Message(
            "com.bea.alsb.console.messages.DestinationsTextLocalizer");

    /**
     * Every instance, whatever its key, returns this same shared Message instead of holding one of
     * its own.
     */
    protected Message getMessage() {
        return MESSAGE;
    }

    /**
     * Public, so other code can create a key that has no constant here; the id is used as given
     * and is not checked against the bundle in this class.
     */
    public DestinationsText(String id) {
        super(id);
    }

    /**
     * The string passed to each constructor is the lookup key, and from here through
     * ERROR_NO_DESTINATIONS_CONFIGURED it is always identical to the field name, so searching for
     * a key also finds its constant.
     */
    public static final DestinationsText ALERT_DESTINATIONS_GROUP = new DestinationsText("ALERT_DESTINATIONS_GROUP");
    public static final DestinationsText LABEL_ALERT_DESTINATIONS = new DestinationsText("LABEL_ALERT_DESTINATIONS");
    public static final DestinationsText LABEL_ALERT_TO_REPORTING = new DestinationsText("LABEL_ALERT_TO_REPORTING");
    public static final DestinationsText LABEL_ALERT_TO_SNMP = new DestinationsText("LABEL_ALERT_TO_SNMP");
    public static final DestinationsText LABEL_ALERT_TO_LOG = new DestinationsText("LABEL_ALERT_TO_LOG");

    public static final DestinationsText LABEL_ALERT_TO_EMAIL_RECIPIENTS = new DestinationsText("LABEL_ALERT_TO_EMAIL_RECIPIENTS");
    public static final DestinationsText LABEL_ALERT_TO_JMS_DESTINATIONS = new DestinationsText("LABEL_ALERT_TO_JMS_DESTINATIONS");

    public static final DestinationsText LABEL_EMAIL = new DestinationsText("LABEL_EMAIL");
    public static final DestinationsText LABEL_JMS = new DestinationsText("LABEL_JMS");
    public static final DestinationsText LABEL_EMAIL_RECIPIENT = new DestinationsText("LABEL_EMAIL_RECIPIENT");
    public static final DestinationsText LABEL_JMS_DESTINATION = new DestinationsText("LABEL_JMS_DESTINATION");

    public static final DestinationsText LABEL_RECIPIENTS = new DestinationsText("LABEL_RECIPIENTS");
    public static final DestinationsText LABEL_DESTINATIONS = new DestinationsText("LABEL_DESTINATIONS");

    public static final DestinationsText ALERT_DESTINATIONS_SUMMARY_TITLE = new DestinationsText("ALERT_DESTINATIONS_SUMMARY_TITLE");
    public static final DestinationsText ALERT_DESTINATIONS_SUMMARY_DESC = new DestinationsText("ALERT_DESTINATIONS_SUMMARY_DESC");

    public static final DestinationsText NEW_ALERT_DESTINATION_TITLE = new DestinationsText("NEW_ALERT_DESTINATION_TITLE");
    /**
     * TITLE and TITLE1 are separate keys, so the bundle can give each its own text; which page
     * shows which one is decided by the callers.
     */
    public static final DestinationsText NEW_ALERT_DESTINATION_TITLE1 = new DestinationsText("NEW_ALERT_DESTINATION_TITLE1");

    public static final DestinationsText EDIT_ALERT_DESTINATION_TITLE = new DestinationsText("EDIT_ALERT_DESTINATION_TITLE");
    public static final DestinationsText EDIT_ALERT_DESTINATION_TITLE1 = new DestinationsText("EDIT_ALERT_DESTINATION_TITLE1");
    public static final DestinationsText EDIT_ALERT_DESTINATION_DESC = new DestinationsText("EDIT_ALERT_DESTINATION_DESC");

    public static final DestinationsText VIEW_ALERT_DESTINATION_TITLE = new DestinationsText("VIEW_ALERT_DESTINATION_TITLE");
    public static final DestinationsText VIEW_ALERT_DESTINATION_TITLE1 = new DestinationsText("VIEW_ALERT_DESTINATION_TITLE1");
    public static final DestinationsText VIEW_ALERT_DESTINATION_DESC = new DestinationsText("VIEW_ALERT_DESTINATION_DESC");


    public static final DestinationsText TOOLTIP_ALERT_TO_REPORTING = new DestinationsText("TOOLTIP_ALERT_TO_REPORTING");
    public static final DestinationsText TOOLTIP_ALERT_TO_SNMP = new DestinationsText("TOOLTIP_ALERT_TO_SNMP");
    public static final DestinationsText TOOLTIP_LABEL_ALERT_TO_LOG = new DestinationsText("TOOLTIP_LABEL_ALERT_TO_LOG");

    public static final DestinationsText TOOLTIP_ALERT_TO_EMAIL = new DestinationsText("TOOLTIP_ALERT_TO_EMAIL");
    public static final DestinationsText TOOLTIP_ALERT_TO_JMS = new DestinationsText("TOOLTIP_ALERT_TO_JMS");
    public static final DestinationsText TOOLTIP_EDIT_DESTINATION_TARGET = new DestinationsText("TOOLTIP_EDIT_DESTINATION_TARGET");
    public static final DestinationsText TOOLTIP_DELETE_DESTINATION_TARGET = new DestinationsText("TOOLTIP_DELETE_DESTINATION_TARGET");
    public static final DestinationsText TOOLTIP_DESTINATION_TARGET = new DestinationsText("TOOLTIP_DESTINATION_TARGET");

    /**
     * Status messages are grouped by operation, and there are two delete failures with separate
     * keys: the general one and MSG_DELETE_NF_FAILURE.
     */
    public static final DestinationsText MSG_CREATE_SUCCESS = new DestinationsText("MSG_CREATE_SUCCESS");
    public static final DestinationsText MSG_CREATE_FAILURE = new DestinationsText("MSG_CREATE_FAILURE");
    public static final DestinationsText MSG_UPDATE_SUCCESS = new DestinationsText("MSG_UPDATE_SUCCESS");
    public static final DestinationsText MSG_UPDATE_FAILURE = new DestinationsText("MSG_UPDATE_FAILURE");
    public static final DestinationsText MSG_ALERT_DESTINATION_NOT_FOUND = new DestinationsText("MSG_ALERT_DESTINATION_NOT_FOUND");
    public static final DestinationsText MSG_DELETE_FAILURE = new DestinationsText("MSG_DELETE_FAILURE");
    public static final DestinationsText MSG_DELETE_NF_FAILURE = new DestinationsText("MSG_DELETE_NF_FAILURE");
    public static final DestinationsText MSG_ALERT_DESTINATION_SAVED_INVALID = new DestinationsText("MSG_ALERT_DESTINATION_SAVED_INVALID");

    public static final DestinationsText ERROR_NAME_EMPTY = new DestinationsText("ERROR_NAME_EMPTY");
    public static final DestinationsText ERROR_NAME_EXISTS = new DestinationsText("ERROR_NAME_EXISTS");
    public static final DestinationsText ERROR_NO_DESTINATIONS_CONFIGURED = new DestinationsText("ERROR_NO_DESTINATIONS_CONFIGURED");

    /**
     * Unlike the constants above, these two fields are not named after their keys:
     * TEXT_BROWSER_TITLE looks up ALERT_DESTINATIONS_BROWSER_TITLE and TEXT_BROWSER_DESC looks up
     * ALERT_DESTINATIONS_BROWSER_DESC, so a renamed bundle entry must be matched in the string,
     * not the field name.
     */
    public static final DestinationsText TEXT_BROWSER_TITLE = new DestinationsText("ALERT_DESTINATIONS_BROWSER_TITLE");
    public static final DestinationsText TEXT_BROWSER_DESC = new DestinationsText("ALERT_DESTINATIONS_BROWSER_DESC");
    public static final DestinationsText DESTINATIONS_DELETE = new DestinationsText("DESTINATIONS_DELETE");
    public static final DestinationsText SELECT_DESTINATION_DELETE = new DestinationsText("SELECT_DESTINATION_DELETE");
    public static final DestinationsText ALERT_DESTINATION_CONFIGURATION_TITLE = new DestinationsText("ALERT_DESTINATION_CONFIGURATION_TITLE");
    public static final DestinationsText ALERT_DESTINATION_CONFIGURATION_DESC = new DestinationsText("ALERT_DESTINATION_CONFIGURATION_DESC");
}
