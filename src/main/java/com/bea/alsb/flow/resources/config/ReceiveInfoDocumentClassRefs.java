package com.bea.alsb.flow.resources.config;

// Lazily resolved class reference used to find the schema type system's class loader
class ReceiveInfoDocumentClassRefs
{
  static Class receiveInfoDocumentClass;

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an Error so the interface field initializer propagates it with its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
