package com.bea.alsb.expression.function;

import com.bea.alsb.expression.EvaluationContext;

import java.util.List;

/**
 *
 * Class describing function usage
 */
public abstract class Function<T> {

	private final FunctionDescriptor functionDescriptor;

	/**
	 * A null descriptor is rejected here, so getFunctionDescriptor never returns null for any
	 * subclass.
	 */
	protected Function(FunctionDescriptor functionDescriptor) {
		if (functionDescriptor == null)
			throw new IllegalArgumentException("Null descriptor");
		this.functionDescriptor = functionDescriptor;
	}

	/**
	 * Final, so subclasses cannot report a different descriptor.
	 */
	public final FunctionDescriptor getFunctionDescriptor() {
		return functionDescriptor;
	}

	/**
	 * Evaluated function with given arguments.
	 * 
	 * @param argTypes list of arguments passed to this function
	 * @return evaluated function result
	 */
	public abstract T invoke(EvaluationContext evaluationContext, List<Object> argTypes);

}
