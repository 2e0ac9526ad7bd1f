/*
 * Binds the earbud rename screen's name input to RenameViewModel's name LiveData in both
 * directions. executeBindings pushes the LiveData value into the input, and nameWatcher writes the
 * user's edits back. A single LiveData slot and three dirty bits control when each step runs.
 * setViewModel must supply a view model before any name is shown or stored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.productsettings.rename.RenameViewModel;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.customviews.ClearableEditText;

public class RenameEarbudBindingImpl extends RenameEarbudBindingBase {

    /**
     * Puts the two unbound text views in slots 2 and 3. Slots 0 and 1 hold the root layout and the
     * name input.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.removeEarbudText, 2);
        viewIdIndices.put(R.id.renameErrorText, 3);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a name change, bit 2 a new view model and bit 4 the full bind. The constructor's
     * invalidateAll replaces the initial -1 with 4.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings fills 4 slots; the private constructor reads each slot by index.
     */
    public RenameEarbudBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }

    private RenameEarbudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ClearableEditText) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelNameGetValue = null;
        RenameViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0L) {
            LiveData<String> viewModelName = viewModel != null ? viewModel.getName() : null;
            updateLiveDataRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Replace the previously attached text watcher with one that reports edits to the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 4 lies within mask 7, so a full bind also rereads the name, and only this bit attaches
     * the watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 sets bit 1 for fieldId 0 only and returns true so the caller schedules a rebind.
     */
    private boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((RenameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RenameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Reads the text straight from the input as a TextView and stores it in the name LiveData. The
     * edit is not stored if there is no view model or no LiveData.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputTextString = ((TextView) nameInput).getText().toString();
            RenameViewModel viewModelName = viewModel;
            if (viewModelName != null) {
                MutableLiveData<String> viewModelNameName = viewModelName.getName();
                if (viewModelNameName != null) {
                    viewModelNameName.setValue(nameInputTextString);
                }
            }
        }
    };
}
