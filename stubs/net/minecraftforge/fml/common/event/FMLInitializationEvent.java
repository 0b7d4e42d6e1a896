// Stand-in for Forge 1.8.9: the loading step in which mods register their handlers.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
