// Stand-in for the game's NBT Tag: a value that can be saved.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}
