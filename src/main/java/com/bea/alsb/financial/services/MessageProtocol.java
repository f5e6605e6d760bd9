package com.bea.alsb.financial.services;

/**
 * Protocols supported by the underlying parser.
 */
public enum MessageProtocol {
	/**
	 * ServiceFactories loads one factory per constant at class initialization, so a new constant
	 * needs a matching configured factory or loading fails.
	 */
	SWIFT,
	FIX
}
