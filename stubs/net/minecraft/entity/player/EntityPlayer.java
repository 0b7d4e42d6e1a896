// Stand-in for Minecraft 1.8.9: a player, who sees the chat sent to them.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public enum EnumStatus { NOT_POSSIBLE_NOW }

    public EntityPlayer(World world, UUID uuid) {
        super(world);
        entityUniqueID = uuid;
    }

    public void func_145747_a(ChatComponentText component) {
        // Printed here; the game sends it to the player's client.
        System.out.println("[chat] " + component);
    }
}
