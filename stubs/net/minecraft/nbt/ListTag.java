// Stand-in for the game's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public boolean add(Tag tag) {
        return items.add(tag);
    }

    /** The compound at that index, or an empty one when it is none. */
    public CompoundTag m_128728_(int index) {
        return items.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
