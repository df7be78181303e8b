// Stand-in for Minecraft's ValueOutput: saved data written into a map.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_11372 {
    final Map<String, Object> values = new HashMap<>();

    public void method_71473(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void putStacks(String key, List<class_1799> stacks) {
        values.put(key, stacks.stream().map(class_1799::method_7972).toList());
    }
}
