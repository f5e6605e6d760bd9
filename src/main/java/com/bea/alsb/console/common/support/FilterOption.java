/*
 * Describes one filter field by name, option key, a property flag, a match criterion and a default
 * value, and orders options by name. equals, compareTo and compare all come down to comparing
 * names as Strings, so two options with the same name are equal whatever their other fields hold.
 * setOption and setCriteria ignore null or empty input and keep the earlier value.
 */
package com.bea.alsb.console.common.support;

import java.util.Comparator;

/**
 * Represents a filter option, either that of a property or an attribute.
 */

public class FilterOption
	implements Comparator
{
	private String  option    = "<nodata>";
		// The key (whether attribute or property ID)

	private boolean property = false;
		// Whether the key above is an attribute

	private String  criteria  = MatchCriteria.Match_Equals.toString();
		// Match criteria
	
	private String  name = "";
		// name of field
	
	private String  default_value = "";
		// default value of field

	public FilterOption() {
	}

	/**
	 * Keeps only the part of name before "_filter", so "status_filter" becomes "status"; a name
	 * without "_filter" makes substring throw StringIndexOutOfBoundsException.
	 */
	public  FilterOption(String name, String option, boolean property, String criteria) {
		setName(name.substring(0, name.indexOf("_filter")));
		setOption(option);
		setProperty(property);
		setCriteria(criteria);
	}

	public boolean equals(Object other) 
	{
        boolean match = false;
	    int result = other instanceof FilterOption ? this.compareTo(other) : -1;
	    if(result ==0){
	      match= true;
	    }
	   return match;
	}
	
	/**
	 * Case-sensitive String order of the names; an argument that is not a FilterOption compares as
	 * 0.
	 */
	public int compareTo(Object o)
	{
	  int returnVal = 0;
	  if(o instanceof FilterOption){
	    FilterOption otherOption = (FilterOption)o;
	    returnVal = (this.getName()).compareTo(otherOption.getName());
	  }
	  else{
	    returnVal =0;
	  }
	  return returnVal;
	}
	
	public String getName() { return name; }
	public void   setName(String name) {
		this.name = name;
	}	
	
	public String  getOption() { return option; }
	public void setOption(String optionID) {
		if (optionID != null && optionID.length() > 0)
			option = optionID;
	}
	
	public boolean isProperty() {
		return property;
	}
	public void setProperty(boolean property) {
		this.property = property;
	}
	public String getCriteria() {
		return criteria;
	}
	public void setCriteria(String criteria) {

		if (criteria != null && criteria.length() > 0)
			this.criteria = criteria;
	}
	
	public void setDefault(String default_value) { this.default_value = default_value; }
	public String getDefault() { return default_value; }
	
	/**
	 * The name is not part of this text.
	 */
	public String toString() {
		return option + "," + property + "," + criteria + "," + default_value;
	}

	public int compare(Object o, Object o1)
	{
		if(o instanceof FilterOption || o1 instanceof FilterOption)
		{
			FilterOption op1 = (FilterOption)o;
			FilterOption op2 = (FilterOption)o1;
			return op1.compareTo(op2);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * The criteria field defaults to the name of Match_Equals.
	 */
	public static enum MatchCriteria {
	   	Match_Equals,
	   	Match_Like,
	   	Match_Above
	}	
}
