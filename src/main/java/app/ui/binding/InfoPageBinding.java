package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;
import androidx.lifecycle.LiveData;

import app.flows.account.verifyemail.ResendEmailCoroutine;
import app.flows.account.verifyemail.VerifyEmailViewModel;
import app.ui.click.IndexedClickListener;

import com.tortenor.headphones.v2.R;
import com.priririx.headphones.core.customviews.SpliceButton;
import com.priririx.headphones.core.customviews.SpliceEditText;

public class InfoPageBinding extends AbstractInputPageBinding implements IndexedClickListener.ItemClickCallback {

    // Binding index of each view that has an id but no binding expression
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guidelineLeft, 4);
        sViewsWithIds.put(R.id.guidelineRight, 5);
        sViewsWithIds.put(R.id.page_title, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.body1, 8);
        sViewsWithIds.put(R.id.body2, 9);
    }

    public i0.l.f inputListener = new i0.l.f() {
        @Override
        public void a() {
            // Push the edited text back into viewModel.emailAddress
            String callbackArg_0 = i0.a0.s.g(input);
            VerifyEmailViewModel viewModel = InfoPageBinding.this.viewModel;
            if (viewModel != null) {
                i0.r.t<String> viewModelEmailAddress = viewModel.emailAddress;
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddress.m(callbackArg_0);
                }
            }
        }
    };
    // Bits 0x1-0x2: the observed LiveData fields, 0x4: the view model, 0x8: the initial full bind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final View.OnClickListener backListener;
    public final View.OnClickListener continueListener;

    public InfoPageBinding(i0.l.d dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.j(dataBindingComponent, root, 10, null, sViewsWithIds));
    }

    private InfoPageBinding(i0.l.d dataBindingComponent, View root, Object[] bindings) {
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
        root.setTag(R$id.dataBinding, this);
        this.backListener = new IndexedClickListener(this, 1);
        this.continueListener = new IndexedClickListener(this, 2);
        g();
    }

    @Override
    public void g() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        n();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailAddress((i0.r.t<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsBusy((i0.r.t<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmailAddress(i0.r.t<String> ViewModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBusy(i0.r.t<Boolean> ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean q(int variableId, Object variable) {
        boolean handled;
        // Variable id 5 is the view model
        if (5 == variableId) {
            viewModel = (VerifyEmailViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            b(5);
            n();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VerifyEmailViewModel viewModel = this.viewModel;
        boolean buttonEnabled = false;
        String viewModelEmailAddressValue;
        Boolean viewModelIsBusyValue;

        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData viewModelEmailAddress;
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.emailAddress;
                } else {
                    viewModelEmailAddress = null;
                }
                r(0, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressValue = (String) viewModelEmailAddress.d();
                } else {
                    viewModelEmailAddressValue = null;
                }
            } else {
                viewModelEmailAddressValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData viewModelIsBusy;
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy;
                } else {
                    viewModelIsBusy = null;
                }
                r(1, viewModelIsBusy);
                if (viewModelIsBusy != null) {
                    viewModelIsBusyValue = (Boolean) viewModelIsBusy.d();
                } else {
                    viewModelIsBusyValue = null;
                }
                // The button is enabled while the view model is not busy
                buttonEnabled = ViewDataBinding.o(!ViewDataBinding.o(viewModelIsBusyValue));
            } else {
                viewModelIsBusyValue = null;
            }
        } else {
            viewModelIsBusyValue = null;
            viewModelEmailAddressValue = null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.image.setOnClickListener(this.backListener);
            i0.a0.s.y1(this.input, null, null, null, inputListener);
            this.button.setOnClickListener(this.continueListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            i0.a0.s.h(this.input, viewModelEmailAddressValue);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.button.setEnabled(buttonEnabled);
            i0.a0.s.f(this.button, viewModelIsBusyValue);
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
                    p.a.a.a.v0.l.c1.b.T(i0.b.a.h.h_2.J(viewModel), viewModel.defaultApiExceptionHandler, null, new ResendEmailCoroutine(viewModel, null), 2, null);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
