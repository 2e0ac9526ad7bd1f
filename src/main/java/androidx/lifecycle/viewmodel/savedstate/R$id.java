/*
 * Exposes two int id constants, each equal to the value declared in one of the ktx packages'
 * classes.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {

	public static final int view_tree_saved_state_registry_owner = 2131231684;

	public static final int view_tree_view_model_store_owner = 2131231685;
}
