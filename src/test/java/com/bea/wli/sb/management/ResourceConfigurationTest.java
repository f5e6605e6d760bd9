/*
 * Drives schema and XQuery resources through their session beans: create, update, commit to the
 * core, delete in another session, and read a query's external variables. One kernel serves all
 * tests, and @BeforeClass commits the empty project Shop that every ref here lives in. The error
 * cases check which exception comes back: NotFoundException for an unknown resource, UserException
 * for text that isn't a schema, and IllegalStateException for a change through the core's bean.
 * The tests that open a session discard it in a finally.
 */
package com.bea.wli.sb.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.SchemaConfigurationMBean;
import com.bea.wli.sb.management.configuration.XqueryConfigurationMBean;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Resources are created, changed and deleted through their configuration beans in a session, as
 * the console's resource pages do, and reach the core configuration when the session is committed.
 */
public class ResourceConfigurationTest
{
    /**
     * One global element, order, in target namespace urn:shop; the tests read both back.
     */
    private static final String SCHEMA =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:shop'>"
        + "<xs:element name='order' type='xs:string'/></xs:schema>";

    private static ManagementFixture kernel;

    @BeforeClass
    public static void start() throws Exception
    {
        kernel = ManagementFixture.start();
        kernel.sessions().createSession("setup");
        kernel.config("setup").createProject("Shop", null);
        kernel.sessions().commitSession("setup");
    }

    @Test
    public void aSchemaIsCreatedUpdatedAndDeleted() throws Exception
    {
        // Created, committed and deleted within this one test, so no other test depends on it.
        Ref ref = Ref.makeRef("XMLSchema", Ref.getNames("Shop/order"));
        kernel.sessions().createSession("edit");
        SchemaConfigurationMBean schemas = kernel.bean(SchemaConfigurationMBean.class, "SchemaConfiguration", "edit");
        // createEntry returns the parsed entry, so the target namespace checked here comes from
        // the schema text itself.
        SchemaEntryDocument created = schemas.createEntry(ref, "orders", SCHEMA, null);
        assertEquals("urn:shop", created.getSchemaEntry().getTargetNamespace());
        // Same text with a new description, in the same session; that description is what the core
        // shows after the commit.
        schemas.updateEntry(ref, "the orders", SCHEMA, null);
        // Neither the create nor the update reaches the core before the commit.
        assertFalse("not committed yet", kernel.config(null).exists(ref));
        kernel.sessions().commitSession("edit");

        // After the commit, reads go to the core's bean (null session).
        SchemaConfigurationMBean core = kernel.bean(SchemaConfigurationMBean.class, "SchemaConfiguration", null);
        assertEquals("the orders", core.getEntry(ref).getSchemaEntry().getDescription());
        // getDefinitions lists the schema's element names, and SCHEMA declares only order.
        assertEquals(Arrays.asList("order"), Arrays.asList(core.getDefinitions(ref).getElementArray()));

        // Deletion runs in its own session through the config bean rather than the schema bean,
        // and the resource is gone from the core only after that commit.
        kernel.sessions().createSession("drop");
        kernel.config("drop").deleteResource(ref);
        kernel.sessions().commitSession("drop");
        assertFalse(kernel.config(null).exists(ref));
    }

    @Test
    public void anXQueryGivesItsExternalVariables() throws Exception
    {
        Ref ref = Ref.makeRef("Xquery", Ref.getNames("Shop/total"));
        kernel.sessions().createSession("xq");
        XqueryConfigurationMBean queries = kernel.bean(XqueryConfigurationMBean.class, "XqueryConfiguration", "xq");
        // Two external variables, one of them prefixed, and one variable with a value.
        queries.createEntry(ref, null, "declare namespace s = 'urn:shop';\n"
            + "declare variable $order as element() external;\n"
            + "declare variable $s:rate as xs:decimal external;\n"
            + "declare variable $fixed := 1;\n"
            + "sum($order/line/price) * $s:rate");
        QName[] vars = queries.getVariables(ref);
        // Only the external ones come back, in declaration order: $fixed has a value and is left
        // out, and the s prefix resolves to urn:shop.
        assertEquals(2, vars.length);
        assertEquals(new QName("order"), vars[0]);
        assertEquals(new QName("urn:shop", "rate"), vars[1]);
        // Discarded, so the query never reaches the core.
        kernel.sessions().discardSession("xq");
    }

    @Test
    public void anUnknownResourceIsNotFound() throws Exception
    {
        kernel.sessions().createSession("missing");
        SchemaConfigurationMBean schemas = kernel.bean(SchemaConfigurationMBean.class, "SchemaConfiguration", "missing");
        try
        {
            // Shop/none was never created, and an update needs an existing entry.
            schemas.updateEntry(Ref.makeRef("XMLSchema", Ref.getNames("Shop/none")), null, SCHEMA, null);
            fail("no such schema");
        }
        catch (NotFoundException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Shop/none"));
        }
        finally
        {
            kernel.sessions().discardSession("missing");
        }
    }

    @Test
    public void aTextThatIsNoSchemaIsTheUsersError() throws Exception
    {
        kernel.sessions().createSession("bad");
        SchemaConfigurationMBean schemas = kernel.bean(SchemaConfigurationMBean.class, "SchemaConfiguration", "bad");
        try
        {
            // Truncated text that isn't even XML; the message must start with the resource's path.
            schemas.createEntry(Ref.makeRef("XMLSchema", Ref.getNames("Shop/broken")), null, "<xs:schema", null);
            fail("not XML");
        }
        catch (UserException e)
        {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Shop/broken"));
        }
        finally
        {
            kernel.sessions().discardSession("bad");
        }
    }

    @Test
    public void theCoreConfigurationIsNotChangedOutsideASession() throws Exception
    {
        SchemaConfigurationMBean core = kernel.bean(SchemaConfigurationMBean.class, "SchemaConfiguration", null);
        try
        {
            // The core's bean refuses writes with IllegalStateException, and the check in the
            // catch confirms nothing was created.
            core.createEntry(Ref.makeRef("XMLSchema", Ref.getNames("Shop/direct")), null, SCHEMA, null);
            fail("no session");
        }
        catch (IllegalStateException e)
        {
            assertFalse(kernel.config(null).exists(Ref.makeRef("XMLSchema", Ref.getNames("Shop/direct"))));
        }
    }
}
