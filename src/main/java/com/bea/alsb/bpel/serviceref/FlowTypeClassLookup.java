/*
 * Keeps FlowType's Class after first load; classForName rethrows ClassNotFoundException as
 * NoClassDefFoundError with the cause.
 */
package com.bea.alsb.bpel.serviceref;

class FlowTypeClassLookup
{
   static Class flowTypeClass;

   static Class classForName( String name )
   {
      try { return Class.forName( name ); }
      catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e ); }
   }
}
