// Stand-in for the game's chat Component: literal or translatable text.
package net.minecraft.network.chat;

public interface Component {
    /** The text; a translation key is looked up in its namespace's en_us.json. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
