package com.misarel.safekeyboard;

/**
 * Tells the field what the keyboard did to the (encrypted) input.
 */
public interface UpdateEditTextListener {

	/** A character was added. */
	void update();

	/** The last character was removed. */
	void delete();

	/** All input was cleared. */
	void empty();
}
