// Stand-in for Minecraft's ValueInput: saved data read back from what a ValueOutput wrote.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_11368 {
    private final class_11372 saved;

    public class_11368(class_11372 saved) {
        this.saved = saved;
    }

    public Optional<int[]> method_71442(String key) {
        return Optional.ofNullable((int[]) saved.values.get(key)).map(int[]::clone);
    }

    @SuppressWarnings("unchecked")
    public void readStacks(String key, List<class_1799> into) {
        List<class_1799> stacks = (List<class_1799>) saved.values.get(key);
        for (int i = 0; i < into.size(); i++) {
            into.set(i, stacks == null || i >= stacks.size() ? class_1799.field_8037 : stacks.get(i).method_7972());
        }
    }
}
