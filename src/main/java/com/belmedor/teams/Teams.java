/*
 * Defines the three team ids and their ARGB colours, plus lookups that turn an id into a colour or
 * a display name, with fallbacks for ids that are not one of the three.
 */
package com.belmedor.teams;

import java.util.List;
import java.util.Map;

/** Константы команд и цвета */
public final class Teams {
    public static final String TAGIL = "tagil";
    public static final String USA   = "usa";
    public static final String ISIS  = "isis";

    public static final int COLOR_TAGIL = 0xFF2EE07D;   // зелёный
    public static final int COLOR_USA   = 0xFF3DA5FF;   // голубой
    public static final int COLOR_ISIS  = 0xFFFF5555;   // красный
    public static final int COLOR_TEXT  = 0xFFFFFFFF;
    public static final int COLOR_NEUTRAL = 0xFFBBBBBB; // нейтральный (без команды)

    private static final Map<String, Integer> COLORS = Map.of(
            TAGIL, COLOR_TAGIL,
            USA,   COLOR_USA,
            ISIS,  COLOR_ISIS
    );

    /**
     * Unknown ids fall back to COLOR_TEXT (white), not COLOR_NEUTRAL. Callers pass a non-null id,
     * and the world renderer checks the owner for null before calling.
     */
    public static int colorOf(String teamId) {
        return COLORS.getOrDefault(teamId, COLOR_TEXT);
    }

    public static String displayNameOf(String teamId) {
        // Null or empty gives a dash, and any other unknown id is returned unchanged.
        if (teamId == null || teamId.isEmpty()) return "—";
        return switch (teamId) {
            case TAGIL -> "TAGIL";
            case USA -> "USA";
            case ISIS -> "ISIS";
            default -> teamId;
        };
    }

    public static boolean isKnownTeam(String s) {
        return TAGIL.equals(s) || USA.equals(s) || ISIS.equals(s);
    }

    public static List<String> all() {
        return List.of(TAGIL, USA, ISIS);
    }

    private Teams() {}
}
