/*
 * Binds the profile screen layout to a ProfileViewModel. It shows the user's name, email and
 * newsletter state, a loading overlay, a button's busy state, the visibility of the name label and
 * text, and whether the product list is shown, and it routes seven tappable views to view-model
 * actions. Five LiveData sources are observed as local fields 0–4, and each change sets one dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock, recomputes
 * only the affected values and applies them. The view model arrives through setVariable with id 5,
 * and taps come back through onItemClick with ids 1–7 set in the constructor.
 */
package app.ui.binding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.util.SpliceBindingAdapters;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.account.profile.DeleteAccountCoroutine2Kt;
import app.account.profile.ProfileViewModel;
import app.account.profile.RegisterProductsCoroutineKt;
import app.account.profile.SignOutCoroutineKt;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.BottomFadeScrollView;
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.sdk.model.UserInfo;

import java.util.List;
import java.util.Objects;

public class ProfileBinding extends ProfileBindingBase implements IndexedClickListener.ItemClickCallback {

  /**
   * Views that have no binding expression but are still referenced get slots 12–16. The root takes
   * slot 0 and the tagged views take slots 1–11.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navbar, 12);
    sViewsWithIds.put(R.id.navbar_title, 13);
    sViewsWithIds.put(R.id.scroll_view, 14);
    sViewsWithIds.put(R.id.page_title, 15);
    sViewsWithIds.put(R.id.unregistered_products_list, 16);
  }

  public final FrameLayout rootFrame;

  public final AppCompatTextView nameText;

  public final AppCompatTextView nameLabel;

  public final TextView emailText;

  public final FrameLayout progressOverlay;

  public final LinearLayout accountSection;

  public final View.OnClickListener deleteAccountClick;

  public final View.OnClickListener changePasswordClick;

  public final View.OnClickListener logoutClick;

  public final View.OnClickListener avatarClick;

  public final View.OnClickListener manageAccountClick;

  public final View.OnClickListener newsletterClick;

  public final View.OnClickListener editProfileClick;

  /**
   * Pending-update bits 0–6 follow the flag mapping at the end of the class. Guarded by
   * synchronized(this) wherever it is read or written.
   */
  public long dirtyFlags = -1;

