/*
 * Runs DatabasePersistenceAPI against a data source reached by JNDI name: persist, query, delete
 * and raw SQL updates, plus the errors for an unbound data source, an unknown query and a message
 * form without a persistence manager. Both the JNDI context and the data source are dynamic
 * proxies. They share the static BOUND map, which the setup fills and every created context reads.
 * Setup before the class installs the context factory through a system property and binds the data
 * source only when a JDBC URL is given; teardown after the class undoes both. The three tests that
 * check errors have no assumption on the URL.
 */
package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Keeping parsed messages in a database through a data source looked up by its JNDI name. The
 * database is the one the environment variable FINANCIAL_TEST_JDBC_URL names (a JDBC URL with
 * user and password, its driver on the test class path); without it the tests that need a
 * database are skipped. The data source is bound under its name in a plain JNDI context.
 */
public class DatabasePersistenceAPITest {

    /**
     * This is the only name bound; the missing-data-source test uses a different name on purpose.
     */
    private static final String DATA_SOURCE = "jdbc/financialMessages";
    /**
     * This is null when the variable is unset, which leaves DATA_SOURCE unbound and makes the
     * assumeTrue guards skip the database tests.
     */
    private static final String JDBC_URL = System.getenv("FINANCIAL_TEST_JDBC_URL");
    /**
     * It is static because JNDI creates the factory from its class name, so the factory can reach
     * only what the setup put in shared state.
     */
    private static final Map<String, Object> BOUND = new HashMap<String, Object>();

