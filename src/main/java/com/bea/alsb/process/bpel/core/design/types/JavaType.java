/*
 * Activity POType whose label, mnemonic and palette strings use key JAVA.
 */
package com.bea.alsb.process.bpel.core.design.types;

public class JavaType extends BPELPOType {
	public JavaType() {
		super(true, "JAVA");
	}
}
