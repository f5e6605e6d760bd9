// Stand-in for the native-format runtime's data source access (com.tplus.transform.runtime): finds
// the javax.sql.DataSource a name stands for through JNDI, as the application server binds it.
package com.tplus.transform.runtime;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public final class DataSources {

    public static DataSource lookup(String dataSourceName) throws TransformException {
        if (dataSourceName == null) {
            throw new TransformException("No data source named");
        }
        Object found;
        try {
            InitialContext context = new InitialContext();
            try {
                found = context.lookup(dataSourceName);
            } finally {
                context.close();
            }
        } catch (NamingException e) {
            throw new TransformException("Data source " + dataSourceName + " could not be looked up", e);
        }
        if (!(found instanceof DataSource)) {
            throw new TransformException("JNDI name " + dataSourceName + " is not bound to a data source");
        }
        return (DataSource) found;
    }

    private DataSources() {
    }
}
