// Stand-in for the game's NarrationElementOutput: the host has no narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
