/*
 * Connects a layout with an email field, submit, cancel and back controls to a
 * DeleteAccountViewModel through Android data binding. A change to one of four observed LiveData
 * values, or a new view model, sets a bit in mDirtyFlags and asks for a rebind; executeBindings
 * then clears the bits and updates only the views tied to them. Text typed into emailInput flows
 * back into the view model's currentPassword through emailListener. Clicks on the back icon and
 * the cancel button reach onItemClick through IndexedClickListener ids 1 and 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import app.util.SpliceBindingAdapters;
import androidx.lifecycle.LiveData;

import app.core.viewmodel.ValidationResult;
import app.core.viewmodel.Validator;
import app.core.viewmodel.ViewModelBase;
import app.account.profile.DeleteAccountViewModel;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

/**
 * mDirtyFlags is read and written only inside synchronized(this), so bits set by LiveData
 * observers and cleared by a binding pass are not lost to each other.
 */
public class ForgotPasswordBinding extends AbstractForgotPasswordBinding implements IndexedClickListener.ItemClickCallback {

    // Binding index of each view that has an id but no binding expression
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 12 follow the five expression-bound views in slots 0 to 4, so mapBindings
        // fills 13 slots; the constructor casts by these same numbers, so a changed index here
        // must change there too.
        sViewsWithIds.put(R.id.focus_grabber, 5);
        sViewsWithIds.put(R.id.navbar, 6);
        sViewsWithIds.put(R.id.navbar_title, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.page_root, 9);
        sViewsWithIds.put(R.id.page_title, 10);
        sViewsWithIds.put(R.id.page_body, 11);
        sViewsWithIds.put(R.id.page_info, 12);
    }

    /**
     * Runs when emailInput's text changes, once setTextWatcher has registered it during the full
     * bind. The edit is dropped when there is no view model or no currentPassword LiveData.
     * Otherwise setting the value fires onFieldChange for slot 2, which sets bit 0x4, so the next
     * pass writes the same text back through setText.
     */
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into viewModel.currentPassword
            String callbackArg_0 = SpliceBindingAdapters.getText(emailInput);
            DeleteAccountViewModel viewModel = ForgotPasswordBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCurrentPassword = viewModel.getCurrentPassword();
                if (viewModelCurrentPassword != null) {
                    viewModelCurrentPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    // Bits 0x1-0x8: the observed LiveData fields, 0x10: the view model, 0x20: the initial full bind
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0 of the mapped array; its layout tag is cleared in the constructor.
     */
    public final LinearLayout rootLayout;
    /**
     * Both listeners are made once in the constructor and attached only on a full bind, so they
     * stay in place when the view model is replaced.
     */
    public final View.OnClickListener cancelListener;
    public final View.OnClickListener backListener;

    public ForgotPasswordBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the view tree and returns 13 slots; views with binding expressions are
        // found by their layout tags and the rest by the ids in sViewsWithIds.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, null, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching the ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; the other arguments are slots cast to
        // their view types in the order the base constructor expects.
        super(dataBindingComponent, root, 4
                , (ImageView) bindings[1]
                , (SpliceButton) bindings[4]
                , (SpliceEditText) bindings[2]
                , (SpliceButton) bindings[3]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[10]
                , (ScrollView) bindings[8]
        );
        // Clears the tags that mapBindings used to find these views.
        this.backIcon.setTag(null);
        this.cancelButton.setTag(null);
        this.emailInput.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the library's dataBinding tag lets the library find it again
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.cancelListener = new IndexedClickListener(this, 2);
        this.backListener = new IndexedClickListener(this, 1);
        // The first pass must attach listeners and read every field, so the constructor ends by
        // marking a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed, with 0x20; every section mask in executeBindings
        // includes 0x20, so one pass re-applies all views and listeners.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the check takes the same lock that
        // writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanDelete((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsBusy((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCurrentPassword((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelPasswordValidationResult((MutableLiveData<ValidationResult>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCanDelete(MutableLiveData<Boolean> ViewModelCanDelete, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; only then is the bit set and a rebind
        // asked for.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBusy(MutableLiveData<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPassword(MutableLiveData<String> ViewModelCurrentPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordValidationResult(MutableLiveData<ValidationResult> ViewModelPasswordValidationResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Variable id 5 is the view model
        if (5 == variableId) {
            viewModel = (DeleteAccountViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeleteAccountViewModel viewModel = this.viewModel;
        boolean viewModelCanDeleteValue = false;
        Boolean viewModelIsBusyValue;
        String viewModelCurrentPasswordValue;
        ValidationResult viewModelPasswordValidationResultValue;
        Validator viewModelValidatePassword;

        // 0x3f covers all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Each section mask is its own field bit plus 0x10 and 0x20. For example, if only
            // isBusy changed the flags are 0x2: the 0x31, 0x34 and 0x38 tests fail, and only the
            // 0x32 section reads isBusy and later calls setBusy.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData viewModelCanDelete;
                if (viewModel != null) {
                    viewModelCanDelete = viewModel.getCanDelete();
                } else {
                    viewModelCanDelete = null;
                }
                // Registering in slot 0 replaces the LiveData observed there; passing null, as
                // happens with no view model, drops the old registration.
                updateLiveDataRegistration(0, viewModelCanDelete);
                // safeUnbox turns an absent LiveData or a null value into false, so the submit
                // button is then disabled.
                viewModelCanDeleteValue = safeUnbox(viewModelCanDelete != null ? (Boolean) viewModelCanDelete.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData viewModelIsBusy;
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy();
                } else {
                    viewModelIsBusy = null;
                }
                updateLiveDataRegistration(1, viewModelIsBusy);
                if (viewModelIsBusy != null) {
                    viewModelIsBusyValue = (Boolean) viewModelIsBusy.getValue();
                } else {
                    viewModelIsBusyValue = null;
                }
            } else {
                viewModelIsBusyValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData viewModelCurrentPassword;
                if (viewModel != null) {
                    viewModelCurrentPassword = viewModel.getCurrentPassword();
                } else {
                    viewModelCurrentPassword = null;
                }
                updateLiveDataRegistration(2, viewModelCurrentPassword);
                if (viewModelCurrentPassword != null) {
                    viewModelCurrentPasswordValue = (String) viewModelCurrentPassword.getValue();
                } else {
                    viewModelCurrentPasswordValue = null;
                }
            } else {
                viewModelCurrentPasswordValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData viewModelPasswordValidationResult;
                if (viewModel != null) {
                    viewModelPasswordValidationResult = viewModel.getPasswordValidationResult();
                } else {
                    viewModelPasswordValidationResult = null;
                }
                updateLiveDataRegistration(3, viewModelPasswordValidationResult);
                if (viewModelPasswordValidationResult != null) {
                    viewModelPasswordValidationResultValue = (ValidationResult) viewModelPasswordValidationResult.getValue();
                } else {
                    viewModelPasswordValidationResultValue = null;
                }
            } else {
                viewModelPasswordValidationResultValue = null;
            }
            // The validator is a plain value rather than LiveData, so it is re-read only when the
            // view model is set or on a full bind.
            viewModelValidatePassword = (dirtyFlags & 0x30L) != 0L && viewModel != null ? viewModel.getValidatePassword() : null;
        } else {
            viewModelValidatePassword = null;
            viewModelIsBusyValue = null;
            viewModelCurrentPasswordValue = null;
            viewModelPasswordValidationResultValue = null;
        }
        // Listeners and the text watcher are attached only on a full bind; later passes leave them
        // as they are.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.backIcon.setOnClickListener(this.backListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
            SpliceBindingAdapters.setTextWatcher(this.emailInput, null, null, null, emailListener);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Runs after every currentPassword change, including those that began in
            // emailListener, so the field can receive text it already holds.
            SpliceBindingAdapters.setText(this.emailInput, viewModelCurrentPasswordValue);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            SpliceBindingAdapters.setOnValidate(this.emailInput, viewModelValidatePassword);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // A null result, from an absent view model or LiveData, is passed on as is.
            this.emailInput.setValidationError(viewModelPasswordValidationResultValue);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.submitButton.setEnabled(viewModelCanDeleteValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // isBusy is passed as a boxed Boolean, so null reaches setBusy unchanged when there is
            // no view model or no value.
            SpliceBindingAdapters.setBusy(this.submitButton, viewModelIsBusyValue);
        }
    }

    @Override
    public final void onItemClick(int viewID, View rawView) {
        switch (viewID) {
            case 1: {
                ViewModelBase viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.onBackPressed();
                }
                break;
            }
            case 2: {
                DeleteAccountViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.getAnalytics().trackNavigation(viewModel.getAnalyticsPageId(), null, "cancel", null, null);
                    viewModel.onBackPressed();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
