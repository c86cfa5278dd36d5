// Stand-in for Minecraft 1.20.1's TimeArgument: a tick count written as 100, 100t, 5s or 1d, with a minimum.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class TimeArgument implements ArgumentType<Integer> {
    private static final Map<String, Integer> UNITS = Map.of("d", 24000, "s", 20, "t", 1, "", 1);
    private final int minimum;

    private TimeArgument(int minimum) {
        this.minimum = minimum;
    }

    public static TimeArgument m_264474_(int minimum) { // time
        return new TimeArgument(minimum);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        float amount = reader.readFloat();
        Integer unit = UNITS.get(reader.readUnquotedString());
        if (unit == null) throw new CommandSyntaxException("Invalid unit");
        int ticks = Math.round(amount * unit);
        if (ticks < minimum) throw new CommandSyntaxException("The tick count must not be less than " + minimum + ", found " + ticks);
        return ticks;
    }
}
