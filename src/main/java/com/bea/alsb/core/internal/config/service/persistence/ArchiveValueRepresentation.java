/*
 * Converts jar bytes to ArchiveData and back, carrying the manifest Class-Path as references to
 * other Archive resources. parse reads the manifest, splits its Class-Path into entries, resolves
 * each against the archive's own URI into a Ref, and wraps the untouched bytes with those refs.
 * serialize goes the other way: it turns the refs into path strings through a rewriter for the
 * identity and writes them as the Class-Path of the jar's manifest, copying every other entry. The
 * static helpers do the work and can be called on their own.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.ArchiveClassPathEntry;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.archive.ArchiveType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Value representation for archive type
 */
public class ArchiveValueRepresentation extends ValueRepresentation
{
  @Override
  public Object parse(Identity identity, byte[] data) throws Exception
  {
    // Stays null when the manifest is absent, lists no entries, nothing resolves, or any step
    // throws; ArchiveData then gets a null list rather than an empty one.
    List<ArchiveClassPathEntry> aclpl = null;
    
    try {
      Manifest manifest = readManifest(data);

      List<String> classPath = getClassPath(manifest);
        
      List<Ref> classPathRefs = getClassPathRefs(identity.getRef(), classPath);
      
      if (!classPathRefs.isEmpty())
      {
        aclpl = new ArrayList<ArchiveClassPathEntry>();
        for (Ref ref : classPathRefs) {
          aclpl.add(new ArchiveClassPathEntry(null, ref));
        }
      }
    } catch (Exception e) {
      // do nothing
    }
      
    // The original bytes are kept as they are, and the archive type is always jar.
    return new ArchiveData(ArchiveType.jar, "", data, aclpl);
  }

  @Override
  public byte[] serialize(Identity identity, Object value) throws Exception
  {
    byte[] data = ((ArchiveData) value).getContents();
    List<ArchiveClassPathEntry> aclpl = ((ArchiveData) value).getArchiveClassPathEntryList();
      
    // Without class-path entries the bytes are returned unchanged and the manifest is not touched.
    if (aclpl != null && !aclpl.isEmpty()) {
      try {
        Manifest manifest = readManifest(data);

        // A jar with no manifest gets a fresh one with only Manifest-Version set.
        if (manifest == null) {
          manifest = newManifest();
        }

        List<Ref> classPath = new ArrayList<Ref>();

        for (ArchiveClassPathEntry classPathEntry : aclpl)
          classPath.add(classPathEntry.getArchiveRef());

        setClassPath(identity, manifest, classPath);
        // data is replaced only after writeManifest succeeds, so a failure anywhere in this block
        // returns the original bytes.
        data = writeManifest(data, manifest); 
      } catch (Exception e) {
      }
    }
    return data;
  }

  @Override
  public boolean isLocationDependent()
  {
    return true;
  }

  @Override
  public boolean hasLocationDependencies(Object object)
  {
    List<ArchiveClassPathEntry> dependencies = ((ArchiveData) object).getArchiveClassPathEntryList();
    
    // Null and empty lists both count as no dependencies.
    return dependencies != null && !dependencies.isEmpty();
  }
  
    
  public static Manifest newManifest()
  {
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    
    return manifest;
  }
    
  public static Manifest readManifest(byte[] contents) throws IOException
  {
    // Use this to find the manifest file
    JarInputStream jar = new JarInputStream(new ByteArrayInputStream(contents), false);

    // getManifest returns null when the stream does not start with the manifest, so the fallback
    // scans the entries for it by name, ignoring case.
    Manifest manifest = jar.getManifest();
    
    if (manifest != null)
    {
      jar.close();
      return manifest;
    }
    else
    {
      for (JarEntry entry = jar.getNextJarEntry(); entry != null; entry = jar.getNextJarEntry())
      {
        if ("META-INF/MANIFEST.MF".equalsIgnoreCase(entry.getName()))
        {
          // Reads the manifest from the data of the current entry.
          manifest = new Manifest(jar);
          break;
        }
      }
			
      jar.close();
      return manifest;
    }
  }
    
