package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;
import androidx.lifecycle.LiveData;

import app.productsettings.rename.RenameViewModel;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.flows.customviews.ClearableEditText;

public class RenameEarbudBindingImpl extends RenameEarbudBindingBase {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.removeEarbudText, 2);
        viewIdIndices.put(R.id.renameErrorText, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public RenameEarbudBindingImpl(i0.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, null, viewIdIndices));
    }

    private RenameEarbudBindingImpl(i0.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ClearableEditText) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameInput.setTag(null);
        root.setTag(R$id.dataBinding, this);
        g();
    }

    @Override
    public void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelNameGetValue = null;
        RenameViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0L) {
            LiveData<String> viewModelName = viewModel != null ? viewModel.name : null;
            r(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.d();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            i0.b.a.h.h_2.Z(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Replace the previously attached text watcher with one that reports edits to the view model.
            ClearableEditText nameInput = this.nameInput;
            i0.l.f nameWatcher = this.nameWatcher;
            i0.l.i.b textWatcherAdapter = null;
            if (nameWatcher != null) {
                textWatcherAdapter = new i0.l.i.b(null, null, nameWatcher, null);
            }
            int textWatcherId = androidx.databinding.library.baseAdapters.R$id.textWatcher;
            Object previousTag = nameInput.getTag(textWatcherId);
            nameInput.setTag(textWatcherId, textWatcherAdapter);
            TextWatcher previousWatcher = (TextWatcher) previousTag;
            if (previousWatcher != null) {
                nameInput.removeTextChangedListener(previousWatcher);
            }
            if (textWatcherAdapter != null) {
                nameInput.addTextChangedListener(textWatcherAdapter);
            }
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        n();
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((i0.r.t<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(i0.r.t<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean q(int variableId, Object variable) {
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
        b(1);
        n();
    }

    public i0.l.f nameWatcher = new i0.l.f() {
        @Override
        public void a() {
            String nameInputTextString = ((TextView) nameInput).getText().toString();
            RenameViewModel viewModelName = viewModel;
            if (viewModelName != null) {
                i0.r.t<String> viewModelNameName = viewModelName.name;
                if (viewModelNameName != null) {
                    viewModelNameName.m(nameInputTextString);
                }
            }
        }
    };
}
