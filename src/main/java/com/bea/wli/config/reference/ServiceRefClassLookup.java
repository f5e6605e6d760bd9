package com.bea.wli.config.reference;

// Class-by-name lookup helper with a cached class slot.
class ServiceRefClassLookup { 
  static Class classForName(String name) { 
    try { 
        return Class.forName(name); 
    } catch (ClassNotFoundException ex) { 
        // The checked exception becomes an Error, keeping the original exception as the cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex); 
    } 
  } 
  static Class serviceRefClass;
}
