/*
 * Holds a table view's sort column, sort direction, page number and filter settings. Directions
 * are kept as the ints NA, ASC and DESC, and parseOrder and orderToString convert them to and from
 * "na", "asc" and "desc". Only the constructor rejects an unknown direction; setOrder stores any
 * int. getFilterParameterNames and getFilterParameterValues return matching two-element arrays
 * that pair filter parameter names with their values.
 */
package com.bea.alsb.console.common.taglibs.table;

public class DynamicTableProps
  implements Cloneable
{
  //////////////////////////////////////////////////////////////////////////////
  // Constants

  public static final int NA = 0;
  /**
   * toggleOrder swaps between ASC and DESC, and isAsc and isDesc test for these values.
   */
  public static final int ASC = 1;
  public static final int DESC = 2;

  public static final String NA_STR = "na";
  public static final String ASC_STR = "asc";
  public static final String DESC_STR = "desc";



  //////////////////////////////////////////////////////////////////////////////
  // Private Variables


  private String sortColumnName;
  private int sortOrder;
  private int pageNumber;
  private String filterBy;
  private String filterType;
  private String filterValue;



  //////////////////////////////////////////////////////////////////////////////
  // Constructor


  public DynamicTableProps(
    String             sortColumnName,
    int                sortOrder,
    int				   pageNumber
  ) {
    // The fields are assigned before validation, but an invalid order still throws before the
    // constructor returns.
    this.sortColumnName      = sortColumnName;
    this.sortOrder           = sortOrder;
    this.pageNumber          = pageNumber;
	
	//validate the orders
	if (   sortOrder != NA
		&& sortOrder != ASC
		&& sortOrder != DESC)
	{
		// For example, a sortOrder of 3 ends up here, and the message reads "Illegal ordering
		// specified:[3].".
		throw new IllegalArgumentException("Illegal ordering specified:["+sortOrder+"].");
	}
  }



  //////////////////////////////////////////////////////////////////////////////
  // Methods


  protected Object clone() {
    // The copy is built through the constructor, so the order is checked again. A value stored
    // through setOrder that is not 0, 1 or 2 makes clone throw IllegalArgumentException.
    DynamicTableProps clone = new DynamicTableProps(
      this.sortColumnName,
      this.sortOrder,
      this.pageNumber
	);

    // The constructor does not take the filter fields, so they are copied separately; they are
    // Strings, so sharing the references is enough.
    clone.filterBy    = this.filterBy;
    clone.filterType  = this.filterType;
    clone.filterValue = this.filterValue;
    return clone;
  }


  public void setSortColumnName( String sortColumnName ) {
    this.sortColumnName=sortColumnName;
  }


  public String getSortColumnName( ) {
    return sortColumnName;
  }


  /**
   * No range check here. An order such as 5 is stored, and getOrderStr later throws on it.
   */
  public void setOrder( int order ) {
    this.sortOrder=order;
  }


  public int getOrder( ) {
    return sortOrder;
  }
  
  public void setPageNumber (int page)
  {
	this.pageNumber = page;
  }
  
  
  public int getPageNumber()
  {
	return pageNumber;
  }

  public String getOrderStr( ) {
    return orderToString(this.sortOrder);
  }


  public boolean isAsc( ) {
    return (sortOrder == ASC);
  }


  public boolean isDesc( ) {
    return (sortOrder == DESC);
  }


  /**
   * Only ASC and DESC are swapped; NA is left unchanged.
   */
  public void toggleOrder( ) {
    if ( this.sortOrder == ASC )
      this.sortOrder = DESC;
    else if ( this.sortOrder == DESC )
      this.sortOrder = ASC;
  }
  
  public void setFilter(String value) {
	  filterBy = value;
  }

  public String getFilter() {
	  return filterBy;
  }

  public void setFilterType(String type) {
	  filterType = type;
  }

  public String getFilterType() {
	  return filterType;
  }

  public void setFilterValue(String value) {
	  filterValue = value;
  }

  public String getFilterValue() {
	  return filterValue;
  }

  /**
   * Matching ignores case, so "ASC" gives 1 and "Desc" gives 2. null or any other text, such as
   * "up", gives NA (0) and never throws.
   */
  public static final int parseOrder(String s) {
    if ( ASC_STR.equalsIgnoreCase(s) ) {
      return ASC;
    } else if ( DESC_STR.equalsIgnoreCase(s) ) {
      return DESC;
    } else {
      return NA;
    }
  }


  /**
   * The inverse of parseOrder for valid orders; any int other than 0, 1 or 2 throws.
   */
  public static final String orderToString(int i) {
    switch ( i ) {
      case NA  :
        return NA_STR;
      case ASC :
        return ASC_STR;
      case DESC:
        return DESC_STR;
      default  :
		throw new IllegalArgumentException("Illegal ordering specified:["+i+"].");
    }
  }

  /**
   * Index 0 is always "filterType". Index 1 is "serviceLabel" when filterType equals "service" in
   * any case, and "severityLabel" otherwise, including when filterType is null.
   */
  public String[] getFilterParameterNames() {
	  String[] parameterNames = new String[2];
	  parameterNames[0] = "filterType";
	  if(filterType != null && filterType.equalsIgnoreCase("service"))
		  parameterNames[1] = "serviceLabel";
	  else
		  parameterNames[1] = "severityLabel";
	  return parameterNames;
  }

  /**
   * Pairs by position with getFilterParameterNames; either entry may be null when that filter
   * field was never set.
   */
  public String[] getFilterParameterValues() {
	  String[] parameterValues = new String[2];
	  parameterValues[0] = filterType;
	  parameterValues[1] = filterValue;
	  return parameterValues;
  }
}
