/*
 * Starts an offline kernel once for the class and then calls TransportHelper's static methods,
 * which the tests expect to answer from the transports that kernel registers. Unlike the model
 * tests, this class runs without the IDE host runner. The kernel must be started before any
 * TransportHelper call, which the BeforeClass method ensures.
 */
package com.bea.alsb.ui.common.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.offline.OfflineALSBStarter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transport choices the service wizards and the service editor's transport page offer, and
 * the checks of what the user types there, against the transports of a running kernel.
 */
public class TransportChoicesTest
{
    @BeforeClass
    public static void kernel() throws Exception
    {
        // The kernel gets a fresh temporary directory with empty install and config folders, so no
        // state is carried over from earlier runs.
        File dir = Files.createTempDirectory("ide-kernel").toFile();
        new File(dir, "install").mkdirs();
        new File(dir, "config").mkdirs();
        new OfflineALSBStarter(new File(dir, "install"), new File(dir, "config")).start();
    }

    @Test
    public void theKernelsTransportsAreOffered()
    {
        List<String> protocols = Arrays.asList(TransportHelper.getAllProtocols());
        assertTrue(protocols.toString(), protocols.contains(TransportHelper.DEFAULT_PROVIDER_ID));
        assertTrue(protocols.toString(), protocols.contains(TransportHelper.LOCAL_PROVIDER_ID));
        // An unknown provider id yields null rather than an exception.
        assertNull("an unknown transport has no edit page", TransportHelper.getUIBinding("nosuch", null, true));
    }

    @Test
    public void anInvalidEndpointUriIsRejected()
    {
        // A space in the host makes the URI invalid. Null is rejected rather than throwing, and a
        // relative path such as a proxy's is accepted.
        assertFalse(TransportHelper.isTransportUriValid("http://bad host/orders"));
        assertFalse(TransportHelper.isTransportUriValid(null));
        assertTrue(TransportHelper.isTransportUriValid("/shop/Orders"));
    }

    @Test
    public void aBlankHeaderNameIsRejected()
    {
        // A name of only blanks counts as missing.
        assertFalse(TransportHelper.isHeaderNameValid("  "));
        assertTrue(TransportHelper.isHeaderNameValid("X-Order"));
    }
}
