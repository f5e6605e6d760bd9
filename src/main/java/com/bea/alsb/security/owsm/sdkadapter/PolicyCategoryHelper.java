/*
 * Declares an empty helper class with no fields or methods.
 */
package com.bea.alsb.security.owsm.sdkadapter;

public class PolicyCategoryHelper {

}
