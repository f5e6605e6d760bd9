/*
 * Builds the names of alert statistics by joining "Alert.", a family prefix and a severity suffix,
 * for three families: all alerts, SLA alerts and pipeline alerts. The per-family name constants
 * and lists are computed from the three make methods during class initialization.
 * ALERT_STATISTICS_LIST combines them into one list. Every list is unmodifiable.
 */
package com.bea.alsb.alert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlertStatConstants {
    public static final String ALERT = "Alert";

    /**
     * The "all" suffix names a total across severities and is not among the six suffixes in
     * ALERT_SEVERITY_LIST.
     */
    public static final String ALL_SUFFIX      = "all";
    public static final String NORMAL_SUFFIX   = "normal";
    public static final String WARNING_SUFFIX  = "warning";
    public static final String MINOR_SUFFIX    = "minor";
    public static final String MAJOR_SUFFIX    = "major";
    public static final String CRITICAL_SUFFIX = "critical";
    public static final String FATAL_SUFFIX    = "fatal";

    /**
     * The six severity suffixes in AlertSeverity's order, spelled the same as its constants.
     */
    public static final List<String> ALERT_SEVERITY_LIST = mklist(NORMAL_SUFFIX,
                                                                  WARNING_SUFFIX,
                                                                  MINOR_SUFFIX,
                                                                  MAJOR_SUFFIX,
                                                                  CRITICAL_SUFFIX,
                                                                  FATAL_SUFFIX);

    public static final String SEVERITY_PREFIX          = "severity-";
    public static final String SLA_SEVERITY_PREFIX      = "sla-severity-";
    public static final String PIPELINE_SEVERITY_PREFIX = "pipeline-severity-";

    /**
     * For example, makeAlertStatName("major") returns "Alert.severity-major"; the severity string
     * is appended without checks.
     */
    public static String makeAlertStatName(String alertSeverity) {
        return ALERT + "." + SEVERITY_PREFIX + alertSeverity;
    }

    /**
     * For example, "critical" gives "Alert.sla-severity-critical".
     */
    public static String makeSLAAlertStatName(String alertSeverity) {
        return ALERT + "." + SLA_SEVERITY_PREFIX + alertSeverity;
    }

    /**
     * For example, "fatal" gives "Alert.pipeline-severity-fatal".
     */
    public static String makePipelineAlertStatName(String alertSeverity) {
        return ALERT + "." + PIPELINE_SEVERITY_PREFIX + alertSeverity;
    }

    /**
     * Resolves to "Alert.severity-all"; no per-severity names are defined for this unprefixed
     * family.
     */
    public static final String ALERT_SEVERITY_ALL_STR      = makeAlertStatName(ALL_SUFFIX);

    public static final String SLA_ALERT_SEVERITY_ALL_STR      = makeSLAAlertStatName(ALL_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_NORMAL_STR   = makeSLAAlertStatName(NORMAL_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_WARNING_STR  = makeSLAAlertStatName(WARNING_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_MINOR_STR    = makeSLAAlertStatName(MINOR_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_MAJOR_STR    = makeSLAAlertStatName(MAJOR_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_CRITICAL_STR = makeSLAAlertStatName(CRITICAL_SUFFIX);
    public static final String SLA_ALERT_SEVERITY_FATAL_STR    = makeSLAAlertStatName(FATAL_SUFFIX);

    public static final String PIPELINE_ALERT_SEVERITY_ALL_STR      = makePipelineAlertStatName(ALL_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_NORMAL_STR   = makePipelineAlertStatName(NORMAL_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_WARNING_STR  = makePipelineAlertStatName(WARNING_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_MINOR_STR    = makePipelineAlertStatName(MINOR_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_MAJOR_STR    = makePipelineAlertStatName(MAJOR_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_CRITICAL_STR = makePipelineAlertStatName(CRITICAL_SUFFIX);
    public static final String PIPELINE_ALERT_SEVERITY_FATAL_STR    = makePipelineAlertStatName(FATAL_SUFFIX);

    /**
     * Seven names: the pipeline total first, then one per severity from normal to fatal.
     */
    public final static List<String> ALERT_PIPELINE_STATISTICS_LIST = mklist(PIPELINE_ALERT_SEVERITY_ALL_STR,
                                                                             PIPELINE_ALERT_SEVERITY_NORMAL_STR,
                                                                             PIPELINE_ALERT_SEVERITY_WARNING_STR,
                                                                             PIPELINE_ALERT_SEVERITY_MINOR_STR,
                                                                             PIPELINE_ALERT_SEVERITY_MAJOR_STR,
                                                                             PIPELINE_ALERT_SEVERITY_CRITICAL_STR,
                                                                             PIPELINE_ALERT_SEVERITY_FATAL_STR);

    /**
     * Same layout as the pipeline list, with SLA names.
     */
    public final static List<String> ALERT_SLA_STATISTICS_LIST = mklist(SLA_ALERT_SEVERITY_ALL_STR,
                                                                         SLA_ALERT_SEVERITY_NORMAL_STR,
                                                                         SLA_ALERT_SEVERITY_WARNING_STR,
                                                                         SLA_ALERT_SEVERITY_MINOR_STR,
                                                                         SLA_ALERT_SEVERITY_MAJOR_STR,
                                                                         SLA_ALERT_SEVERITY_CRITICAL_STR,
                                                                         SLA_ALERT_SEVERITY_FATAL_STR);

    public final static List<String> ALERT_SLA_PLUS_PIPELINE_STATISTICS_LIST = mklist(ALERT_SEVERITY_ALL_STR);

    /**
     * Must stay below the three lists it joins. Static fields initialize in textual order, and a
     * list still null at this point would make union throw NullPointerException. The result has 15
     * names: the overall total, then the seven SLA names, then the seven pipeline names.
     */
    public final static List<String> ALERT_STATISTICS_LIST = union(ALERT_SLA_PLUS_PIPELINE_STATISTICS_LIST,
                                                                  ALERT_SLA_STATISTICS_LIST,
                                                                  ALERT_PIPELINE_STATISTICS_LIST);

    /**
     * Wraps the varargs array in a fixed-size list and then an unmodifiable view. Every call here
     * passes separate arguments, so the array is created for the call and nothing else holds it.
     */
    private static List<String> mklist(String ...s) {
        return Collections.unmodifiableList(Arrays.asList(s));
    }

    /**
     * Copies the lists in argument order into a new list, keeping duplicates, and returns it
     * unmodifiable.
     */
    private static List<String> union(List<String> ...ls) {
        List<String> result = new ArrayList<String>();

        for (List<String> l: ls) {
            result.addAll(l);
        }

        return Collections.unmodifiableList(result);
    }
}
