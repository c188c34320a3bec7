/*
 * Orders modules by ascending index, with Kotlin compareValues placing a null index before any
 * non-null one.
 */
package app.modules;

import com.dorvono.peppersdk.model.view.Module;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ModuleIndexComparator<T> implements Comparator<Module> {
    public ModuleIndexComparator() {
    }

    @Override
    public final int compare(Module o1, Module o2) {
        Module a = o1;
        Module b = o2;
        return ComparisonsKt.compareValues(a.getIndex(), b.getIndex());
    }
}