  public static byte[] writeManifest(byte[] contents, Manifest manifest) throws IOException
  {
    assert manifest != null;
	    
    // When getManifest finds a manifest, the stream has already consumed it, so the loop will not
    // meet it again and the new manifest is written through the JarOutputStream constructor
    // instead.
    JarInputStream jin = new JarInputStream(new ByteArrayInputStream(contents), false);
    boolean manifestWritten = false;
      
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    JarOutputStream jout;
    if (jin.getManifest() == null)
      jout = new JarOutputStream(baos);
    else
    {
      jout = new JarOutputStream(baos, manifest);
      manifestWritten = true;
    }

    byte[] buffer = new byte[1024];
    
    for (JarEntry jentry = jin.getNextJarEntry(); jentry != null; jentry = jin.getNextJarEntry())
    {
      // Only the name and modification time carry over to each copied entry.
      JarEntry newEntry = new JarEntry(jentry.getName());
      newEntry.setTime(jentry.getTime());
      jout.putNextEntry(newEntry);
      
      // A manifest met later in the stream is replaced in place by the new one, keeping its
      // position.
      if ("META-INF/MANIFEST.MF".equalsIgnoreCase(jentry.getName()))
      {
        manifest.write(jout);
        manifestWritten = true;
      }
      else
      {
        for (int read = 0; (read = jin.read(buffer, 0, buffer.length)) != -1;)
          jout.write(buffer, 0, read);
      }
    }

    // Covers jars with no manifest at all: the new manifest is appended as the last entry.
    if (!manifestWritten)
    {
      jout.putNextEntry(new JarEntry("META-INF/MANIFEST.MF"));
      manifest.write(jout);
    }

    jout.close();
      
    return baos.toByteArray();
  }  
    
  public static List<String> getClassPath(Manifest manifest)
  {
    List<String> extClassPath = new ArrayList<String>();
      
    if (manifest == null)
      return extClassPath;
      
    String classPath = manifest.getMainAttributes().getValue("Class-Path");
      
    if (classPath == null)
      return extClassPath;
      
    // Splitting on single whitespace characters yields empty strings for runs of spaces, which the
    // check below drops; for example "a.jar  lib/b.jar" gives [a.jar, lib/b.jar].
    for (String extJar : classPath.split("\\s"))
    {
      if (extJar.length() > 0)
        extClassPath.add(extJar);
    }
      
    return extClassPath;
  }
    
  public static List<Ref> getClassPathRefs(Ref rootRef, List<String> extClassPaths)
  {
    List<Ref> refs = new ArrayList<Ref>();
    
    // The resolver is built for the Archive type; entries it cannot map come back as null and are
    // skipped.
    AbstractUriRefResolver resolver = new DefaultUriRefResolver("Archive");
    
    if (extClassPaths.isEmpty())
      return refs;
    
    // Without a URI for the archive itself there is no base to resolve relative entries against,
    // so an empty list is returned.
    URI rootUri = resolver.getUri(rootRef);
    
    if (rootUri == null)
      return refs;
    
    for (String extClassPath : extClassPaths)
    {
      try {
        // Each entry is resolved per java.net.URI rules, e.g. base .../lib/a.jar with entry b.jar
        // gives .../lib/b.jar; a malformed entry throws and only that entry is skipped.
        URI classUri = rootUri.resolve(new URI(extClassPath));
        
        Ref classRef = resolver.resolve(classUri);
        
        if (classRef != null)
          refs.add(classRef);
      } catch (Exception e) {
        //ignore
      }
    }
    
    return refs;
  }
  
  public static void setClassPath(Identity ident, Manifest manifest, List<Ref> extClassPathRefs)
  {
    DefaultUriRewriter rewriter = new DefaultUriRewriter(ident);
    StringBuilder classPath = new StringBuilder();
    
    for (Ref classPathRef : extClassPathRefs)
    {
      try {
        String jarPath = rewriter.getUri(classPathRef);
        // Refs that rewrite to an empty string or throw are left out; each kept path is followed
        // by a space.
        if (jarPath.length() > 0)
          classPath.append(jarPath).append(' ');
      } catch (Exception e) {
        // ignore
      }
    }
    
    // Drops the trailing space; with no paths the attribute is set to an empty string.
    if (classPath.length() > 0)
      classPath.setLength(classPath.length() - 1);
    
    manifest.getMainAttributes().put(new Attributes.Name("Class-Path"), classPath.toString());    
  }
    
  
}
