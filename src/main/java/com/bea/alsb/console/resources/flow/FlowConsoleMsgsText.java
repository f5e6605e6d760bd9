/*
 * Message ids for the flow console pages. Each constant is a Text holding one id. The Text
 * subclass overrides getMessage so that every instance returns the same Message, which is built
 * once for the flow console localizer bundle. The constants are grouped roughly by page: the group
 * label, the edit and view pages and their success messages, the summary table, interface and
 * service definitions, invoked services, scheduling policy and tracing.
 */
package com.bea.alsb.console.resources.flow;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class FlowConsoleMsgsText extends Text {
    /**
     * Declared before the constants, so under Java's textual static initialization order it is
     * already set while they are constructed.
     */
    private static final Message MESSAGE = new Message(
        "com.bea.alsb.console.messages.FlowConsoleMsgsTextLocalizer");

    /**
     * Public, so code outside this class can build a flow message from any id in the same bundle.
     */
    public FlowConsoleMsgsText(String id) {
        super(id);
    }

    @Override
    protected Message getMessage() {
        // Returns the shared bundle for every instance, so all constants here resolve against one
        // localizer.
        return MESSAGE;
    }

    /**
     * Used as the label of the flow console group in FlowUIConstants.RES_FLOW_MAIN.
     */
    public static final FlowConsoleMsgsText FLOW_GROUP =
        new FlowConsoleMsgsText("FLOW_GROUP");

    /**
     * The field name and the id string do not always match: the id drops "TEXT_" and sometimes
     * adds or drops "FLOW_". Search by the id string when tracing a message into the bundle.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW =
        new FlowConsoleMsgsText("FLOW");

    public static final FlowConsoleMsgsText TEXT_NEW_FLOW_TITLE =
        new FlowConsoleMsgsText("FLOW_NEW_FLOW_TITLE");
    public static final FlowConsoleMsgsText TEXT_EDIT_FLOW_TITLE =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_TITLE");
    public static final FlowConsoleMsgsText TEXT_EDIT_FLOW_TITLE1 =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_TITLE1");
    public static final FlowConsoleMsgsText TEXT_EDIT_FLOW_DESC =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_DESC");

    public static final FlowConsoleMsgsText TEXT_FLOW_ADD_SUCCESS =
    	new FlowConsoleMsgsText("FLOW_ADD_SUCCESS");
    /**
     * The "_DEP" ids are separate keys from the plain success ids. Which one is shown is decided
     * by the caller, not here.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW_ADD_SUCCESS_DEP =
    	new FlowConsoleMsgsText("FLOW_ADD_SUCCESS_DEP");

    public static final FlowConsoleMsgsText TEXT_FLOW_UPDATE_SUCCESS =
        new FlowConsoleMsgsText("FLOW_UPDATE_SUCCESS");
    /**
     * Same plain and "_DEP" pairing as the add messages above.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW_UPDATE_SUCCESS_DEP =
        new FlowConsoleMsgsText("FLOW_UPDATE_SUCCESS_DEP");

    public static final FlowConsoleMsgsText TEXT_FLOW_LABEL =
        new FlowConsoleMsgsText("FLOW_LABEL");
    public static final FlowConsoleMsgsText TEXT_FLOW_INFO =
        new FlowConsoleMsgsText("FLOW_INFO");

    public static final FlowConsoleMsgsText TEXT_FLOW_TRACING =
    	new FlowConsoleMsgsText("FLOW_TRACING");

    public static final FlowConsoleMsgsText TEXT_BACK_TO_SUMMARY_FLOWS_PAGE =
        new FlowConsoleMsgsText("BACK_TO_SUMMARY_FLOWS_PAGE");

    /**
     * One of the few constants without the TEXT_ prefix, like FLOW_GROUP. Refer to it by this
     * exact field name.
     */
    public static final FlowConsoleMsgsText NO_DATA_FLOW =
        new FlowConsoleMsgsText("NO_DATA_FLOW");
    public static final FlowConsoleMsgsText TEXT_SUMMARY_TITLE =
        new FlowConsoleMsgsText("FLOW_SUMMARY_TITLE");
    public static final FlowConsoleMsgsText TEXT_SUMMARY_DESC =
        new FlowConsoleMsgsText("FLOW_SUMMARY_DESC");
    public static final FlowConsoleMsgsText TEXT_FLOWS_DELETE =
        new FlowConsoleMsgsText("FLOWS_DELETE");
    public static final FlowConsoleMsgsText TEXT_FLOW_NAMES_HEADER =
        new FlowConsoleMsgsText("FLOW_NAMES_HEADER");


    public static final FlowConsoleMsgsText TEXT_VIEW_FLOW =
        new FlowConsoleMsgsText("FLOW_VIEW_FLOW");
    public static final FlowConsoleMsgsText TEXT_VIEW_FLOW1 =
        new FlowConsoleMsgsText("FLOW_VIEW_FLOW1");
    public static final FlowConsoleMsgsText TEXT_VIEW_FLOW_DESC =
        new FlowConsoleMsgsText("FLOW_VIEW_FLOW_DESC");
    public static final FlowConsoleMsgsText TEXT_VIEW_CONFIGURATION =
        new FlowConsoleMsgsText("FLOW_VIEW_CONFIGURATION");
    /**
     * The id has no "FLOW_" prefix even though it sits among the flow view ids.
     */
    public static final FlowConsoleMsgsText TEXT_VIEW_EDIT_SC_POLICY =
        new FlowConsoleMsgsText("VIEW_EDIT_SC_POLICY");

    /**
     * Starts the ids for the interface and service definition details of a flow, from the service
     * name and type through the WSDL name and binding.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW_VIEW_DEFINITIONS_INTERFACE =
	    new FlowConsoleMsgsText("FLOW_VIEW_DEFINITIONS_INTERFACE");

    public static final FlowConsoleMsgsText TEXT_FLOW_SERVICE_NAME =
	    new FlowConsoleMsgsText("FLOW_SERVICE_NAME");

    public static final FlowConsoleMsgsText TEXT_FLOW_SERVICE_TYPE =
	    new FlowConsoleMsgsText("FLOW_SERVICE_TYPE");

    public static final FlowConsoleMsgsText TEXT_FLOW_WSDL_NAME =
	    new FlowConsoleMsgsText("FLOW_WSDL_NAME");

    public static final FlowConsoleMsgsText TEXT_FLOW_WSDL_BINDING =
        new FlowConsoleMsgsText("FLOW_WSDL_BINDING");

	public static final FlowConsoleMsgsText TEXT_FLOW_VIEW_DEFINITIONS_SERVICES =
	    new FlowConsoleMsgsText("FLOW_VIEW_DEFINITIONS_SERVICES");
	
    public static final FlowConsoleMsgsText TEXT_FLOW_OPERATION =
        new FlowConsoleMsgsText("FLOW_OPERATION");

    /**
     * The invoked-services ids come as a pair: one for the list and one for when the list is
     * empty.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW_SERVICES_INVOKED =
	    new FlowConsoleMsgsText("FLOW_SERVICES_INVOKED");

    public static final FlowConsoleMsgsText TEXT_FLOW_NO_SERVICES_INVOKED =
        new FlowConsoleMsgsText("FLOW_NO_SERVICES_INVOKED");


    /**
     * Starts the ids for the scheduling policy page: its title, description, field label and text,
     * update success and default value.
     */
    public static final FlowConsoleMsgsText TEXT_FLOW_SCHEDULING_POLICY =
    	new FlowConsoleMsgsText("FLOW_SCHEDULING_POLICY");

    public static final FlowConsoleMsgsText TEXT_FLOW_EDIT_FLOW_SC_POLICY_TITLE =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_SC_POLICY_TITLE");
    public static final FlowConsoleMsgsText TEXT_FLOW_EDIT_FLOW_SC_POLICY_TITLE1 =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_SC_POLICY_TITLE1");
    public static final FlowConsoleMsgsText TEXT_FLOW_EDIT_FLOW_SC_POLICY_DESC =
        new FlowConsoleMsgsText("FLOW_EDIT_FLOW_SC_POLICY_DESC");

    public static final FlowConsoleMsgsText TEXT_FLOW_SC_POLICY_LABEL =
        new FlowConsoleMsgsText("FLOW_SC_POLICY_LABEL");    
    public static final FlowConsoleMsgsText TEXT_FLOW_SC_POLICY_DESC =
        new FlowConsoleMsgsText("FLOW_SC_POLICY_DESC");
    public static final FlowConsoleMsgsText TEXT_FLOW_SC_POLICY_UPD_SUCCESS =
    	new FlowConsoleMsgsText("FLOW_SC_POLICY_UPD_SUCCESS");
    public static final FlowConsoleMsgsText TEXT_FLOW_SC_POLICY_DEFAULT =
        new FlowConsoleMsgsText("FLOW_SC_POLICY_DEFAULT");

    /**
     * The id has no "FLOW_" prefix, unlike its neighbours.
     */
    public static final FlowConsoleMsgsText TEXT_MONITORING_BANNER_DESC =
        new FlowConsoleMsgsText("MONITORING_BANNER_DESC");

    public static final FlowConsoleMsgsText TEXT_FLOW_TRACING_DESC =
    	new FlowConsoleMsgsText("FLOW_TRACING_DESC");
}
