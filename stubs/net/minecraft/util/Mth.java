// Stand-in for the game's Mth: its maths helpers.
package net.minecraft.util;

public final class Mth {
    /** Clamp; min wins when the value is below it, even if min > max. */
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    private Mth() {}
}