  public ProfileBinding(DataBindingComponent _bindingComponent, View _root) {
    // 17 slots: the root at 0, eleven tagged views at 1–11 and the five ids from sViewsWithIds at
    // 12–16.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 17, null, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // 5 is the local field count, one per observed LiveData. Each cast must match its slot, for
    // example slot 8 is the newsletter switch and slot 16 the RecyclerView.
    super(_bindingComponent, _root, 5, (ImageView) bindings[1], (DebouncingSilentSwitch) bindings[8], (SpliceButton) bindings[10], (FrameLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[15], (SpliceButton) bindings[6], (BottomFadeScrollView) bindings[14], (SpliceButton) bindings[9], (RecyclerView) bindings[16], (LinearLayout) bindings[5]);
    this.avatarImage.setTag(null);
    this.newsletterSwitch.setTag(null);
    this.deleteButton.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.progressOverlay = (FrameLayout) bindings[11];
    this.progressOverlay.setTag(null);
    this.nameText = (AppCompatTextView) bindings[2];
    this.nameText.setTag(null);
    this.nameLabel = (AppCompatTextView) bindings[3];
    this.nameLabel.setTag(null);
    this.emailText = (TextView) bindings[4];
    this.emailText.setTag(null);
    this.accountSection = (LinearLayout) bindings[7];
    this.accountSection.setTag(null);
    this.changePasswordButton.setTag(null);
    this.logoutButton.setTag(null);
    this.productsList.setTag(null);
    // Storing this instance on the root under the dataBinding tag lets the library find this
    // binding again from the root view.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    this.deleteAccountClick = new IndexedClickListener(this, 7);
    this.changePasswordClick = new IndexedClickListener(this, 3);
    this.logoutClick = new IndexedClickListener(this, 4);
    this.avatarClick = new IndexedClickListener(this, 1);
    this.manageAccountClick = new IndexedClickListener(this, 5);
    this.newsletterClick = new IndexedClickListener(this, 6);
    this.editProfileClick = new IndexedClickListener(this, 2);
    // Sets the all-bindings flag so the first pass attaches listeners as well as writing values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every mask executeBindings checks (0x7f, 0x61, 0x62, 0x64, 0x68, 0x70, 0x40),
        // so one full pass refreshes everything. That is why assigning instead of ORing loses
        // nothing.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 5 is the only one accepted; any other id returns false.
    if (5 == variableId) {
      this.viewModel = (ProfileViewModel) variable;
      synchronized(this) {
          // 0x20 is part of every value mask but not of the 0x40 listener check. A new view model
          // therefore rereads and re-registers all five LiveData without reattaching listeners.
          dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(5);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each localFieldId is the index given to updateLiveDataRegistration: 0 busy, 1 loading, 2
    // user details, 3 name-fields visible, 4 products. The cases are out of order, but each sets
    // the bit of its own id, for example 3 sets 0x8 and 4 sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsBusyLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelUserDetailsLiveData((MutableLiveData<UserInfo>) object, fieldId);
      case 4 :
        return onChangeViewModelProductsLiveData((MutableLiveData<List<?>>) object, fieldId);
      case 3 :
        return onChangeViewModelNameFieldsVisibleLiveData((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelIsBusyLiveData(MutableLiveData<Boolean> ViewModelIsBusyLiveData, int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData reports, marks the bit and returns true so
    // a rebind is scheduled. The other four handlers follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingLiveData(MutableLiveData<Boolean> ViewModelLoadingLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelUserDetailsLiveData(MutableLiveData<UserInfo> ViewModelUserDetailsLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelProductsLiveData(MutableLiveData<List<?>> ViewModelProductsLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNameFieldsVisibleLiveData(MutableLiveData<Boolean> ViewModelNameFieldsVisibleLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes made during this pass set
      // fresh bits and trigger another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean viewModelIsBusy = null;
    String userDetailsEmail = null;
    int viewModelLoadingViewVISIBLEViewVISIBLE = 0;
    boolean userDetailsCrmnewsletterBoolean = false;
    ProfileViewModel viewModel = this.viewModel;
    String userDetailsFirstnameLastname = null;
    boolean nameFieldsVisibleLiveDataBoolean = false;
    boolean productsListNotEmpty = false;
    int productsListIsEmptyInt8Int0 = 0;
    LiveData<Boolean> viewModelIsBusyLiveData = null;
    LiveData<Boolean> viewModelLoadingLiveData = null;
    UserInfo userDetailsKey = null;
    Boolean userDetailsCrmnewsletter = null;
    boolean viewModelLoadingLiveDataBoolean = false;
    LiveData<UserInfo> userDetailsLiveKey = null;
    String userDetailsFirstname = null;
    String userDetailsLastname = null;
    int nameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE = 0;
    LiveData<? extends List<?>> productsLiveKey = null;
    int nameFieldsVisibleLiveDataBooleanNameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE = 0;
    LiveData<Boolean> nameFieldsVisibleLiveKey = null;
    List<?> productsLiveDataKey = null;

    // 0x7f covers flags 0–6, so this block is entered whenever anything is pending.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is busy (0x1), viewModel (0x20) and all (0x40). Registering as field 0, or with null
      // when there is no view model, keeps onFieldChange case 0 in step.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.isBusyLiveData
          viewModelIsBusyLiveData = viewModel.isBusy();
        }
        updateLiveDataRegistration(0, viewModelIsBusyLiveData);


        if (viewModelIsBusyLiveData != null) {
          // read viewModel.isBusyLiveData.getValue()
          viewModelIsBusy = viewModelIsBusyLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.loadingLiveData
          viewModelLoadingLiveData = viewModel.getLoadingLiveData();
        }
        updateLiveDataRegistration(1, viewModelLoadingLiveData);


        // With no view model, no LiveData or a null value, loading stays false. The overlay then
        // becomes INVISIBLE, which hides it but keeps its layout space.
        if (viewModelLoadingLiveData != null) {
          // read viewModel.loadingLiveData.getValue()
          viewModelLoadingLiveDataBoolean = ViewDataBinding.safeUnbox(viewModelLoadingLiveData.getValue());
        }
        if((dirtyFlags & 0x62L) != 0) {
          if(viewModelLoadingLiveDataBoolean) {
                  dirtyFlags |= 0x4000L;
          }
          else {
                  dirtyFlags |= 0x2000L;
          }
        }


        // read viewModel.loadingLiveData.getValue() ? View.VISIBLE : View.INVISIBLE
        viewModelLoadingViewVISIBLEViewVISIBLE = ((viewModelLoadingLiveDataBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      // 0x64 covers user details, the view model and all. Registering as field 2 links the details
      // LiveData to onFieldChange case 2.
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.userDetailsLiveData
          userDetailsLiveKey = viewModel.getUserDetailsLiveData();
        }
        updateLiveDataRegistration(2, userDetailsLiveKey);


        if (userDetailsLiveKey != null) {
          // read viewModel.userDetailsLiveData.getValue()
          userDetailsKey = userDetailsLiveKey.getValue();
        }



        // With no UserInfo, email and both names stay null and the newsletter flag stays null.
        if (userDetailsKey != null) {
          // read viewModel.userDetailsLiveData.getValue().email
          userDetailsEmail = userDetailsKey.getEmail();
          // read viewModel.userDetailsLiveData.getValue().crmnewsletter
          userDetailsCrmnewsletter = userDetailsKey.getCrmnewsletter();
          // read viewModel.userDetailsLiveData.getValue().firstname
          userDetailsFirstname = userDetailsKey.getFirstname();
          // read viewModel.userDetailsLiveData.getValue().lastname
          userDetailsLastname = userDetailsKey.getLastname();
        }


        // A null newsletter flag unboxes to false. For the name below, "Ann" and "Lee" give "Ann
        // Lee", "Ann" and null give "Ann", and two nulls give null.
        userDetailsCrmnewsletterBoolean = ViewDataBinding.safeUnbox(userDetailsCrmnewsletter);
        // "first last" when both are set, otherwise whichever one is set
        userDetailsFirstnameLastname = (userDetailsFirstname != null) ? ((userDetailsLastname != null) ? (userDetailsFirstname + " " + userDetailsLastname) : userDetailsFirstname) : userDetailsLastname;
      }
      // 0x68 covers name-fields visible, the view model and all. True hides nameLabel (GONE) and
      // shows nameText; false does the opposite, so exactly one of the two is shown.
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.nameFieldsVisibleLiveData
          nameFieldsVisibleLiveKey = viewModel.getNameFieldsVisibleLiveData();
        }
        updateLiveDataRegistration(3, nameFieldsVisibleLiveKey);


        if (nameFieldsVisibleLiveKey != null) {
          // read viewModel.nameFieldsVisibleLiveData.getValue()
          nameFieldsVisibleLiveDataBoolean = ViewDataBinding.safeUnbox(nameFieldsVisibleLiveKey.getValue());
        }
        if((dirtyFlags & 0x68L) != 0) {
          if(nameFieldsVisibleLiveDataBoolean) {
                  dirtyFlags |= 0x400L;
                  dirtyFlags |= 0x1000L;
          }
          else {
                  dirtyFlags |= 0x200L;
                  dirtyFlags |= 0x800L;
          }
        }


        // read viewModel.nameFieldsVisibleLiveData.getValue() ? View.GONE : View.VISIBLE
        nameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE = ((nameFieldsVisibleLiveDataBoolean) ? (View.GONE)
            : (View.VISIBLE));
        // read viewModel.nameFieldsVisibleLiveData.getValue() ? View.VISIBLE : View.GONE
        nameFieldsVisibleLiveDataBooleanNameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE = ((nameFieldsVisibleLiveDataBoolean) ? (View.VISIBLE)
            : (View.GONE));
      }
      // 0x70 covers products, the view model and all. A null list counts as size 0, so null or
      // empty gives 8 (View.GONE) and hides productsList, while one or more items give 0
      // (View.VISIBLE).
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.productsLiveData
          productsLiveKey = viewModel.getAddedProducts();
        }
        updateLiveDataRegistration(4, productsLiveKey);


        if (productsLiveKey != null) {
          // read viewModel.productsLiveData.getValue()
          productsLiveDataKey = productsLiveKey.getValue();
        }


        // read viewModel.productsLiveData.getValue() != null ? viewModel.productsLiveData.getValue().size() : 0
        productsListNotEmpty = (((productsLiveDataKey) != null ? productsLiveDataKey.size() : 0) > 0);
        if((dirtyFlags & 0x70L) != 0) {
          if(productsListNotEmpty) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }


        // read viewModel.productsLiveData.getValue() != null ? viewModel.productsLiveData.getValue().size() : 0 > 0 ? 0 : 8
        productsListIsEmptyInt8Int0 = (productsListNotEmpty) ? (0) : (8);
      }
    }
    // Click listeners are attached only on a full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {

      this.accountSection.setOnClickListener(this.manageAccountClick);
      this.avatarImage.setOnClickListener(this.avatarClick);
      this.changePasswordButton.setOnClickListener(this.logoutClick);
      this.deleteButton.setOnClickListener(this.deleteAccountClick);
      this.logoutButton.setOnClickListener(this.newsletterClick);
      this.nameLabel.setOnClickListener(this.changePasswordClick);
      this.nameText.setOnClickListener(this.editProfileClick);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      // setChecked is called only when the switch's current state differs from the bound value.
      if (this.newsletterSwitch.isChecked() != userDetailsCrmnewsletterBoolean) {
        this.newsletterSwitch.setChecked(userDetailsCrmnewsletterBoolean);
      }
      TextViewBindingAdapter.setText(this.nameText, userDetailsFirstnameLastname);
      TextViewBindingAdapter.setText(this.emailText, userDetailsEmail);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      this.progressOverlay.setVisibility(viewModelLoadingViewVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      this.nameLabel.setVisibility(nameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE);
      this.nameText.setVisibility(nameFieldsVisibleLiveDataBooleanNameFieldsVisibleLiveDataBooleanTextInputLayoutGONETextInputLayoutVISIBLE);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // The logout button's busy state follows isBusy, and null is passed on as it is when there
      // is no value.
      SpliceBindingAdapters.setBusy(this.logoutButton, viewModelIsBusy);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      this.productsList.setVisibility(productsListIsEmptyInt8Int0);
    }
  }