    /** A JNDI context holding the bound names only. */
    public static class BoundNames implements InitialContextFactory {
        public Context getInitialContext(Hashtable<?, ?> environment) {
            // The proxy supports only close, which does nothing, and lookup with a String name;
            // any other Context method, lookup(Name) included, throws
            // OperationNotSupportedException.
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    if (method.getName().equals("lookup") && args[0] instanceof String) {
                        if (!BOUND.containsKey(args[0])) {
                            // An unknown name throws NameNotFoundException; the
                            // missing-data-source test expects the API to report that as "could
                            // not be looked up".
                            throw new NameNotFoundException(args[0] + " is not bound");
                        }
                        return BOUND.get(args[0]);
                    }
                    throw new OperationNotSupportedException(method.getName());
                });
        }
    }

    @BeforeClass
    public static void bindDataSource() {
        // InitialContext reads the factory class from this system property, so it has to be set
        // before any test builds a context.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, BoundNames.class.getName());
        if (JDBC_URL != null) {
            BOUND.put(DATA_SOURCE, Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[] {DataSource.class},
                (proxy, method, args) -> {
                    // Only the no-argument getConnection is served, and each call opens a new
                    // connection from the URL; getConnection(user, password) and every other
                    // DataSource method throw.
                    if (method.getName().equals("getConnection") && args == null) {
                        return DriverManager.getConnection(JDBC_URL);
                    }
                    throw new UnsupportedOperationException(method.getName());
                }));
        }
    }

    /** Creates the table with the SQL that ships beside the persistence. */
    private static void createTable() throws Exception {
        // The script is resolved as a resource in DatabasePersistenceAPI's own package.
        InputStream in = DatabasePersistenceAPI.class.getResourceAsStream("FINANCIAL_MESSAGE.sql");
        try {
            // The whole script is passed as one SQL string, and it runs again before each database
            // test.
            DatabasePersistenceAPI.updateDB(new String(in.readAllBytes(), StandardCharsets.UTF_8), DATA_SOURCE);
        } finally {
            in.close();
        }
    }

    @AfterClass
    public static void unbindDataSource() {
        // Clearing the property keeps later test classes in the same JVM from using this factory.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        BOUND.clear();
    }

    @Test
    public void persistsQueriesAndDeletesAMessage() throws Exception {
        assumeTrue("FINANCIAL_TEST_JDBC_URL names no database", JDBC_URL != null);
        createTable();
        MessageWrapper parsed = ParseAPI.parseText(Messages.MT103, "MT103", true);
        // Deleting first removes any row left by an earlier run, so the query below can find only
        // the row persisted here.
        DatabasePersistenceAPI.deleteFromDB(parsed, DATA_SOURCE);

        DatabasePersistenceAPI.persistToDB(parsed, DATA_SOURCE);
        // Query parameters are passed as "name=value;" pairs; REF123456 is the sample's field 20.
        MessageWrapper found = DatabasePersistenceAPI.queryDB("MT103", DATA_SOURCE, "findByReference", "reference=REF123456;");
        // The stored message serializes back to the exact input text, so persisting kept the whole
        // message.
        assertEquals(Messages.MT103, SerializationAPI.serializeToText(found, true));

        DatabasePersistenceAPI.deleteFromDB(found, DATA_SOURCE);
        MessageWrapper gone = DatabasePersistenceAPI.queryDB("MT103", DATA_SOURCE, "findByReference", "reference=REF123456;");
        // Once the row is gone, the query gives a wrapper whose data object is null instead of
        // throwing.
        assertNull(gone.getMessageDataObject());
    }

    @Test
    public void sqlUpdateCountsTheRowsItChanged() throws Exception {
        assumeTrue("FINANCIAL_TEST_JDBC_URL names no database", JDBC_URL != null);
        createTable();
        MessageWrapper order = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);
        DatabasePersistenceAPI.deleteFromDB(order, DATA_SOURCE);
        DatabasePersistenceAPI.persistToDB(order, DATA_SOURCE);

        // updateDB returns the number of rows changed; it is exactly 1 because the delete before
        // the persist left only this order's row.
        assertEquals(1, DatabasePersistenceAPI.updateDB(
            "DELETE FROM FINANCIAL_MESSAGE WHERE MESSAGE_NAME = 'NewOrderSingle' AND REFERENCE = 'ORD-1001'", DATA_SOURCE));
    }

    @Test
    public void missingDataSourceIsReported() throws Exception {
        MessageWrapper parsed = ParseAPI.parseText(Messages.MT103, "MT103", true);
        // Each of the three operations reports the unbound name with its own exception type, but
        // with the same text.
        try {
            DatabasePersistenceAPI.persistToDB(parsed, "jdbc/noSuchDataSource");
            fail("persisted through a data source that is not bound");
        } catch (PersistenceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Data source jdbc/noSuchDataSource could not be looked up"));
        }
        try {
            DatabasePersistenceAPI.queryDB("MT103", "jdbc/noSuchDataSource", "findByReference", "reference=REF123456;");
            fail("queried a data source that is not bound");
        } catch (QueryException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Data source jdbc/noSuchDataSource could not be looked up"));
        }
        try {
            DatabasePersistenceAPI.updateDB("DELETE FROM FINANCIAL_MESSAGE", "jdbc/noSuchDataSource");
            fail("updated a data source that is not bound");
        } catch (DatabaseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Data source jdbc/noSuchDataSource could not be looked up"));
        }
    }

    @Test
    public void unknownQueryIsRejected() {
        try {
            // This test has no database guard, and it expects the query name to be rejected for
            // MT103 even without a database.
            DatabasePersistenceAPI.queryDB("MT103", DATA_SOURCE, "findAll", "");
            fail("ran a query the message does not define");
        } catch (QueryException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No query findAll is defined for message MT103"));
        }
    }

    @Test
    public void messageFormWithoutPersistenceIsRejected() throws Exception {
        // The XML form carries the message name MT103_XML, for which no persistence manager is
        // defined.
        MessageWrapper xmlForm = TransformationAPI.transform(ParseAPI.parseText(Messages.MT103, "MT103", true), "MT103_To_MT103_XML");
        try {
            DatabasePersistenceAPI.persistToDB(xmlForm, DATA_SOURCE);
            fail("persisted a message that has no persistence manager");
        } catch (PersistenceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Persistence Manager not defined for message type MT103_XML"));
        }
    }
}
