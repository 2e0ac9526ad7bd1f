package com.priririx.headphones;

/**
 * The data-binding variable ids (an Android build generates this class); the bindings of app.ui.binding use them
 * as literal ints.
 */
public class BR {
  public static final int _all = 0;

  /** rename_control (RenameEarbudBindingImpl): its RenameViewModel */
  public static final int earbudViewModel = 1;

  /** dialog_alert (AlertDialogBinding): the alert dialog */
  public static final int dialogViewModel = 2;

  /** item_remove_product, item_unregistered_product: the AddedProduct */
  public static final int productModel = 3;

  /** item_product_setting (TextLabelBindingImpl): the ProductSettingsItem */
  public static final int model = 4;

  /** the screens' view model (BindingFragmentBase sets it) */
  public static final int viewModel = 5;

  /** fragment_add_product_rename, fragment_settings_rename, fragment_voice_prompts, item_nearby_product: their model */
  public static final int itemModel = 6;
}