  @Override
  public final void onItemClick(int id, View view) {
    // localize variables for thread safety
    ProfileViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // Every case does nothing when no view model is set.
    switch(id) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onBackPressed();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.navigateToEdit();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.navigateToEdit();
        }
        break;
      }
      case 4: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          Objects.requireNonNull(viewModel);
          // Product registration runs as a coroutine in the view model's viewModelScope on its IO
          // dispatcher.
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getIoDispatcher(), CoroutineStart.DEFAULT,
              (scope, continuation) -> RegisterProductsCoroutineKt.registerProducts(viewModel, continuation));
        }
        break;
      }
      case 5: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // The tap is tracked as an "editprofile" navigation. A fixed URI is then wrapped in a
          // VIEW intent and passed to the view model's navigation to handle.
          viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "editprofile", null, null);
          Uri uri = Uri.parse("https://api.vendor.example/v1/url/account-management");
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(uri);
          viewModel.getNavigation().handleIntent(intent);
        }
        break;
      }
      case 6: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          Objects.requireNonNull(viewModel);
          // on the main thread, which its confirmation alert needs; a failed sign out is the API error of the screen
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultApiExceptionHandler(), CoroutineStart.DEFAULT,
              (scope, continuation) -> SignOutCoroutineKt.signOut(viewModel, continuation));
        }
        break;
      }
      case 7: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          Objects.requireNonNull(viewModel);
          // Unlike cases 4 and 6, doDeleteAccount is called directly on the tapping thread instead
          // of being launched here.
          DeleteAccountCoroutine2Kt.doDeleteAccount(viewModel);
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isBusyLiveData
      flag 1 (0x2L): viewModel.loadingLiveData
      flag 2 (0x4L): viewModel.userDetailsLiveData
      flag 3 (0x8L): viewModel.nameFieldsVisibleLiveData
      flag 4 (0x10L): viewModel.productsLiveData
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): all bindings
    flag mapping end*/
}
