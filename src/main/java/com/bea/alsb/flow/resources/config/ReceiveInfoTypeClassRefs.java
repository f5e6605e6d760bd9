package com.bea.alsb.flow.resources.config;

// Lazily resolved class references used to find the schema type system's class loader
class ReceiveInfoTypeClassRefs
{
  static Class receiveInfoTypeClass;
  static Class receiveInfoTypeWsdlClass;

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown unchecked so the interface field initializer fails with the original cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
