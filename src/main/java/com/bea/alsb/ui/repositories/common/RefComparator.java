package com.bea.alsb.ui.repositories.common;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.util.Comparator;

/**
 * This class orders "Ref" objects by case-insensitive name. It brings Project refs first, Service and Objects
 * afterwards, and places the special ALSB System Project last among projects.
 */
public class RefComparator implements Comparator<Ref> {

  /**
   * (@inheritDoc)
   */
  public int compare(Ref r1, Ref r2) {
    // Inside the same group, the system project ref sorts after every other ref.
    if (r1.isProjectRef() == r2.isProjectRef()) { // both are project or resources
      if (Refs.SYSTEM_PROJECT_REF.equals(r1)) {
        return Refs.SYSTEM_PROJECT_REF.equals(r2) ? 0 : 1;
      } else if (Refs.SYSTEM_PROJECT_REF.equals(r2)) {
        return -1;
      }

      // Names that differ only in case compare as 0.
      return compare(r1.getLocalName(), r2.getLocalName());
    } else if (r1.isResourceRef() == r2.isResourceRef()) { // both are service or object
      return compare(r1.getLocalName(), r2.getLocalName());
    } else { // only one is a project
      // A resource ref sorts after the other ref.
      return r1.isResourceRef() ? 1 : -1;
    }
  }

  /**
   * Authority on the desired ordering of project and resource names.
   *
   * @param s1
   * @param s2
   * @return
   */
  private int compare(String s1, String s2) {
    // Lower-casing uses the default locale.
    return s1.toLowerCase().compareTo(s2.toLowerCase());
  }
}
