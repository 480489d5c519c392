// Stand-in for the game's ResourceKey: names one registered thing, such as a dimension, by identity.
package net.minecraft.resources;

public class ResourceKey<T> {
}
