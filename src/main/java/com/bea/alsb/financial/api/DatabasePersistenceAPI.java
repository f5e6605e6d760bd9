/*
 * Static facade that forwards persist, delete, raw SQL update and named-query calls to the
 * database persistence service of the default factory. The data source is named on each call, not
 * held here.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.DatabasePersistenceService;
import com.bea.alsb.financial.services.ServiceFactories;

public class DatabasePersistenceAPI {

    /**
     * Fetched once at class initialization and shared by all calls.
     */
    private static final DatabasePersistenceService SERVICE =
            ServiceFactories.getServiceFactory().getDatabasePersistenceService();

    public static void deleteFromDB(MessageWrapper message, String dataSourceName) throws DeleteException {
        // A null wrapper fails here with an unchecked exception before it reaches the service;
        // only delete and persist make this check.
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        SERVICE.deleteFromDB(message, dataSourceName);
    }

    public static int updateDB(String sql, String dataSourceName) throws DatabaseException {
        // The argument order swaps here: the service takes the data source name first, then the
        // SQL.
        return SERVICE.updateDB(dataSourceName, sql);
    }

    public static void persistToDB(MessageWrapper message, String dataSourceName) throws PersistenceException {
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        SERVICE.persistToDB(message, dataSourceName);
    }

    public static MessageWrapper queryDB(String messageType, String dataSourceName, String queryName, String parameters)
            throws QueryException {
        return SERVICE.queryDB(messageType, dataSourceName, queryName, parameters);
    }
}
