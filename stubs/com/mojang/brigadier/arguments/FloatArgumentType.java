// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readWhile("0123456789.-");
        float result;
        try {
            result = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + text + "'");
        }
        // One message covers both ends here; Brigadier reports too low and too high with separate
        // messages.
        if (result < minimum || result > maximum) {
            throw new CommandSyntaxException("Float must be from " + minimum + " to " + maximum + ", found " + result);
        }
        return result;
    }
}
