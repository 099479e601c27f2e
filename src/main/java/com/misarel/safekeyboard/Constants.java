package com.misarel.safekeyboard;

/**
 * Shared settings of the keyboard.
 */
public class Constants {

	/**
	 * Package whose resources the keyboard looks up by name (getIdentifier); PasswordEditText sets
	 * it to the host app's package.
	 */
	public static String MOTHER_PKGNAME;
}
