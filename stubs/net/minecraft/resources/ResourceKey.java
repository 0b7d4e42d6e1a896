// Stand-in for Minecraft 1.20.1: a named key, such as the dimension minecraft:overworld.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    @Override
    public String toString() {
        return location;
    }
}
