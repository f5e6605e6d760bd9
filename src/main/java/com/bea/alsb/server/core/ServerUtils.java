package com.bea.alsb.server.core;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.wst.server.core.IServer;

/**
 * Utilities for retrieving Oracle WLS servers.
 */
public final class ServerUtils {

    private static final String PRODUCT_PROPERTIES = ".product.properties";

    private static final String ALSB_INSTALL_DIR_KEY = "ALSB_INSTALL_DIR";

    /**
     * Resolved relative to the domain directory.
     */
    private static final String ALSB_DOMAIN_CONFIG_XML = "config/config.xml";

    /**
     * A plain substring match anywhere in config.xml marks the domain as ALSB; the XML is not
     * parsed.
     */
    private static final String ALSB_DOMAIN_CHECK_FILE = "lib/kernelEar";

    /**
     * Every name must exist in the ALSB lib directory for hasALSBRuntime to return true.
     */
    private final static String[] FILE_CHECKS =
    {
        "kernelEar", "sbconsoleEar"
    };

    /**
     * @return the Oracle Server adapter corresponding to the given server or null
     * if the given server is null or does not contain an Oracle Server adapter.
     */
    public static WeblogicServer getWeblogicServer(IServer server)
    {
        if ( server != null )
            return (WeblogicServer) server.loadAdapter(WeblogicServer.class, null);
        return null;
    }

    /**
     * @return true if the given server has a running state.
     */
    public static boolean isRunning(IAlsbServer server)
    {
        if (server.getServerState() == IServer.STATE_STARTED)
            return true;
        return false;
    }
    
    /**
     * The lib directory is derived from the osb.home property. Returns true only when it is a
     * directory containing every FILE_CHECKS entry.
     */
    public static boolean hasALSBRuntime(File wlHome)
    {
        File almSBRuntimeDir = ServerUtils.getALSBInstallationLibDir(wlHome);

        if ((almSBRuntimeDir != null) && almSBRuntimeDir.isDirectory())
        {
            for (String fileCheck : FILE_CHECKS)
            {
                File checkFile = new File(almSBRuntimeDir, fileCheck);

                if (!checkFile.exists())
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * A missing or unreadable config.xml yields false; the error is logged, not thrown.
     */
    public static boolean isAlsbDomain(File domainDir)
    {
        FileReader fileReader = null;

        boolean hasAlsbFile = false;

        try
        {
            File file = new File(domainDir, ALSB_DOMAIN_CONFIG_XML);
            fileReader = new FileReader(file);
            final char data[] = new char[2048];
            final StringBuilder sb = new StringBuilder();

            int count;

            // Reads in chunks of up to 2048 characters until end of file.
            while ((count = fileReader.read(data)) != -1)
            {
                sb.append(data, 0, count);
            }

            if (sb.indexOf(ALSB_DOMAIN_CHECK_FILE) > -1)
            {
                hasAlsbFile = true;
            }
        }
        catch (Exception e)
        {
            ServerCorePlugin.logError("Error reading weblogic config.xml", e);
        }
        finally
        {
            if (fileReader != null)
            {
                try
                {
                    fileReader.close();
                }
                catch (IOException e)
                {
                    // If failed to close file then just ignore, do not print
                    // stack trace
                }
            }
        }

        return hasAlsbFile;
    }
    
    /**
     * Retrieves the ALSB installation directory from the "osb.home" system property.
     * 
     * @param weblogicJar
     * 
     * @return File ALSB installation directory, or null if the property is not set.
     */
    public static File getALSBInstallationDir(File weblogicJar)
    {
        final String dirStr = System.getProperty("osb.home");
        if (dirStr == null)
        {
            ServerCorePlugin.logInfo("Missing system property osb.home");
            return null;
        }
        return new File(dirStr);
    }

    public static File getALSBInstallationDir()
    {
        String wlsHomeDirStr = System.getProperty("weblogic.home");
        if (wlsHomeDirStr != null)
        {
            return getALSBInstallationDir(new File(wlsHomeDirStr));
        }
        // Unchecked, so callers are not forced to handle an unset weblogic.home.
        throw new RuntimeException("The system property weblogic.home must be set");
    }
    
    private static File getALSBInstallationLibDir(File wlsPportsJar)
    {
        File installDir = getALSBInstallationDir(wlsPportsJar);
        
        // A path that is not a directory is returned unchanged, without "lib"; hasALSBRuntime then
        // rejects it through its own isDirectory check.
        if ((installDir != null) && installDir.isDirectory())
        {
            installDir = new File(installDir, "lib");
        }
        
        return installDir;
    }
}
