/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.galvavex.android_100flworld;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.galvavex.android_100flworld.permission.C2D_MESSAGE";
	}
}
