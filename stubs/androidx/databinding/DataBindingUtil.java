// Stands in for androidx.databinding.DataBindingUtil (data-binding runtime, not on Maven Central).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Inflates layouts and binds them through the app's merged mapper. When the mapper does not know
 * the layout id (a layout named differently that reuses a bound layout's views and root tag), the
 * root tag "layout/<name>_0" picks the binding class instead.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    public static void setDefaultComponent(@Nullable DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) return bindToAddedViews(component, parent, startChildren, layoutId);
        return bind(component, view, layoutId);
    }

    /** Binds a layout root that has not been bound yet, found by its root tag. */
    @Nullable
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ViewDataBinding> T bind(View root, @Nullable DataBindingComponent component) {
        T binding = getBinding(root);
        if (binding != null) return binding;
        Object tag = root.getTag();
        if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
        int layoutId = sMapper.getLayoutId((String) tag);
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) sMapper.getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        T binding = (T) sMapper.getDataBinder(component, root, layoutId);
        if (binding == null && root.getTag() instanceof String) {
            int tagLayoutId = sMapper.getLayoutId((String) root.getTag());
            if (tagLayoutId != 0 && tagLayoutId != layoutId) {
                binding = (T) sMapper.getDataBinder(component, root, tagLayoutId);
            }
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(component, roots, layoutId);
    }

    /** The binding already made for this layout root, or null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            @Nullable DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(component, contentView, 0, layoutId);
    }

    @Nullable
    public static String convertBrIdToString(int id) {
        return sMapper.convertBrIdToString(id);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        final int childrenAdded = parent.getChildCount() - startChildren;
        if (childrenAdded == 1) return bind(component, parent.getChildAt(startChildren), layoutId);
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) children[i] = parent.getChildAt(i + startChildren);
        return bind(component, children, layoutId);
    }
}
