package com.bea.alsb.console.common.support;

import java.io.Serializable;
import java.util.Comparator;

public class ObjectPairComparator implements Serializable, Comparator {

    /**
     * Sort in a case insensitive fashion
     * @param obj1
     * @param obj2
     * @return
     */

    @Override
    public int compare(Object obj1, Object obj2)
    {
        // Only value1 is compared, as a String and ignoring case, so "abc" and "ABC" compare as 0.
        // A non-String value1 throws ClassCastException.
        if(obj1 != null  && obj1 instanceof ObjectPair &&
           obj2 != null  && obj2 instanceof ObjectPair)
        {
            ObjectPair pair1 = (ObjectPair) obj1;
            ObjectPair pair2 = (ObjectPair) obj2;

            // A null value1 sorts before any non-null value1, and a null or non-pair argument
            // sorts before any pair.
            if(pair1.value1() != null && pair2.value1() != null)
               return ((String)pair1.value1()).compareToIgnoreCase((String)pair2.value1());
            else
               return (pair1.value1() == null ? 0 : 1) - (pair2.value1() == null ? 0 : 1);
        }
            return (obj1 instanceof ObjectPair ? 1 : 0) - (obj2 instanceof ObjectPair ? 1 : 0);
    }

}
