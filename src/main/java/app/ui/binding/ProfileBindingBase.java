/*
 * Abstract base holding the six views that ProfileBinding wires and updates, plus its
 * ProfileViewModel variable. The constructor also receives the navbar, both titles, the scroll
 * view and the RecyclerView, but keeps no reference to them. It passes the local field count on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.profile.ProfileViewModel;

import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;
import com.priririx.headphones.core.customviews.SpliceButton;

public abstract class ProfileBindingBase extends ViewDataBinding {

  public final ImageView avatarImage;

  public final SpliceButton changePasswordButton;

  public final SpliceButton deleteButton;

  /**
   * This comes from the last constructor argument, slot 5 in ProfileBinding. executeBindings shows
   * or hides it by product count.
   */
  public final LinearLayout productsList;

  public final DebouncingSilentSwitch newsletterSwitch;

  public final SpliceButton logoutButton;

  public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, DebouncingSilentSwitch newsletterSwitch, SpliceButton deleteButton,
      FrameLayout navbar, TextView navbarTitle, TextView pageTitle,
      SpliceButton changePasswordButton, BottomFadeScrollView scrollView,
      SpliceButton logoutButton, RecyclerView unregisteredProductsList, LinearLayout productsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.newsletterSwitch = newsletterSwitch;
    this.deleteButton = deleteButton;
    this.changePasswordButton = changePasswordButton;
    this.logoutButton = logoutButton;
    this.productsList = productsList;
  }

  /**
   * Assigned by setVariable in ProfileBinding. While it is null, bound values fall back to
   * defaults and taps do nothing.
   */
  public ProfileViewModel viewModel;
}
