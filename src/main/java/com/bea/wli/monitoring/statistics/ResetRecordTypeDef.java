package com.bea.wli.monitoring.statistics;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.SimpleTypeDef;
import com.bea.wli.monitoring.statistics.collection.ResetRecord;

/**
 * The type of the reset records: the configuration resources that ask for the statistics of a
 * resource (or of all) to start again. Each lives at the top of the configuration, named after the
 * resource it resets; committing one resets the statistics.
 */
public class ResetRecordTypeDef extends SimpleTypeDef
{
    public static final String TYPE_ID = "StatisticsResetRecord";

    /** The name of the record that resets every resource. */
    static final String ALL_RESOURCES = "AllResources";

    public ResetRecordTypeDef()
    {
        super(TYPE_ID, ResetRecord.class);
    }

    /**
     * The ref of the reset record of a resource (of every resource when null). The name holds the
     * resource's global name with '|', which no resource name contains, for the separators.
     */
    public static Ref resourceRefToResetRecordRef(Ref resourceRef)
    {
        if (resourceRef == null)
        {
            return Ref.makeRef(TYPE_ID, ALL_RESOURCES);
        }
        return Ref.makeRef(TYPE_ID, resourceRef.getGlobalName().replace(Ref.SEPARATOR, "|"));
    }
}
