/* Stand-in for the AndroidAutoSize library class me.jessyan.autosize.external.ExternalAdaptManager:
 * keeps the set of activity classes that must not be adapted (returning itself for chaining). */
package me.jessyan.autosize.external;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ExternalAdaptManager {
    private final Set<String> cancelAdaptClasses = Collections.synchronizedSet(new LinkedHashSet<>());

    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (targetClass != null) cancelAdaptClasses.add(targetClass.getCanonicalName());
        return this;
    }
}
