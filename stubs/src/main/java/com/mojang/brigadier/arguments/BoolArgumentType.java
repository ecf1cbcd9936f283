// Stand-in for Brigadier's BoolArgumentType: exactly "true" or "false".
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only an unquoted word up to a space is read; Brigadier also accepts a quoted bool.
        String text = reader.readUnquotedString();
        if (text.equals("true") || text.equals("false")) return text.equals("true");
        reader.setCursor(start);
        throw new CommandSyntaxException("Invalid bool '" + text + "' at position " + start + ", expected true or false");
    }
}
