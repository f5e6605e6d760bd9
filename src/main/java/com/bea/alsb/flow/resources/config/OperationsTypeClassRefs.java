package com.bea.alsb.flow.resources.config;

// Lazily resolved class references used to find the schema type system's class loader
class OperationsTypeClassRefs
{
  static Class operationsTypeClass;
  static Class operationsTypeLoggingClass;

  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // An Error passes through the interface field initializer unchanged; initCause keeps the
      // failure.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
