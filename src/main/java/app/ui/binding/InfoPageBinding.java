/*
 * Connects an input page to a VerifyEmailViewModel through Android data binding. The observed
 * emailAddress and isBusy LiveData values, the view model and a full-bind marker each own a bit in
 * mDirtyFlags; observers and setVariable set bits and ask for a rebind, and executeBindings clears
 * them and updates only the input text, the button state and, on a full bind, the listeners. Typed
 * text returns to emailAddress through inputListener. The image acts as the back control (id 1)
 * and the button (id 2) launches resendEmail as a coroutine in the view model's scope.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import app.util.SpliceBindingAdapters;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LiveData;

import app.flows.account.verifyemail.ResendEmailCoroutineKt;
import app.flows.account.verifyemail.VerifyEmailViewModel;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public class InfoPageBinding extends AbstractInputPageBinding implements IndexedClickListener.ItemClickCallback {

    // Binding index of each view that has an id but no binding expression
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 9 follow the four expression-bound views in slots 0 to 3, for 10 slots in
        // all; the constructor casts by the same numbers.
        sViewsWithIds.put(R.id.guidelineLeft, 4);
        sViewsWithIds.put(R.id.guidelineRight, 5);
        sViewsWithIds.put(R.id.page_title, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.body1, 8);
        sViewsWithIds.put(R.id.body2, 9);
    }

    /**
     * Registered on input by setTextWatcher during the full bind. The text is dropped when there
     * is no view model or no emailAddress LiveData; otherwise setting it fires slot 0, which sets
     * bit 0x1, and the next pass writes it back to input.
     */
    public InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into viewModel.emailAddress
            String callbackArg_0 = SpliceBindingAdapters.getText(input);
            VerifyEmailViewModel viewModel = InfoPageBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmailAddress = viewModel.getEmailAddress();
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddress.setValue(callbackArg_0);
                }
            }
        }
    };
    // Bits 0x1-0x2: the observed LiveData fields, 0x4: the view model, 0x8: the initial full bind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final View.OnClickListener backListener;
    public final View.OnClickListener continueListener;

    public InfoPageBinding(DataBindingComponent dataBindingComponent, View root) {
        // 10 is the number of mapped slots, 0 to 9.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, null, sViewsWithIds));
    }

    private InfoPageBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Two observed LiveData slots: 0 for emailAddress and 1 for isBusy, matching the cases in
        // onFieldChange.
        super(dataBindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (SpliceEditText) bindings[2]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
                , (SpliceButton) bindings[3]
        );
        this.image.setTag(null);
        this.input.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.backListener = new IndexedClickListener(this, 1);
        this.continueListener = new IndexedClickListener(this, 2);
        // Marks a full bind so the first pass attaches the listeners and reads both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Exactly 0x8 replaces the flags; the 0xd, 0xe and 0xf masks all include it, so one
            // pass rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
                return onChangeViewModelEmailAddress((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsBusy((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmailAddress(MutableLiveData<String> ViewModelEmailAddress, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Variable id 5 is the view model
        if (5 == variableId) {
            viewModel = (VerifyEmailViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VerifyEmailViewModel viewModel = this.viewModel;
        boolean buttonEnabled = false;
        String viewModelEmailAddressValue;
        Boolean viewModelIsBusyValue;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is bit 0x1 (emailAddress) plus 0x4 and 0x8; 0xe below is 0x2 (isBusy) plus the
            // same two. For example, flags of 0x2 fail this test, pass the 0xe test, and only the
            // button is updated.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData viewModelEmailAddress;
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.getEmailAddress();
                } else {
                    viewModelEmailAddress = null;
                }
                // Replaces the LiveData observed in slot 0; null, as with no view model, drops the
                // old observer.
                updateLiveDataRegistration(0, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressValue = (String) viewModelEmailAddress.getValue();
                } else {
                    viewModelEmailAddressValue = null;
                }
            } else {
                viewModelEmailAddressValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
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
                // The button is enabled while the view model is not busy
                buttonEnabled = safeUnbox(!safeUnbox(viewModelIsBusyValue));
            } else {
                viewModelIsBusyValue = null;
            }
        } else {
            viewModelIsBusyValue = null;
            viewModelEmailAddressValue = null;
        }
        // Listeners and the text watcher are attached only on a full bind.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.image.setOnClickListener(this.backListener);
            SpliceBindingAdapters.setTextWatcher(this.input, null, null, null, inputListener);
            this.button.setOnClickListener(this.continueListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Also runs after edits that came in through inputListener, so the field can receive
            // text it already holds.
            SpliceBindingAdapters.setText(this.input, viewModelEmailAddressValue);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // Enabled state and busy state come from the same isBusy read in this pass, so enabled
            // is its inverse, except that null leaves the button enabled.
            this.button.setEnabled(buttonEnabled);
            SpliceBindingAdapters.setBusy(this.button, viewModelIsBusyValue);
        }
    }

    @Override
    public final void onItemClick(int viewID, View rawView) {
        switch (viewID) {
            case 1: {
                VerifyEmailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackPressed();
                }
                break;
            }
            case 2: {
                VerifyEmailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultApiExceptionHandler(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> ResendEmailCoroutineKt.resendEmail(viewModel, continuation));
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
