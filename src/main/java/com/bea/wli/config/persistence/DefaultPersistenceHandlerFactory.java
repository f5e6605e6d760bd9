/*
 * Keeps committed items as file pairs in a directory tree that mirrors each ref's names. load
 * walks the tree recursively and turns encoded directory and file names back into refs; it reads
 * each item's properties and bytes at once. store writes the bytes first and then the properties,
 * each through a temporary file and an atomic move. remove deletes the pair, and for a location
 * ref it also deletes the item's whole directory.
 */
package com.bea.wli.config.persistence;

import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Keeps each item in two files of the config directory, under the directories of its project and
 * folders: {@code <name>~<type>.data} (its bytes) and {@code <name>~<type>.meta} (identity id,
 * version, last change). Names and type ids are URL-encoded. Files are replaced atomically.
 */
public class DefaultPersistenceHandlerFactory implements PersistenceHandlerFactory {

  static final String META = ".meta";
  static final String DATA = ".data";
  /**
   * URLEncoder turns '~' into %7E, so the separator never appears inside an encoded name or type;
   * for example, a name "a~b" of type "X" is stored as "a%7Eb~X.meta".
   */
  static final char TYPE_SEP = '~';

  public PersistenceHandler create(File configDir) throws IOException {
    return new FileHandler(configDir);
  }

  public boolean isLazy() {
    // Values are decoded at start; SimpleLazyPersistenceHandlerFactory wraps this factory to
    // report lazy decoding.
    return false;
  }

  static class FileHandler implements PersistenceHandler {

    private final File _dir;

    FileHandler(File dir) throws IOException {
      _dir = dir;
      // An existing directory is kept as it is, and mkdirs creates any missing parents; an
      // IOException is thrown if the directory cannot be made, for example when a plain file has
      // that path.
      if (!dir.isDirectory() && !dir.mkdirs()) {
        throw new IOException("Cannot create the config directory " + dir);
      }
    }

    public List<StoredItem> load() throws IOException {
      List<StoredItem> items = new ArrayList<StoredItem>();
      // The walk starts with an empty path, so directories at the top level become the first name
      // of the refs beneath them.
      walk(_dir, new ArrayList<String>(), items);
      return items;
    }

    private void walk(File dir, List<String> path, List<StoredItem> items) throws IOException {
      File[] files = dir.listFiles();
      // listFiles returns null for a path that is not a directory, or on an I/O error; either case
      // is treated as empty.
      if (files == null) return;
      for (File f : files) {
        String fn = f.getName();
        if (f.isDirectory()) {
          // Each subdirectory gets its own copy of the path, so sibling directories do not see
          // each other's names.
          List<String> sub = new ArrayList<String>(path);
          sub.add(decode(fn));
          walk(f, sub, items);
        } else if (fn.endsWith(META)) {
          String base = fn.substring(0, fn.length() - META.length());
          // lastIndexOf splits the base name: "orders~Proxy.meta" gives the base "orders~Proxy",
          // the last name "orders" and the type "Proxy".
          int sep = base.lastIndexOf(TYPE_SEP);
          // A .meta file without the separator is skipped without any error.
          if (sep < 0) continue;
          List<String> names = new ArrayList<String>(path);
          names.add(decode(base.substring(0, sep)));
          Ref ref = new Ref(decode(base.substring(sep + 1)), names.toArray(new String[0]));
          Properties p = new Properties();
          p.load(new ByteArrayInputStream(Files.readAllBytes(f.toPath())));
          final File data = new File(dir, base + DATA);
          // The bytes are read now, and the lambda only returns the captured array, so getData
          // does no I/O later; a missing .data file makes Files.readAllBytes throw and stops the
          // whole load.
          final byte[] bytes = Files.readAllBytes(data.toPath());
          // A missing version or time defaults to 0 and a missing id gives null; a value that is
          // not a number throws NumberFormatException.
          items.add(new StoredItem(ref, p.getProperty("id"), Long.parseLong(p.getProperty("version", "0")),
                                   Long.parseLong(p.getProperty("time", "0")), p.getProperty("user"),
                                   () -> bytes));
        }
      }
    }

    public void store(StoredItem item, byte[] data) throws IOException {
      File base = file(item.getRef());
      // This creates the project and folder directories of the ref; the result is ignored because
      // the directory may already exist.
      base.getParentFile().mkdirs();
      Properties p = new Properties();
      p.setProperty("id", item.getId());
      p.setProperty("version", String.valueOf(item.getVersion()));
      p.setProperty("time", String.valueOf(item.getTime()));
      // Properties, a Hashtable, rejects null values, so an item without a user gets no key, and
      // load then reads the user back as null.
      if (item.getUser() != null) p.setProperty("user", item.getUser());
      ByteArrayOutputStream meta = new ByteArrayOutputStream();
      p.store(meta, null);
      // The data is written before the metadata, and load begins only at .meta files, so an item
      // whose metadata write never completes is not loaded as new.
      write(new File(base.getPath() + DATA), data);
      write(new File(base.getPath() + META), meta.toByteArray());
    }

    public void remove(Ref ref) throws IOException {
      File base = file(ref);
      // deleteIfExists makes removing an item with no files a no-op rather than an error.
      Files.deleteIfExists(new File(base.getPath() + META).toPath());
      Files.deleteIfExists(new File(base.getPath() + DATA).toPath());
      if (ref.isLocationRef()) {
        // The directory of a project or folder has its encoded local name and sits beside its file
        // pair; deleting it also removes every item stored under it.
        delete(new File(base.getParentFile(), encode(ref.getLocalName())));
      }
    }

    /**
     * The delete is depth-first: children go before their directory, because a directory that is
     * not empty cannot be deleted.
     */
    private static void delete(File f) throws IOException {
      File[] children = f.listFiles();
      if (children != null) {
        for (File c : children) delete(c);
      }
      Files.deleteIfExists(f.toPath());
    }

    private File file(Ref ref) {
      String[] names = ref.getNames();
      File dir = _dir;
      // Every name except the last becomes a directory, so a ref must have at least one name.
      for (int i = 0; i < names.length - 1; i++) {
        dir = new File(dir, encode(names[i]));
      }
      // For the names ["p","my folder","svc"] and the type "T", this gives
      // <dir>/p/my+folder/svc~T, because URLEncoder turns a space into '+'.
      return new File(dir, encode(names[names.length - 1]) + TYPE_SEP + encode(ref.getTypeId()));
    }

    private static void write(File f, byte[] bytes) throws IOException {
      // The temporary file sits in the same directory, so the move is a rename on one file system;
      // readers then see either the old file or the new one, never a partial write.
      File tmp = new File(f.getPath() + ".tmp");
      Files.write(tmp.toPath(), bytes);
      Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
  }

  static String encode(String s) {
    try {
      // Every Java platform must support UTF-8, so the catch only turns the checked exception into
      // an unchecked one.
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
