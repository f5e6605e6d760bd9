/*
 * Replaces every literal occurrence of find in str, left to right and without regex; the buffer is
 * created on the first match only, so an unmatched string is returned as the same instance.
 */
package com.bea.alsb.process.bpel.core.util;

public class StringUtil {

  public static String replaceAll(String str, String find, String replace) {
    StringBuffer sb = null;
    int found, start = 0;

    while ((found = str.indexOf(find, start)) != -1) {
      if (sb == null) {
        sb = new StringBuffer(str.length() + replace.length());
      }
      sb.append(str.substring(start, found));
      sb.append(replace);
      start = found + find.length();
    }
    if (sb == null) {
      return str;
    }
    sb.append(str.substring(start));
    return sb.toString();
  }
  
}
