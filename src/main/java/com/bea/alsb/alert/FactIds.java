/*
 * Binds and unbinds three facts under fixed IDs in an expression evaluation context: a cluster
 * snapshot, its server names and the derived-stat metadata.
 */
package com.bea.alsb.alert;

import com.bea.alsb.expression.EvaluationContext;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

/**
 * Constants for binding
 */
public final class FactIds {

    public static final String CLUSTER_SNAPSHOT_FACT_ID = "ClusterSnapshot";
    public static final String SERVER_NAMES_FACT_ID     = "ServerNames";
    public static final String DERIVED_STAT_MD_FACT_ID  = "DerivedStatMD";
    
    /**
     * cs must be non-null, because its server names are read to bind the second fact.
     */
    public static void bindFacts(EvaluationContext evalContext, Snapshot.ClusterSnapshot cs, DerivedStatMetadataTable dmt) {
        evalContext.bind(CLUSTER_SNAPSHOT_FACT_ID, cs);
        evalContext.bind(SERVER_NAMES_FACT_ID, cs.getAllservers());
        evalContext.bind(DERIVED_STAT_MD_FACT_ID, dmt);
        
    }

    /**
     * Removes the same three IDs that bindFacts adds.
     */
    public static void unbindFacts(EvaluationContext evalContext) {
        evalContext.unbind(CLUSTER_SNAPSHOT_FACT_ID);
        evalContext.unbind(SERVER_NAMES_FACT_ID);
        evalContext.unbind(DERIVED_STAT_MD_FACT_ID);
    }

}
