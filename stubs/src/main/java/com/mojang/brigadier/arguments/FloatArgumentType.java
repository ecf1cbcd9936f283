// Stand-in for Brigadier's FloatArgumentType: a plain decimal such as -1, 2.5 or .5.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() { return new FloatArgumentType(); }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        // A leading + passes here; Brigadier's readFloat takes only digits, dots and minus.
        if (text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) return Float.parseFloat(text);
        reader.setCursor(start);
        throw new CommandSyntaxException("Invalid float '" + text + "' at position " + start);
    }
}
