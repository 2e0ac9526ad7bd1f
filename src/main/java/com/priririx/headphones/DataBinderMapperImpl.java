/*
 * Maps this app's data-binding layouts to their generated binding classes. A static table turns
 * each R.layout id into a local code from 1 to 16. getDataBinder looks up that code, checks the
 * root view's tag against the expected "layout/<name>_0" string, and then constructs the matching
 * binding. getLayoutId maps a tag back to a layout id through reflection on R.layout.
 * convertBrIdToString scans BR for a field name. Layouts outside the table come back as null or 0,
 * so the framework can look for them in the mapper from collectDependencies.
 */
package com.priririx.headphones;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortenor.headphones.v2.R;

import app.ui.binding.AlertDialogBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.ForgotPasswordBinding;
import app.ui.binding.InfoPageBinding;
import app.ui.binding.ProductImageBindingImpl;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ProductRowBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.RegisterBindingImpl;
import app.ui.binding.RenameEarbudBindingImpl;
import app.ui.binding.RenameScreenBinding;
import app.ui.binding.ResetPasswordBinding;
import app.ui.binding.SettingsRenameBindingImpl;
import app.ui.binding.SignInBinding;
import app.ui.binding.TextLabelBindingImpl;
import app.ui.binding.VoicePromptsBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The local codes are stateless constants, and the lookup table is filled once when the class
 * loads. Adding a layout needs three matching edits: a new code, a put in the static block, and a
 * case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts"; for example, an unknown id looks up to 0, fails the > 0 test and yields
   * null.
   */
  private static final int LAYOUT_DIALOGALERT = 1;

  private static final int LAYOUT_FRAGMENTACCOUNTAUTHFORGOTTENPASSWORD = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTAUTHREGISTER = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTAUTHSIGNIN = 4;

  private static final int LAYOUT_FRAGMENTACCOUNTAUTHVERIFYEMAIL = 5;

  private static final int LAYOUT_FRAGMENTACCOUNTDELETE = 6;

  private static final int LAYOUT_FRAGMENTACCOUNTPROFILE = 7;

  private static final int LAYOUT_FRAGMENTACCOUNTPROFILENAME = 8;

  private static final int LAYOUT_FRAGMENTADDPRODUCTRENAME = 9;

  private static final int LAYOUT_FRAGMENTSETTINGSRENAME = 10;

  private static final int LAYOUT_FRAGMENTVOICEPROMPTS = 11;

  private static final int LAYOUT_ITEMNEARBYPRODUCT = 12;

  private static final int LAYOUT_ITEMPRODUCTSETTING = 13;

  private static final int LAYOUT_ITEMREMOVEPRODUCT = 14;

  private static final int LAYOUT_ITEMUNREGISTEREDPRODUCT = 15;

  private static final int LAYOUT_RENAMECONTROL = 16;

  /**
   * The initial capacity of 16 matches the sixteen puts below; keys are R.layout resource ids and
   * values are the local codes.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // If two layouts shared a resource id, the later put would overwrite the earlier one, because
    // SparseIntArray keeps one value per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_auth_forgottenpassword, LAYOUT_FRAGMENTACCOUNTAUTHFORGOTTENPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_auth_register, LAYOUT_FRAGMENTACCOUNTAUTHREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_auth_signin, LAYOUT_FRAGMENTACCOUNTAUTHSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_auth_verifyemail, LAYOUT_FRAGMENTACCOUNTAUTHVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_delete, LAYOUT_FRAGMENTACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_profile, LAYOUT_FRAGMENTACCOUNTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_profile_name, LAYOUT_FRAGMENTACCOUNTPROFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_product_rename, LAYOUT_FRAGMENTADDPRODUCTRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_rename, LAYOUT_FRAGMENTSETTINGSRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_prompts, LAYOUT_FRAGMENTVOICEPROMPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_product, LAYOUT_ITEMNEARBYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_setting, LAYOUT_ITEMPRODUCTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remove_product, LAYOUT_ITEMREMOVEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unregistered_product, LAYOUT_ITEMUNREGISTEREDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rename_control, LAYOUT_RENAMECONTROL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new single-element list is built on each call, holding the library's base adapters mapper
    // as the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the global resource id into a small local code; any id not in the table gives 0 and
    // skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout's root view must carry a tag; a null tag throws before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case requires the tag to equal "layout/<layout name>_0" exactly, and otherwise throws
      // IllegalArgumentException naming the layout and the tag received. For example, a view from
      // item_remove_product tagged "layout/item_remove_product_0" yields a ProductItemBinding,
      // while any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGALERT: {
          if("layout/dialog_alert_0".equals(tag)) {
            return new AlertDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAUTHFORGOTTENPASSWORD: {
          if("layout/fragment_account_auth_forgottenpassword_0".equals(tag)) {
            return new ResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_auth_forgottenpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAUTHREGISTER: {
          if("layout/fragment_account_auth_register_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_auth_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAUTHSIGNIN: {
          if("layout/fragment_account_auth_signin_0".equals(tag)) {
            return new SignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_auth_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAUTHVERIFYEMAIL: {
          if("layout/fragment_account_auth_verifyemail_0".equals(tag)) {
            return new InfoPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_auth_verifyemail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDELETE: {
          if("layout/fragment_account_delete_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPROFILE: {
          if("layout/fragment_account_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPROFILENAME: {
          if("layout/fragment_account_profile_name_0".equals(tag)) {
            return new EditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_profile_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPRODUCTRENAME: {
          if("layout/fragment_add_product_rename_0".equals(tag)) {
            return new RenameScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_product_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSRENAME: {
          if("layout/fragment_settings_rename_0".equals(tag)) {
            return new SettingsRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEPROMPTS: {
          if("layout/fragment_voice_prompts_0".equals(tag)) {
            return new VoicePromptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_prompts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYPRODUCT: {
          if("layout/item_nearby_product_0".equals(tag)) {
            return new ProductImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSETTING: {
          if("layout/item_product_setting_0".equals(tag)) {
            return new TextLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMOVEPRODUCT: {
          if("layout/item_remove_product_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remove_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNREGISTEREDPRODUCT: {
          if("layout/item_unregistered_product_0".equals(tag)) {
            return new ProductRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unregistered_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RENAMECONTROL: {
          if("layout/rename_control_0".equals(tag)) {
            return new RenameEarbudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every code from 1 to 16 has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The multi-view overload returns null for a null or empty array, or for a layout outside the
    // table. For a known layout it throws when the first view has no tag and returns null
    // otherwise, so it never builds a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked; the remaining views are not inspected.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the "layout/" prefix, maps to 0, which is the same result as an
    // unknown layout.
    if (tag == null || !tag.startsWith("layout/")) {
      return 0;
    }
    try {
      // Cuts the 7-character "layout/" prefix and everything from the last underscore, then reads
      // that static field of R.layout. For example, "layout/item_remove_product_0" becomes
      // "item_remove_product". A missing field gives 0, but a tag with no underscore after the
      // prefix makes substring throw StringIndexOutOfBoundsException, which the catch does not
      // cover.
      return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    try {
      // A linear scan over BR's public fields; the first field whose int value equals localId
      // wins. Null is returned when nothing matches or when the read raises
      // IllegalAccessException.
      for (java.lang.reflect.Field field : BR.class.getFields()) {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      }
    } catch (IllegalAccessException ignored) {
    }
    return null;
  }
}
