/*
 * Provides the abstract binding class for the earbud rename screen. It keeps the name input as a
 * field and holds the view model that the subclass sets through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.productsettings.rename.RenameViewModel;

import com.priririx.headphones.flows.customviews.ClearableEditText;

public abstract class RenameEarbudBindingBase extends ViewDataBinding {
    public final ClearableEditText nameInput;

    public RenameViewModel viewModel;

    public RenameEarbudBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView removeEarbudText, TextView renameErrorText,
            ClearableEditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameInput = nameInput;
    }

    /**
     * RenameEarbudBindingImpl implements this by storing the view model, marking it dirty and
     * requesting a rebind.
     */
    public abstract void setViewModel(RenameViewModel viewModel);
}
