/*
 * Loads a class by name, turning a missing class into an unchecked NoClassDefFoundError that keeps
 * the original exception as its cause.
 */
package com.bea.alsb.flow.transport;

class ClassLookup
{

  static Class classForName(String cn)
  {
    try
    {
      return Class.forName(cn);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
