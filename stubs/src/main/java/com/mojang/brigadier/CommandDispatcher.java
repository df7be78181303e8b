// Stand-in for Brigadier's CommandDispatcher: registered literal trees, and running a command line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.getLiteral(), command);
        return command;
    }

    /** Runs the command line; an unknown word, a failed requirement or a node without a command is an error. */
    public int execute(String input, S source) {
        String[] words = input.trim().split(" +");
        LiteralArgumentBuilder<S> node = roots.get(words[0]);
        if (node != null && !node.canUse(source)) node = null;
        for (int i = 1; i < words.length && node != null; i++) {
            node = node.child(words[i], source);
        }
        if (node == null || node.getCommand() == null) {
            // Brigadier throws CommandSyntaxException for this; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
