// Stand-in for the native-format runtime's persistence manager (com.tplus.transform.runtime): keeps
// each message as a row of table FINANCIAL_MESSAGE (MESSAGE_NAME, REFERENCE, MESSAGE_TEXT) of the
// data source named by the context's "data.source" property: the message definition's name, the
// message's reference (see the definition) and its serialized text. The caller creates the table
// (com/bea/alsb/financial/api/FINANCIAL_MESSAGE.sql). Named query: "findByReference" (parameter "reference").
package com.tplus.transform.runtime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JdbcPersistenceManager implements PersistenceManager {

    public static final String DATA_SOURCE = "data.source";

    private static final QueryDef FIND_BY_REFERENCE = new QueryDef(
        "SELECT MESSAGE_TEXT FROM FINANCIAL_MESSAGE WHERE MESSAGE_NAME = ? AND REFERENCE = ?",
        new String[] {"reference"}, new String[] {"STRING"});

    private final AbstractMessage definition;

    public JdbcPersistenceManager(AbstractMessage definition) {
        this.definition = definition;
    }

    public NormalizedObject persist(NormalizedObject message, TransformContext cxt) throws TransformException {
        String text = definition.serializeMessage(message, cxt).getAsString();
        update("INSERT INTO FINANCIAL_MESSAGE (MESSAGE_NAME, REFERENCE, MESSAGE_TEXT) VALUES (?, ?, ?)",
            cxt, definition.getName(), reference(message), text);
        return message;
    }

    public void removeMessage(NormalizedObject message, TransformContext cxt) throws TransformException {
        update("DELETE FROM FINANCIAL_MESSAGE WHERE MESSAGE_NAME = ? AND REFERENCE = ?",
            cxt, definition.getName(), reference(message));
    }

    public DataObjectSection find(String queryName, Object[] arguments, TransformContext cxt) throws TransformException {
        QueryDef query = getQuery(queryName);
        String dataSourceName = (String) cxt.getProperty(DATA_SOURCE);
        DataObjectSection rows = new DataObjectSection();
        try (Connection connection = DataSources.lookup(dataSourceName).getConnection();
             PreparedStatement statement = connection.prepareStatement(query.getSql())) {
            statement.setString(1, definition.getName());
            for (int i = 0; i < arguments.length; i++) {
                statement.setObject(i + 2, arguments[i]);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    byte[] raw = resultSet.getString(1).getBytes(definition.getCharset());
                    rows.add(definition.parse(raw, cxt));
                }
            }
        } catch (SQLException e) {
            throw new TransformException("Query " + queryName + " failed on data source " + dataSourceName + ": "
                + e.getMessage(), e);
        }
        return rows;
    }

    public QueryDef getQuery(String queryName) throws TransformException {
        if ("findByReference".equals(queryName)) {
            return FIND_BY_REFERENCE;
        }
        throw new TransformException("No query " + queryName + " is defined for message " + definition.getName());
    }

    private String reference(DataObject message) throws TransformException {
        String reference = definition.getReference(message);
        if (reference == null) {
            throw new TransformException("Message " + definition.getName() + " has no reference to be kept under");
        }
        return reference;
    }

    private static void update(String sql, TransformContext cxt, String... values) throws TransformException {
        String dataSourceName = (String) cxt.getProperty(DATA_SOURCE);
        try (Connection connection = DataSources.lookup(dataSourceName).getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new TransformException("Update failed on data source " + dataSourceName + ": " + e.getMessage(), e);
        }
    }
}
