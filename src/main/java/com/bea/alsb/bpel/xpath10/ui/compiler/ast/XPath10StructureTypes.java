/*
 * Integer codes from 0 through 10, one for each kind of XPath 1.0 AST node, from binary
 * expressions to steps; each constant's name gives its node kind.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

public interface XPath10StructureTypes
{
	public static final int BINARY_EXPR = 0;
	public static final int UNARY_EXPR = 1;
	public static final int PATH_EXPR = 2;
	public static final int FILTER_EXPR = 3;
	public static final int LITERAL_EXPR = 4;
	public static final int NUMBER_EXPR = 5;
	public static final int VARIABLE_EXPR = 6;
	public static final int FUNCTION_EXPR = 7;
	public static final int PREDICATE_EXPR = 8;
	public static final int LOCATION_EXPR = 9;
	public static final int STEP_EXPR = 10;
}
