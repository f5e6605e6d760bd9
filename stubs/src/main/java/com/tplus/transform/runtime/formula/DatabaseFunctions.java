// Stand-in for the native-format runtime's database functions (com.tplus.transform.runtime.formula):
// runs an SQL update given by the caller against a data source named by its JNDI name.
package com.tplus.transform.runtime.formula;

import com.tplus.transform.runtime.DataSources;
import com.tplus.transform.runtime.TransformException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public final class DatabaseFunctions {

    /**
     * @return the number of rows the statement changed (0 for statements that change none)
     */
    public static int dbExecuteUpdate(String dataSourceName, String sql) throws TransformException {
        try (Connection connection = DataSources.lookup(dataSourceName).getConnection();
             Statement statement = connection.createStatement()) {
            return statement.executeUpdate(sql);
        } catch (SQLException e) {
            throw new TransformException("SQL update failed on data source " + dataSourceName + ": " + e.getMessage(), e);
        }
    }

    private DatabaseFunctions() {
    }
}
