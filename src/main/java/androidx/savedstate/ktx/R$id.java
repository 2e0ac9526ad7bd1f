/*
 * Exposes one int id constant, equal to the first field of the viewmodel savedstate class.
 */
package androidx.savedstate.ktx;

public final class R$id {

	public static final int view_tree_saved_state_registry_owner = 2131231684;
}
