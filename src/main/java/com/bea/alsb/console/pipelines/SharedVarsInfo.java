/*
 * Holds the state for one pipeline's shared variables: a reference fixed at construction, a
 * mutable list of variable names, and a separately stored pending name that nothing here adds to
 * the list.
 */
package com.bea.alsb.console.pipelines;

import com.bea.wli.config.Ref;

import java.util.ArrayList;

public class SharedVarsInfo {
	private Ref pipelineRef;
	private ArrayList<String> sharedVars;
	private String addVar;

	public SharedVarsInfo(Ref pipelineRef) {
		this.sharedVars = new ArrayList<String>();
		this.pipelineRef = pipelineRef;
	}

	public Ref getPipelineRef() {
		return this.pipelineRef;
	}

	public ArrayList<String> getSharedVars() {
		return this.sharedVars;
	}

	public void setSharedVars(ArrayList<String> sharedVars) {
		this.sharedVars = sharedVars;
	}

	public void addSharedVar(String varName) {
		this.sharedVars.add(varName);
	}

	public void removeSharedVar(String varName) {
		// Removes only the first equal entry, so a name added twice stays listed once.
		this.sharedVars.remove(varName);
	}

	public String getAddVar() {
		return this.addVar;
	}

	public void setAddVar(String addVar) {
		this.addVar = addVar;
	}

	public boolean contains(String varName) {
		return this.sharedVars.contains(varName);
	}
}
