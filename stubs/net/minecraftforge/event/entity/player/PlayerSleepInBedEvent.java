// Stand-in for Forge 1.8.9 and 1.20.1: a player uses a bed; a result set by a handler means the bed refuses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerSleepInBedEvent extends Event {
    // Forge 1.8.9
    public EntityPlayer entityPlayer;
    public BlockPos pos;
    public EntityPlayer.EnumStatus result;

    // Forge 1.20.1
    private Player player;
    private net.minecraft.core.BlockPos bedPos;
    private Player.BedSleepingProblem problem;

    public PlayerSleepInBedEvent(EntityPlayer player, BlockPos pos) {
        this.entityPlayer = player;
        this.pos = pos;
    }

    public PlayerSleepInBedEvent(Player player, net.minecraft.core.BlockPos pos) {
        this.player = player;
        this.bedPos = pos;
    }

    /**
     * Null for an event built with the 1.8.9 constructor, since each constructor fills only its
     * own version's fields.
     */
    public Player getEntity() {
        return player;
    }

    public net.minecraft.core.BlockPos getPos() {
        return bedPos;
    }

    public void setResult(Player.BedSleepingProblem problem) {
        this.problem = problem;
    }

    public Player.BedSleepingProblem getResultStatus() {
        return problem;
    }
}
