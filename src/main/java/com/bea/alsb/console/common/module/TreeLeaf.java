/*
 * Tree node identified by leafId, which alone decides its ordering, equality and hash code; the
 * name and main-node flag do not take part.
 */
package com.bea.alsb.console.common.module;

import java.util.TreeSet;

public class TreeLeaf extends TreeSet implements Comparable 
{
	private String name;
	private String leafId;
	private boolean isMainNode;
	
	public TreeLeaf(String name, String leafId, boolean isMainNode) {
		this.name = name;
		this.leafId = leafId;
		this.isMainNode = isMainNode;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLeafId() {
		return leafId;
	}
	
	public boolean getIsMainNode() {
		return isMainNode;
	}

	/**
	 * Compares leaf ids as strings. For a null or non-TreeLeaf argument it returns -1, so this
	 * leaf sorts before it.
	 */
	public int compareTo(Object leaf)
	{
		try {
		   if ((leaf != null) && ( leaf instanceof TreeLeaf))
			  return this.leafId.compareTo(((TreeLeaf)leaf).getLeafId());
		   else
			  return -1;
		}catch (ClassCastException c){
		   return -1;
		}
	}

	/**
	 * Two leaves with the same leafId are equal even when their names differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if ( (obj != null) && (obj instanceof TreeLeaf) ) {
			return this.leafId.equals(((TreeLeaf)obj).getLeafId());
		}
		return false;
	}

	/**
	 * Uses leafId only, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return this.leafId.hashCode();
	}
}
