/*
 * Names and integer codes for conflict-marker attributes. Most keys share one prefix and pair with
 * a set of code values, so markers can point at the offending service or routing element.
 */
package com.bea.alsb.core.resources.synchronizer;

/**
 * These are the marker attributes that we can use to include extra information
 * to address synchronization conflicts.
 */
public class ConflictMarkerAttributes {

    /**
     * "com.bea.alsb.core.markers.conflict."
     */
    public static String PREFIX                     = "com.bea.alsb.core.markers.conflict.";
    
    /**
     * Attributes that should be added to "com.bea.alsb.core.markers.conflict"
     * marker to help Studio resolve the offending element.
     */
    
    public static String ERROR_LOCATION_TYPE_ATTR   = PREFIX + "error-location-type";
    /**
     * Code values stored under ERROR_LOCATION_TYPE_ATTR; they choose whether the service or router
     * attribute group applies.
     */
    public static int ERROR_LOCATION_SERVICE        = 1;
    public static int ERROR_LOCATION_ROUTER         = 2;

    /**
     * Code values 1 to 5 for this key follow below.
     */
    public static String SERVICE_CATEGORY_ATTR      = PREFIX + "service-category";
    public static int SERVICE_CATEGORY_GENERAL      = 1;
    public static int SERVICE_CATEGORY_OPERATIONAL  = 2;
    public static int SERVICE_CATEGORY_ALERT_RULES  = 3;
    public static int SERVICE_CATEGORY_POLICIES     = 4;
    public static int SERVICE_CATEGORY_SECURITY     = 5;
    public static String SERVICE_PATH_ATTR          = PREFIX + "service-path";
    /**
     * Unlike the other keys, this one carries no prefix.
     */
    public static final String COLUMN_NUMBER        = "columnNumber";
    
    /**
     * Code values 1 to 5 for this key follow below; the name, index, id and path attributes after
     * them locate the element more precisely.
     */
    public static String ROUTER_NODE_TYPE_ATTR      = PREFIX + "router-node-type";
    public static int ROUTER_NODE_FLOW              = 1;
    public static int ROUTER_NODE_BRANCH            = 2;
    public static int ROUTER_NODE_ROUTE             = 3;
    public static int ROUTER_NODE_PIPELINE          = 4;
    public static int ROUTER_NODE_STAGE             = 5;
    public static String ROUTER_FLOW_NAME_ATTR      = PREFIX + "router-flow-name";
    public static String ROUTER_SUB_FLOW_NAME_ATTR  = PREFIX + "router-sub-flow-name";
    public static String ROUTER_PIPELINE_NAME_ATTR  = PREFIX + "router-pipeline-name";
    public static String ROUTER_STAGE_INDEX_ATTR    = PREFIX + "router-stage-index";
    public static String ROUTER_ACTION_ID_ATTR      = PREFIX + "router-action-id";
    public static String ROUTER_PATH_ATTR           = PREFIX + "router-path";
}
