/*
 * Collects constant names shared by the flow code. These are three environment-value keys and a
 * namespace with three qualified names for its own extension elements. It also holds qualified
 * names for assign, insert, delete, replace, Java callout and log elements in two other
 * namespaces.
 */
package com.bea.alsb.flow;

import javax.xml.namespace.QName;

public class FlowConstants
{
    final public static String ENV_VALUE_FLOW_POLICY = "Split-Join Work Manager";
    final public static String ENV_VALUE_FLOW_TRACE = "Split-Join Trace";
    final public static String ENV_VALUE_FLOW_LOGGING = "Split-Join Logging";

    /**
     * EXT_NS and the three QNames below are not final, and each QName takes the value of EXT_NS
     * only once, at class initialization.
     */
    public static String EXT_NS = "http://www.bea.com/alsb/flow/resources/config";
    public static QName EXT_NAME_IMPORT = new QName(EXT_NS, "importInfo");
    public static QName EXT_NAME_INVOKE = new QName(EXT_NS, "invokeInfo");
    public static QName EXT_NAME_RECEIVE = new QName(EXT_NS, "receiveInfo");

    final public static String TRANSFORM_EXT_NS = "http://www.bea.com/wli/sb/stages/transform/config";
    final public static String LOGGING_EXT_NS = "http://www.bea.com/wli/sb/stages/logging/config";

    final public static QName NAME_EXT_ASSIGN = new QName(TRANSFORM_EXT_NS, "assign");
    final public static QName NAME_EXT_INSERT = new QName(TRANSFORM_EXT_NS, "insert");
    final public static QName NAME_EXT_DELETE = new QName(TRANSFORM_EXT_NS, "delete");
    final public static QName NAME_EXT_REPLACE = new QName(TRANSFORM_EXT_NS, "replace");
    final public static QName NAME_EXT_JAVA = new QName(TRANSFORM_EXT_NS, "javaCallout");
    final public static QName NAME_EXT_LOGGING = new QName(LOGGING_EXT_NS, "log");

}
