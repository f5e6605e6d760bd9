package com.bea.alsb.console.common.support;

import java.io.Serializable;

/**
 * Pair is used to store a name-value pair
 * It can be used in tables where it helps to know a value (eg. id, index) related to a row
 */
public class ObjectPair implements Pair, Serializable, Comparable {

    private Object value1;
    private Object value2;

    public ObjectPair(Object value1, Object value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public Object value1() {
        return value1;
    }

    @Override
    public Object value2() {
        return value2;
    }

    /**
     * Appraently the natural Ordering is implemented only if both values inside pair
     * are also implementing the the Comparable interface
     * NOTE: first value has more weight than the second one in the Comparable
     *
     * @param o
     * @return
     */
    @Override
    public int compareTo(Object o) {
        // Any non-ObjectPair, or any pair holding a null or non-Comparable value, compares as 0.
        int returnVal = 0;
        if (o instanceof ObjectPair) {
            ObjectPair otherPair = (ObjectPair) o;

            if (this.value1() instanceof Comparable &&
                    this.value2() instanceof Comparable &&
                    otherPair.value1() instanceof Comparable &&
                    otherPair.value2() instanceof Comparable) {

                Comparable value1 = (Comparable) this.value1();
                Comparable otherValue1 = (Comparable) otherPair.value1();
                // compare first values
                returnVal = value1.compareTo(otherValue1);
                if (returnVal == 0) {
                    // as firsts match, compare next values
                    Comparable value2 = (Comparable) this.value2();
                    Comparable otherValue2 = (Comparable) otherPair.value2();
                    // value2 decides only when value1 ties. For example, ("a", 2) sorts before
                    // ("b", 1).
                    returnVal = value2.compareTo(otherValue2);
                }
            }
        } else {
            // we can only compare these
            returnVal = 0;
        }
        return returnVal;
    }

    /**
     * Equality compares the values themselves and not identity.
     */
    @Override
    public boolean equals(Object other) {
        boolean match = false;
        if (other instanceof ObjectPair) {
            ObjectPair otherPair = (ObjectPair) other;
            match = valuesEqual(value1, otherPair.value1) && valuesEqual(value2, otherPair.value2);
        }
        return match;
    }

    @Override
    public int hashCode() {
        int result = value1 == null ? 0 : value1.hashCode();
        return 31 * result + (value2 == null ? 0 : value2.hashCode());
    }

    private static boolean valuesEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Changing a value alters this pair's order and equality, including while it sits in a sorted
     * collection.
     */
    public void setValue1(Object value1) {
        this.value1 = value1;
    }

    public void setValue2(Object value2) {
        this.value2 = value2;
    }

}
