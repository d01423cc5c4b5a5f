/*
 * Holds the app's own permission name as a string constant.
 */
package drarano.studio.wavetounlock;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "drarano.studio.wavetounlock.permission.C2D_MESSAGE";
	}
}
