package com.ut.impulse.utils.objparser;

/**
 * Receives parser output; every addVertexGeometric call precedes doneParsingObj.
 */
public interface BuilderInterface {
	int EMPTY_VERTEX_VALUE = Integer.MIN_VALUE;

	/**
	 * Called when a vertex has been parsed
	 */
	void addVertexGeometric(float x, float y, float z);

	/**
	 * Called when the object file is completely parsed
	 */
	void doneParsingObj();
}
