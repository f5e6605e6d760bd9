package com.bea.alsb.harvester.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;

import org.apache.xmlbeans.impl.common.SniffedXmlReader;

import weblogic.xml.query.xdbc.util.SniffedXQueryReader;

/**
 *    Utility methods that manipulate Java <tt>File</tt>s.
 */
public final class FileUtils
{
   /**
    *  Creates a new directory under the specified parent directory.
    *
    *@param  parent  The parent directory.
    *@param  name    The name of the directory.
    *
    *@return  descriptor for the newly created directory.
    */
   public static File newDir(File parent, String name)
   {
      // mkdir's result is ignored. If the directory already exists, the same path is returned.
      File dir = new File(parent, name);
      dir.mkdir();

      return dir.getAbsoluteFile();
   }


   /**
    *  Returns a descriptor for a file under the specified parent directory.
    *  If necessary, all the missing parent directories are created.
    *
    *@param  parent    The parent directory.
    *@param  fullname  The name of the file relative to the parent directory.
    *
    *@return  descriptor for the file.
    */
   public static File newFile(File parent, String fullname)
   {
      File file = new File(parent, fullname);
      // Creates every missing ancestor directory of the file, but not the file itself.
      file.getParentFile().mkdirs();

      return file.getAbsoluteFile();
   }


   /**
    *  Saves an XML text under the specified file.
    *
    *@param  file         The target file.
    *@param  xml          The XML text.
    *
    *@throws  IOException  Signals that an I/O exception has occurred.
    */
   public static void saveXml(File file, String xml)
         throws IOException
   {
      // Determine the encoding.
      SniffedXmlReader reader = new SniffedXmlReader(new StringReader(xml));
      String encoding = reader.getXmlEncoding();

      // With no encoding in the XML declaration, UTF-8 is used, so the written bytes match what a
      // parser will assume. An unsupported declared name fails in getBytes with an IOException.
      if ( encoding == null )
         encoding = "UTF-8";

      byte[] bytes = xml.getBytes(encoding);
      save(file, bytes);
   }


   /**
    *    Saves a XQuery text under the specified file.
    *
    *@param  file         The target file.
    *@param  xquery       The XQuery text.
    *
    *@throws  IOException  Signals that an I/O exception has occurred.
    */
   public static void saveXQuery(File file, String xquery)
         throws IOException
   {
      // Determine the encoding.
      SniffedXQueryReader reader = new SniffedXQueryReader(new StringReader(xquery));
      String encoding = reader.getEncoding();

      // Same rule as saveXml: the encoding comes from the XQuery text, with UTF-8 as the fallback.
      if ( encoding == null )
         encoding = "UTF-8";

      byte[] bytes = xquery.getBytes(encoding);
      save(file, bytes);
   }


  /**
    *    Saves binary data under the specified file.
    * 
    *@param  file         The target file.
    *@param  content      The data to save.
    *
    *@throws IOException  Signals that an I/O exception has occurred.
    */
   public static void save(File file, byte[] content)
         throws IOException
   {
      // An existing file is truncated and overwritten, never appended to.
      FileOutputStream fos = new FileOutputStream(file);

      try
      {
         fos.write(content);
      }
      finally
      {
         // Closed in finally so the file handle is released even when the write fails.
         fos.close();
      }
   }


   /**
    *    Extracts the content of a ZIP or JAR file to a directory.
    *
    *@param  zipFile   The source ZIP or JAR file.
    *@param  toDir     Where to extract the ZIP/JAR content.
    *
    *@throws IOException Signals that an I/O exception has occurred.
    */
   public static void extractZip(File zipFile, File toDir)
         throws IOException
   {
      com.flashline.util.FileUtils.extractFromJar(zipFile.toURI(), toDir);
   }


   /**
    *    Converts a URI to its canonicalized form.
    *
    *@param  uri         The URI to canonicalize.
    *@return The equivalent URI in canonical form.
    */
   public static String canonicalizeURI(String uri)
      {
      return com.flashline.util.FileUtils.canonicalizeURI(uri);
      }

   /**
    *   Closes the specified closeable object.
    * 
    *@param  closeable  The closeable to close.
    */
   public static void close(Closeable closeable)
      {
      com.flashline.util.FileUtils.close(closeable);
      }
}
