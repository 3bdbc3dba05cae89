/*
 * Answers data-binding lookups by asking a chain of mappers in turn and returning the first real
 * answer. The chain starts with the app's mapper and adds every mapper reachable through
 * collectDependencies, walked breadth first. It is built once per instance, on the first lookup. A
 * null binding, layout id 0 or null name counts as no answer, and the walk moves on to the next
 * mapper. When no mapper answers, that same empty value comes back to the caller.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Mapper that DataBindingUtil creates itself. The base instance asks the app's mapper and, through
 * collectDependencies, the mappers of the other modules, and returns the first answer found.
 * Each module's DataBinderMapperImpl extends this class and overrides every method.
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding reads it to decide how a binding is kept on its root.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Null until getMappers first runs; after that, every lookup reuses the same list.
     */
    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    /**
     * Built on first use, because the module mappers call this constructor too.
     */
    private synchronized List<DataBinderMapper> getMappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            List<DataBinderMapper> pending = new ArrayList<>();
            pending.add(new com.fennotix.shop.DataBinderMapperImpl());
            while (!pending.isEmpty()) {
                DataBinderMapper mapper = pending.remove(0);
                // Set.add is false for a class already met, so each module's mapper enters the
                // list once and a dependency cycle ends. For example, app depending on A and B,
                // with A depending on B, yields [app, A, B].
                if (seen.add(mapper.getClass())) {
                    found.add(mapper);
                    // Appending keeps breadth-first order, so the app's mapper always answers
                    // before any of its dependencies.
                    pending.addAll(mapper.collectDependencies());
                }
            }
            mappers = found;
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : getMappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : getMappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
