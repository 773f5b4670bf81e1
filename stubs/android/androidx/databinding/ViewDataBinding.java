// Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding.
package androidx.databinding;

/** Only the return type of DataBinderMapper.getDataBinder: no generated binding extends it here. */
public abstract class ViewDataBinding {
}
