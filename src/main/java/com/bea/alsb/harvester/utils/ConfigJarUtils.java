/*
 * Moves configuration JARs into a server through a ConfigMBean and turns every failure into a
 * MetadataIntrospectionException. readConfigJar loads the JAR bytes from a URI. importConfigJar
 * uploads those bytes, checks the upload, builds the default import plan with dependencies and the
 * passphrase, imports it and checks the result. assertUpload, assertImport and assertSession share
 * one pattern: gather the failed resources keyed by Ref, log them through formatError, then throw
 * an exception with fixed message text, so the per-resource details appear only in the log.
 */
package com.bea.alsb.harvester.utils;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.sb.util.IOUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public final class ConfigJarUtils
{
     /**
      * Shared by every check in this class; failure details are written here rather than placed in
      * the thrown exceptions.
      */
     private static final MetadataLogger LOGGER = 
           MetadataManager.getLogger(ConfigJarUtils.class);

   /**
    * Reads the contents of a configuration JAR.
    *
    * @param  uri         The URI of the configuration JAR to read.
    *
    * @return the configuration JAR contents.
    *
    * @throws Exception   Signals that a fatal error has occurred.
    */
   public static byte[] readConfigJar(URI uri)
      throws Exception
      {
      InputStream is = com.flashline.util.FileUtils.openStream(uri.toURL());
      try
         {
         return IOUtils.getBytes(is, true);
         }
      finally
         {
         // Runs whether or not reading fails, so the stream is released on every path.
         com.flashline.util.FileUtils.close(is);
         }
      }


   /**
    * <p>Imports a configuration JAR to the server.  The JAR is uploaded and then
    *    imported with its dependencies.
    *
    *@param  configJarBytes    The contents of the configuration JAR.
    *@param  passphrase        The applicable passphrase.
    *@param  cfgMBean          The configuration manager.
    *
    *@throws MetadataIntrospectionException   Signals that the import failed.
    */
   public static void importConfigJar(byte[] configJarBytes, String passphrase,
         ConfigMBean cfgMBean) throws MetadataIntrospectionException
      {
      try
      {
        // The upload must come first, because getUploadedJarInfo and importUploaded both work on
        // the JAR the MBean holds after this call.
        cfgMBean.uploadJarFile(configJarBytes);
        
        // Get information about the uploaded document.
        UploadedJarInfo jarInfo = cfgMBean.getUploadedJarInfo();
            
        // Stops before any import is attempted if any resource in the JAR failed during upload.
        assertUpload(jarInfo);
        
        // Build the import plan.
        ImportPlan plan = jarInfo.getDefaultImportPlan();
        // Asks the default plan to include dependencies as well, and to use the given passphrase.
        plan.setIncludeDependencies(true);
        plan.setPassphrase(passphrase);
       
        ImportResult result = cfgMBean.importUploaded(plan);

        assertImport(result);
      }
      catch (MetadataIntrospectionException e)
      {
        // This exception already carries a harvester message, so it is passed on unchanged instead
        // of being wrapped again by the next clause.
        throw e;
      }
      catch (Exception e)
      {
        // Any other failure, such as an exception from the MBean calls, is wrapped with its own
        // message inserted into the unexpected-error text.
        throw new MetadataIntrospectionException(
              HarvesterText.ERROR_CONFIG_JAR_UNEXPECTED
                .toString(e.getMessage()), e);
      }
   }


   private static void assertUpload(UploadedJarInfo jarInfo)
      throws MetadataIntrospectionException
   {
      Map<Ref, Diagnostics> failed = jarInfo.getFailedResources();

      // A null or empty map means nothing failed during the upload.
      if ( failed != null && !failed.isEmpty() )
      {
        LOGGER.error(formatError(failed));

        throw new MetadataIntrospectionException(HarvesterText.ERROR_CONFIG_JAR_IMPORT.toString());
      }
   }


   private static void assertImport(ImportResult result)
         throws MetadataIntrospectionException
   {
     // Check the results.
     Map<Ref, Diagnostics> failed = result.getFailed();

     // Applies the same rule as assertUpload to the import result.
     if ( failed != null && !failed.isEmpty() )
     {
       LOGGER.error(formatError(failed));

       throw new MetadataIntrospectionException(HarvesterText.ERROR_CONFIG_JAR_IMPORT.toString());
     }
   }


  /**
   * Checks that the named session can be committed. If it cannot, the error diagnostics of the
   * current conflicts are logged and a conflicts error is thrown. Other exceptions are wrapped as
   * in importConfigJar.
   */
  public static void assertSession(SessionMBean sessionMBean,
        String session, ConfigMBean cfgMBean)
      throws MetadataIntrospectionException
  {
    try
    {
      // Report the conflicts if the session can't be committed.
      if ( !sessionMBean.isSessionReadyForCommit(session) )
      {
        Map<Ref, Diagnostics> diagnostics = new HashMap<Ref, Diagnostics>();
        SessionConflicts conflicts = cfgMBean.getConflicts(true);

        for ( Diagnostics diags : conflicts.getErrorDiagnostics() )
        {
          // The map is keyed by Ref, so a later diagnostics entry for the same Ref replaces an
          // earlier one.
          diagnostics.put(diags.getRef(), diags);
        }
        LOGGER.error(formatError(diagnostics));

        throw new MetadataIntrospectionException(HarvesterText.ERROR_CONFIG_JAR_IMPORT_CONFLICTS.toString());
      }
    }
    catch (MetadataIntrospectionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new MetadataIntrospectionException(
            HarvesterText.ERROR_CONFIG_JAR_UNEXPECTED.toString(e.getMessage()), e);
    }
  }


  private static String formatError(Map<Ref, Diagnostics> failed)
  {
    StringBuilder strbuf = new StringBuilder();

    strbuf.append("===================");
    for ( Map.Entry<Ref, Diagnostics> entry : failed.entrySet() )
    {
      Diagnostics diags = entry.getValue();

      // Entries whose severity counts as valid are skipped, so only errors are listed; if every
      // entry is skipped, the text is just the two separator lines.
      if ( diags.getSeverity().isValidSeverity() )
         continue;

      Ref ref = entry.getKey();
      // Only the first error of each resource is reported.
      Diagnostic diag = diags.getFirstError();
      strbuf.append(HarvesterText.ERROR_CONFIG_JAR_IMPORT_DETAIL
            .toString(ref.getFullName(), ref.getTypeId(), diag.getMessage()));
      strbuf.append('\n');
    }
    strbuf.append("===================");

    return strbuf.toString();
  }
}
