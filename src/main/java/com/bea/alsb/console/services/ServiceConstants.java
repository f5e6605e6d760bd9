/*
 * Defines the string keys, integer codes and option lists used by service configuration pages.
 * These cover service creation kinds, message types, page and form ids, policy settings and
 * result-cache fields. Static initializers fill one private map and three public lists when the
 * class loads. SvctypeToInt reads the map to turn a creation-kind string into its number. Several
 * values are not literals but the toString of library enum constants, so they follow whatever
 * those types print.
 */
package com.bea.alsb.console.services;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.PipelineMonitoringLevel;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.services.MessageTracingLevelEnum;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceConstants {
	/**
	 * Each creation-kind string below has a matching int code further down, and SVC_CREATION_MAP
	 * links each pair.
	 */
	public static final String SVC_CREATION_ASIS = "asis";
	public static final String SVC_CREATION_WSDL = "wsdl";
	public static final String SVC_CREATION_TRANSPORT_DESCRIBED = "transportdescribed";
	public static final String SVC_CREATION_MIXED = "mixed";
	public static final String SVC_CREATION_ABSTRACT_SOAP = "abstractsoap";
	public static final String SVC_CREATION_ABSTRACT_XML = "abstractxml";
	public static final String SVC_CREATION_COPY_BUS_SVC = "copybussvc";
	public static final String SVC_CREATION_COPY_PROXY_SVC = "copyproxysvc";
	/**
	 * Codes run 0 to 7 in the same order as the strings above. -1 is kept free because
	 * SvctypeToInt returns it for an unknown kind.
	 */
	public static final int SVC_CREATION_ASIS_INT = 0;
	public static final int SVC_CREATION_WSDL_INT = 1;
	public static final int SVC_CREATION_TRANSPORT_DESC_INT = 2;
	public static final int SVC_CREATION_MIXED_INT = 3;
	public static final int SVC_CREATION_ABSTRACT_SOAP_INT = 4;
	public static final int SVC_CREATION_ABSTRACT_XML_INT = 5;
	public static final int SVC_CREATION_COPY_BUS_SVC_INT = 6;
	public static final int SVC_CREATION_COPY_PROXY_SVC_INT = 7;
	
	/**
	 * This map is written only in the static block below, during class initialization. Afterwards
	 * only SvctypeToInt reads it, and it is private so nothing outside the class can change it.
	 */
	private static final Map<String, Integer> SVC_CREATION_MAP = new HashMap<String, Integer>();
	static {
		// A new creation kind needs three things: a string constant, an int constant and a put
		// here. Without the put, SvctypeToInt returns -1 for that kind.
		SVC_CREATION_MAP.put(SVC_CREATION_ASIS, SVC_CREATION_ASIS_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_WSDL, SVC_CREATION_WSDL_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_TRANSPORT_DESCRIBED, SVC_CREATION_TRANSPORT_DESC_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_MIXED, SVC_CREATION_MIXED_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_ABSTRACT_SOAP, SVC_CREATION_ABSTRACT_SOAP_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_ABSTRACT_XML, SVC_CREATION_ABSTRACT_XML_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_COPY_BUS_SVC, SVC_CREATION_COPY_BUS_SVC_INT);
		SVC_CREATION_MAP.put(SVC_CREATION_COPY_PROXY_SVC, SVC_CREATION_COPY_PROXY_SVC_INT);
	}
	
	/**
	 * Looks up the exact string, so "wsdl" gives 1 and "mixed" gives 3. "WSDL" gives -1 because
	 * HashMap keys are case-sensitive. Null also gives -1, since no null key is ever stored.
	 */
	public static int SvctypeToInt(String svctype) {
		if (SVC_CREATION_MAP.containsKey(svctype)) {
			// The Integer is unboxed to int here, and it cannot be null because every stored value
			// is one of the non-null int constants.
			return SVC_CREATION_MAP.get(svctype);
		} else {
			return -1;
		}
	}
	
	/**
	 * Fixed display suffixes for a WSDL definition (port, binding or either) and an XML schema
	 * item (element, type or either).
	 */
	public static final String WSDL_DEF_TYPES = "(port or binding)";
	public static final String WSDL_DEF_PORT = "(port)";
	public static final String WSDL_DEF_BINDING = "(binding)";
	public static final String XML_SCHEMA_TYPES = "(element or type)";
	public static final String XML_SCHEMA_ELEMENT = "(element)";
	public static final String XML_SCHEMA_TYPE = "(type)";
	/**
	 * Literal option values for streaming to memory or disk and for including XOP/MTOM content by
	 * reference or by value.
	 */
	public static final String STREAM_MEMORY = "memory";
	public static final String STREAM_DISK = "disk";
	public static final String XOP_MTOM_INCLUDE_BY_REFERENCE = "by_reference";
	public static final String XOP_MTOM_INCLUDE_BY_VALUE = "by_value";
	/**
	 * Unlike its neighbours this field is not final, so readers see whatever value was last
	 * assigned to it.
	 */
	public static String ROUTE_NODE_PREFIX = "RouteTo_";
	
	// Message type
	public static final String MSG_TYPE_NONE = "msgtypenone";
	/**
	 * Every message type except MSG_TYPE_NONE takes its text from MixedTypeChoice.toString at
	 * class load. MSG_TYPE_NONE is a plain literal.
	 */
	public static final String MSG_TYPE_BINARY = MixedTypeChoice.BINARY
			.toString();
	public static final String MSG_TYPE_TEXT = MixedTypeChoice.TEXT
			.toString();
	public static final String MSG_TYPE_MFL = MixedTypeChoice.MFL
			.toString();
	public static final String MSG_TYPE_XML = MixedTypeChoice.XML
			.toString();
	public static final String MSG_TYPE_JAVA = MixedTypeChoice.JAVA
			.toString();
	
	/**
	 * The numeric message-type codes do not follow the order of the string constants above: MFL is
	 * 2 and TEXT is 3. None is -1, and no map here ties these codes to the strings.
	 */
	public static final int MSG_TYPE_NONE_INT = -1;
	public static final int MSG_TYPE_BINARY_INT = 1;
	public static final int MSG_TYPE_MFL_INT = 2;
	public static final int MSG_TYPE_TEXT_INT = 3;
	public static final int MSG_TYPE_XML_INT = 4;
	public static final int MSG_TYPE_JAVA_INT = 5;

	/**
	 * Default load balancing, weight and retry settings for a new service. The retry count is a
	 * short, unlike the int fields around it.
	 */
	public static final int SVC_DEFAULT_LOAD_BALANCING = 1;
	public static final int SVC_DEFAULT_WEIGHT = 1;
	public static final short SVC_DEFAULT_RETRY_COUNT = 0;
	public static final int SVC_DEFAULT_RETRY_INTERVAL = 30;
	
	/**
	 * Ids and prefixes that name pages, summary views, the view action path and the service
	 * browser form.
	 */
	public static final String JSP_ID_TRANSPORT_SPECIFIC = "TransportSpecific";
	public static final String JSP_ID_PREFIX_PROXY = "Services_ProxyService";
	public static final String JSP_ID_PREFIX_BUSINESS_SVC = "Services_ExternalService";
	public static final String SERVCONF_PROXY_VIEWPROXY = "ServConf_Proxy_ViewProxy";
	public static final String SERVCONFSUMMARY = "servConfSummary";
	public static final String SERVCONFPROXY = "servConfProxy";
	public static final String PARAM_ACTION_OVERRIDE = "/services/ViewService";
	public final static String PARAM_SERVICE_BROWSER_FORM = "ServiceBrowserForm";
	
	// tab ids from Services configuration page
	public final static String TAB_OPERATIONS = "tabOperations";
	/**
	 * Tab ids on the service configuration page, following TAB_OPERATIONS above.
	 */
	public final static String TAB_ALERT_RULES = "tabAlertRules";
	public final static String TAB_SECURITY = "tabSecurity";
	public static final String TAB_POLICIES = "tabPolicies";
	
	// Logging severity levels
	public static final String ENUM_LOGGING_SEVERITY_DEBUG = LogSeverityLevel.DEBUG
			.toString();
	public static final String ENUM_LOGGING_SEVERITY_INFO = LogSeverityLevel.INFO
			.toString();
	public static final String ENUM_LOGGING_SEVERITY_WARNING = LogSeverityLevel.WARNING
			.toString();
	public static final String ENUM_LOGGING_SEVERITY_ERROR = LogSeverityLevel.ERROR
			.toString();
	/**
	 * Each ObjectPair holds a ServiceText label and an enum string value. The list is a public
	 * mutable ArrayList, so a caller that adds to it changes the menu for every other user.
	 */
	public static final List<ObjectPair> LOGGING_SEVERITY_MENU = new ArrayList<ObjectPair>();
	static {
		// Entries go from most severe to least (error, warning, info, debug), which is the reverse
		// of the order the constants are declared in.
		LOGGING_SEVERITY_MENU.add(new ObjectPair(ServiceText.LOGGING_SEVERITY_ERROR,
				ENUM_LOGGING_SEVERITY_ERROR));
		LOGGING_SEVERITY_MENU.add(new ObjectPair(ServiceText.LOGGING_SEVERITY_WARNING,
				ENUM_LOGGING_SEVERITY_WARNING));
		LOGGING_SEVERITY_MENU.add(new ObjectPair(ServiceText.LOGGING_SEVERITY_INFO,
				ENUM_LOGGING_SEVERITY_INFO));
		LOGGING_SEVERITY_MENU.add(new ObjectPair(ServiceText.LOGGING_SEVERITY_DEBUG,
				ENUM_LOGGING_SEVERITY_DEBUG));
	}

	// message tracing detail levels
	public static final List<ObjectPair> MSG_TRACING_DETAIL_LEVEL = new ArrayList<ObjectPair>();
	static {
		// Tracing detail options, added in the order terse, headers, full.
		MSG_TRACING_DETAIL_LEVEL.add(new ObjectPair(ServiceText.MSG_TRACING_DETAIL_LEVEL_TERSE,
				MessageTracingLevelEnum.TERSE.toString()));
		MSG_TRACING_DETAIL_LEVEL.add(new ObjectPair(ServiceText.MSG_TRACING_DETAIL_LEVEL_HEADERS,
				MessageTracingLevelEnum.HEADERS.toString()));
		MSG_TRACING_DETAIL_LEVEL.add(new ObjectPair(ServiceText.MSG_TRACING_DETAIL_LEVEL_FULL,
				MessageTracingLevelEnum.FULL.toString()));
	}
	/**
	 * String.valueOf turns 8192 into the text "8192", a ready-made default value for a text field.
	 */
	public static final String MSG_TRACING_DEFAULT_MAX_LOG_SIZE
			= String.valueOf(8192);
	/**
	 * The default detail level comes from ServiceOperationsEntry, so it always matches one of the
	 * enum strings in MSG_TRACING_DETAIL_LEVEL.
	 */
	public static final String MSG_TRACING_DEFAULT_DETAIL_LEVEL
			= ServiceOperationsEntry.MESSAGE_TRACING_LEVEL_DEFAULT.toString();
	
	
	// Pipeline monitoring levels
	public static final List<ObjectPair> PIPELINE_MONITORING_LEVEL_MENU = new ArrayList<ObjectPair>();
	static {
	    // Monitoring level options, added in the order service, pipeline, action.
	    PIPELINE_MONITORING_LEVEL_MENU.add(new ObjectPair(ServiceText.PIPELINE_MONITORING_LEVEL_SERVICE,
	            PipelineMonitoringLevel.Service.toString()));
	    PIPELINE_MONITORING_LEVEL_MENU.add(new ObjectPair(ServiceText.PIPELINE_MONITORING_LEVEL_PIPELINE,
	            PipelineMonitoringLevel.Pipeline.toString()));
	    PIPELINE_MONITORING_LEVEL_MENU.add(new ObjectPair(ServiceText.PIPELINE_MONITORING_LEVEL_ACTION,
	            PipelineMonitoringLevel.Action.toString()));
	}
	
	// variation path
	public static final String XPATH_ROOT_HEADER = "header";
	/**
	 * Names of the two roots that a variation path can start from, following XPATH_ROOT_HEADER.
	 */
	public static final String XPATH_ROOT_BODY = "body";
	
	// Service Policies
	public static final String POLICY_TYPE_WSDL_BASED = "wsdl";
	/**
	 * Policy type keys: WSDL-based, custom and OWSM. The names of the three section keys after
	 * them pair with these types.
	 */
	public static final String POLICY_TYPE_CUSTOM = "custom";
	public static final String POLICY_TYPE_OWSM = "OWSM";
	public static final String WSDL_POLICY_ATTACHMENTS = "wsdl-policy-attachments";
	public static final String SERVICE_POLICY_BINDINGS = "service-policy-bindings";
	public static final String OWSM_POLICY_BINDINGS = "owsm-policy-bindings";
	/**
	 * Column or field keys for name, category, status, description and action.
	 */
	public static final String NAME_DELEGATE = "name";
	public static final String CATEGORY_DELEGATE = "category";
	public static final String STATUS_DELEGATE = "status";
	public static final String DESCRIPTION_DELEGATE = "description";
	public static final String ACTION_DELEGATE = "action";
	public static final String WS_POLICY_RESOURCE = "policy_resource";
	public static final String PREDEFINED_POLICY = "predefined_policy";
	/**
	 * Section state is carried as the strings "1" for expanded and "0" for collapsed, not as
	 * booleans.
	 */
	public static final String POLICY_SECTION_EXPANDED = "1";
	public static final String POLICY_SECTION_COLLAPSED = "0";
	public final static String SERVICE_POLICY_FORM = "policy_form";
	public final static String SERVICE_SECURITY_FORM = "security_form";
	public final static String SERVICE_OPERATIONS_SETTING_FORM = "operations_setting_form";
	/**
	 * The array reference is final but its single element can still be reassigned by any caller.
	 */
	public final static String[] SERVICE_POLICY_ANY_OPERATION = {"ANY OPERATION"};
	
	// form element id constants
	public static final String PARAM_ENABLE_SERVICE = "enable_service";
	/**
	 * Form element ids for the service enable, monitoring, alerting, reporting, logging and
	 * tracing switches, offline URI timing and alert or log levels.
	 */
	public static final String PARAM_ENABLE_MONITORING = "enable_monitoring";
	public static final String PARAM_ENABLE_SLA_ALERTING = "enable_sla_alerting";
	public static final String PARAM_ENABLE_PIPELINE_ALERTING = "enable_pipeline_alerting";
	public static final String PARAM_ENABLE_MSG_REPORTING = "enable_message_reporting";
	public static final String PARAM_ENABLE_LOGGING = "enable_logging";
	public static final String PARAM_ENABLE_TRACING = "enable_tracing";
	public static final String PARAM_ENABLE_OFFLINE_URIS = "enable_offline_uris";
	public static final String PARAM_OFFLINE_URI_HOURS = "offline_uri_hours";
	public static final String PARAM_OFFLINE_URI_MINS = "offline_uri_minutes";
	public static final String PARAM_OFFLINE_URI_SECS = "offline_uri_seconds";
	public static final String PARAM_PIPELINE_ALERT_LEVEL = "pipelineAlertLevel";
	public static final String PARAM_PIPELINE_MONITORING_LEVEL = "pipelineMonitoringLevel";
	public static final String PARAM_SLA_ALERT_LEVEL = "SLAAlertLevel";
	public static final String PARAM_SERVICE_LOG_LEVEL = "serviceLogLevel";
	public static final String PARAM_INTERVAL_HOURS = "interval_hours";
	public static final String PARAM_INTERVAL_MINUTES = "interval_minutes";
	
	/**
	 * Form field ids for message tracing. Their defaults come from the MSG_TRACING_DEFAULT
	 * constants above.
	 */
	public static final String PARAM_ENABLE_MSG_TRACING = "enable_msg_tracing";
	public static final String PARAM_MSG_TRACING_MAX_LOG_SIZE = "maxLogSize";
	public static final String PARAM_MSG_TRACING_DETAIL_LEVEL = "detailLevel";
	public static final String PARAM_MSG_TRACING_DEFAULT_ENCODING = "defaultEncoding";

	/**
	 * Form field ids for throttling: the enable switch, maximum concurrency, queue and message
	 * expiration.
	 */
	public static final String PARAM_ENABLE_THROTTLING = "enable_throttling";
	public static final String PARAM_MAX_CONCURRENCY = "max_concurrency";
	public static final String PARAM_THROTTLING_QUEUE = "throttling_queue";
	public static final String PARAM_MESSAGE_EXPIRATION = "message_expiration";
	
	/**
	 * Form field id for the result-caching switch.
	 */
	public static final String PARAM_ENABLE_RESULT_CACHING = "enableResultCaching"; 

	/**
	 * Element ids for page sections and state flags: attachments and compression blocks, the save
	 * warning and the advanced-options toggle.
	 */
	public static final String DIV_ID_PAGE_ATTACHMENTS = "div_page_attachments";
	public static final String DIV_ID_COMPRESSION = "div_compression";
	public static final String PARAM_WARNING_TO_SAVE = "warning_to_save";
	public static final String PARAM_MSG_HANDLING_SHOW_ADVANCED = "msgHandlingAdvancedOptionState";
	
	/**
	 * Form field ids for the result cache: namespaces and prefixes for cache expressions, the
	 * token expression, and the TTL settings.
	 */
	public static final String PARAM_CACHE_SUPPORTED 					= 	"cacheSupported";
	public static final String PARAM_CACHE_EXPR_NAMESPACES 				= 	"cacheExprNamespaces";
	public static final String PARAM_CACHE_EXPR_PREFIX 					= 	"cacheExprPrefix";
	public static final String PARAM_CACHE_EXPR_USER_NS 				= 	"cacheExprUserNamespace";
	public static final String PARAM_CACHE_EXPR_PREFIX_NS_DELETE 		= 	"cacheExprPrefixNsDelete";
	public static final String PARAM_CACHE_TOKEN_EXPRESSION 			= 	"cacheTokenExpression";
	public static final String PARAM_CACHE_EXP_TIME_EXPRESSION 			= 	"cacheExpirationTimeExpression";	
	public static final String PARAM_CACHE_TTL_EXPIRATION_TIME_SELECTION = 	"cacheTTLExpTimeSelection";
	public static final String PARAM_CACHE_TTL_EXP_TIME_DAYS 			= 	"cacheTTLExpTimeDays";
	public static final String PARAM_CACHE_TTL_EXP_TIME_HRS 			= 	"cacheTTLExpTimeHrs";
	public static final String PARAM_CACHE_TTL_EXP_TIME_MINS 			= 	"cacheTTLExpTimeMins";
	public static final String PARAM_CACHE_TTL_EXP_TIME_SECS 			= 	"cacheTTLExpTimeSecs";
	public static final String PARAM_CACHE_TTL_EVAL_SRC 				= 	"cacheTTLevalSrc";
	/**
	 * These three values name the TTL choices default, duration and expression. Their names pair
	 * them with PARAM_CACHE_TTL_EXPIRATION_TIME_SELECTION.
	 */
	public static final String CACHE_TTL_EXPIRATION_SELECT_VAL_DEFAULT 	= 	"cacheTTLExpValDefault";
	public static final String CACHE_TTL_EXPIRATION_SELECT_VAL_DURATION	=	"cacheTTLExpValDuration";
	public static final String CACHE_TTL_EXPIRATION_SELECT_VAL_EXPR 	= 	"cacheTTLExpValExpr";
	/**
	 * The request and response sources take their text from TTLEvaluationSourceEnum at class load,
	 * not from literals.
	 */
	public static final String CACHE_TTL_EVAL_SRC_REQ					=   TTLEvaluationSourceEnum.REQUEST.toString();
	public static final String CACHE_TTL_EVAL_SRC_RESP					=   TTLEvaluationSourceEnum.RESPONSE.toString();
	
	/**
	 * Element ids for the parts of the expiration time display: days, hours, a separator, and
	 * minutes with seconds.
	 */
	public static final String CACHE_DIV_ID_EXP_TIME_DAYS 				= 	"div_cache_exp_time_days";
	public static final String CACHE_DIV_ID_EXP_TIME_HOURS 				= 	"div_cache_exp_time_hours";
	public static final String CACHE_DIV_ID_EXP_TIME_SEP 				= 	"div_cache_exp_time_sep";
	public static final String CACHE_DIV_ID_EXP_TIME_MINS_SECS			=	"div_cache_exp_time_mins_secs"; 
}
