/*
 * Turns JVM-style class names into readable ones for debugger labels. getDisplayClassname rewrites
 * array descriptors and nested-class separators, and getShortClassname builds on it to keep only
 * the last name segment.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import java.util.HashMap;
import java.util.Map;

public class Utils {
  /**
   * Holds only the eight primitive descriptor letters, so 'L' falls through to the reference-array
   * branch.
   */
  private static final Map<Character, String> PRIMITIVE_MAPPING = new HashMap<Character, String>();
  
  static {
    PRIMITIVE_MAPPING.put('Z', "boolean");
    PRIMITIVE_MAPPING.put('B', "byte");
    PRIMITIVE_MAPPING.put('C', "char");
    PRIMITIVE_MAPPING.put('D', "double");
    PRIMITIVE_MAPPING.put('F', "float");
    PRIMITIVE_MAPPING.put('I', "int");
    PRIMITIVE_MAPPING.put('J', "long");
    PRIMITIVE_MAPPING.put('S', "short");
  }
  
  public static String getShortClassname(String classname) {
    // Conversion first turns '$' into '.', so "[Ljava.lang.String;" becomes "java.lang.String[]"
    // and then "String[]", while null or empty input gives "--".
    classname = getDisplayClassname(classname);
    int index = classname.lastIndexOf('$');
    if (index != -1) {
      return classname.substring(index + 1);
    } else {
      index = classname.lastIndexOf('.');
      if (index != -1) {
        return classname.substring(index + 1);
      } else {
        //no package name
        return classname;
      }
    }
  }
  
  /**
   * Converts a classname in internal JVM format (array descriptors such as
   * "[I" or "[Lcom.example.Foo;", '$' as nested class separator) into the
   * format a programmer would write, e.g. "int[]" or "com.example.Outer.Inner".
   */
  public static String getDisplayClassname(String classname) {
    if (classname == null || classname.length() == 0) {
      return "--";
    }
    
    if (classname.charAt(0) == '[') {
      //array
      while (classname.charAt(0) == '[') {
        classname = classname.substring(1);
        classname += "[]";
      }
      if (PRIMITIVE_MAPPING.containsKey(classname.charAt(0))) {
        return PRIMITIVE_MAPPING.get(classname.charAt(0)) + classname.substring(1);
      } else {
        int index = classname.indexOf(';');
        // The element type sits between 'L' and ';' and is converted recursively, so nested names
        // in it also lose '$'.
        String type = classname.substring(1, index);
        return getDisplayClassname(type) + classname.substring(index + 1);
      }
    } else {
      return classname.replaceAll("\\$", ".");
    }
  }
}
