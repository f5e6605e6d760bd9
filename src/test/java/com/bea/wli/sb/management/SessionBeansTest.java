/*
 * Follows the ServiceConfiguration bean's registration in the platform MBean server across a
 * session's life. The core's bean is there from start; a session's bean is added when the session
 * is created and removed on discard and on commit, while the core's stays. serviceBean builds the
 * same object name the fixture's bean() would use. A second test gets a bean for a session never
 * created and expects its write to fail with NotFoundException naming that session.
 */
package com.bea.wli.sb.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.management.configuration.SchemaConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A change session gets the bus's management beans while it lives: they are registered when the
 * session is created and gone once it is committed or discarded.
 */
public class SessionBeansTest
{
    private static ManagementFixture kernel;

    @BeforeClass
    public static void start() throws Exception
    {
        kernel = ManagementFixture.start();
    }

    /**
     * The object name the fixture's bean() builds for this interface; a null session means the
     * core.
     */
    private static ObjectName serviceBean(String session)
    {
        return ResourceMBean.getObjectName("ServiceConfiguration", ServiceConfigurationMBean.TYPE, session);
    }

    @Test
    public void aSessionHasItsBeansUntilItEnds() throws Exception
    {
        assertTrue("the core configuration's bean", ManagementFixture.registered(serviceBean(null)));
        SessionMBean sessions = kernel.sessions();

        sessions.createSession("alice");
        assertTrue(ManagementFixture.registered(serviceBean("alice")));
        // getResourceMBean returns the bean object itself, not a JMX proxy, and that bean reports
        // its session's name.
        assertEquals("alice", ((ResourceMBean) ResourceMBean.getResourceMBean("ServiceConfiguration",
            ServiceConfigurationMBean.TYPE, "alice")).getSession());

        // Discarding unregisters the session's bean.
        sessions.discardSession("alice");
        assertFalse(ManagementFixture.registered(serviceBean("alice")));

        sessions.createSession("bob");
        // A change so the commit has something to apply; the project's presence in the core
        // afterwards shows it did.
        kernel.config("bob").createProject("Shop", null);
        sessions.commitSession("bob");
        assertFalse(ManagementFixture.registered(serviceBean("bob")));
        assertTrue(kernel.config(null).exists(Ref.makeProjectRef("Shop")));
        assertTrue("the core's bean stays", ManagementFixture.registered(serviceBean(null)));
    }

    @Test
    public void theBeanOfASessionThatDoesNotExistRefusesChanges() throws Exception
    {
        // No session of this name was created; the test expects a bean to come back anyway and the
        // failure only on the write.
        SchemaConfigurationMBean ghost = (SchemaConfigurationMBean) ResourceMBean.getResourceMBean(
            "SchemaConfiguration", SchemaConfigurationMBean.TYPE, "ghost");
        try
        {
            ghost.createEntry(Ref.makeRef("XMLSchema", Ref.getNames("Shop/types")), null,
                "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'/>", null);
            fail("a session that does not exist");
        }
        catch (NotFoundException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("ghost"));
        }
    }
}
