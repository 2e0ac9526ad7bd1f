/*
 * Holds one int id, assigned in a static block, so unlike the ktx copy it is not a compile-time
 * constant.
 */
package androidx.lifecycle.runtime;

public final class R$id {

	public static final int view_tree_lifecycle_owner;

	static {
		view_tree_lifecycle_owner = 2131231683;
	}
}
