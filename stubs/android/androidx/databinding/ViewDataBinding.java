// Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Base of generated data bindings: holds the bound layout's root view. */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }
}
