/*
 * Applies potion effects to a player according to insomnia level and sends the mod's chat
 * messages. applyInsomniaEffects stacks tiers: every threshold at or below the level adds its
 * effects, each gated by its InsomniaConfig flag. The higher tiers repeat some effects with a
 * stronger amplifier. The message methods build a ChatComponentText with a colour prefix and send
 * it to the player.
 */
package com.lanlenex.effects;

import com.lanlenex.config.InsomniaConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class InsomniaEffectsManager {
    
    /**
     * Each effect is created with 220 ticks, which is 11 seconds at 20 ticks per second, or 60
     * ticks for the blindness one. Each is ambient with particles hidden. The effects therefore
     * lapse unless this is called again within that time.
     */
    public static void applyInsomniaEffects(EntityPlayer player, int insomniaLevel) {
        if (insomniaLevel <= 0) return;
    	    
        // Always true after the guard above, so the hunger-flagged effect applies from level 1.
        if (insomniaLevel >= 1) {
            if (InsomniaConfig.ENABLE_HUNGER) {
                player.func_70690_d(new PotionEffect(Potion.field_76438_s.field_76415_H, 220, 0, true, false));
            }
        }
        
        if (insomniaLevel >= 3) {
        	if (InsomniaConfig.ENABLE_SLOWNESS) {
                player.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 220, 0, true, false));
            }
            if (InsomniaConfig.ENABLE_MINING_FATIGUE) {
                player.func_70690_d(new PotionEffect(Potion.field_76419_f.field_76415_H, 220, 0, true, false));
            }
        }
        
        if (insomniaLevel >= 5) {
            if (InsomniaConfig.ENABLE_CONFUSION) {
                player.func_70690_d(new PotionEffect(Potion.field_76431_k.field_76415_H, 220, 0, true, false));
            }
            if (InsomniaConfig.ENABLE_WEAKNESS) {
                player.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, 220, 0, true, false));
            }
        }
        
        // Level 7+: Confusion II and Slowness II
        if (insomniaLevel >= 7) {
            if (InsomniaConfig.ENABLE_CONFUSION) {
                player.func_70690_d(new PotionEffect(Potion.field_76431_k.field_76415_H, 220, 1, true, false));
            }
            if (InsomniaConfig.ENABLE_SLOWNESS) {
                player.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 220, 1, true, false));
            }
        }
        
        // Level 9+: Occasional blindness
        if (insomniaLevel >= 9) {
            // nextFloat is below 0.1 in about one call in ten, so blindness is added briefly (60
            // ticks) at random rather than kept up.
            if (InsomniaConfig.ENABLE_BLINDNESS && player.field_70170_p.field_73012_v.nextFloat() < 0.1f) {
                player.func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H, 60, 0, true, false));
            }
            // Adds the mining-fatigue effect again with amplifier 1, after the amplifier 0 one
            // from level 3.
            if (InsomniaConfig.ENABLE_MINING_FATIGUE) {
                player.func_70690_d(new PotionEffect(Potion.field_76419_f.field_76415_H, 220, 1, true, false));
            }
        }
    }
    
    /**
     * Levels outside 1 to 10 match no case and leave message empty, so nothing is sent; for
     * example level 11, allowed when maxInsomniaLevel is above 10, is silent.
     */
    public static void sendInsomniaWarning(EntityPlayer player, int newLevel) {
        String message = "";
        EnumChatFormatting color = EnumChatFormatting.YELLOW;
        
        switch (newLevel) {
            case 1:
                message = "You're feeling a bit tired... It's been a while since you slept.";
                color = EnumChatFormatting.GRAY;
                break;
            case 2:
                message = "Your eyes are getting heavy. You should sleep soon.";
                color = EnumChatFormatting.YELLOW;
                break;
            case 3:
                message = "You're starting to feel sluggish and weak.";
                color = EnumChatFormatting.YELLOW;
                break;
            case 4:
                message = "Your body is struggling to function properly.";
                color = EnumChatFormatting.GOLD;
                break;
            case 5:
                message = "You're beginning to see things that aren't there...";
                color = EnumChatFormatting.RED;
                break;
            case 6:
                message = "Reality is becoming difficult to distinguish.";
                color = EnumChatFormatting.RED;
                break;
            case 7:
                message = "Your mind is playing tricks on you!";
                color = EnumChatFormatting.DARK_RED;
                break;
            case 8:
                message = "The hallucinations are getting worse...";
                color = EnumChatFormatting.DARK_RED;
                break;
            case 9:
                message = "You can barely tell what's real anymore!";
                color = EnumChatFormatting.DARK_PURPLE;
                break;
            case 10:
                message = "Your sanity is slipping away... SLEEP NOW!";
                color = EnumChatFormatting.DARK_PURPLE;
                break;
        }
        
        if (!message.isEmpty()) {
            // Concatenating the formatting value puts its colour code before the text, so the
            // whole line shows in that colour.
            ChatComponentText text = new ChatComponentText(color + "[Insomnia] " + message);
            player.func_145747_a(text);
        }
    }
    
    public static void sendNightSleepMessage(EntityPlayer player) {
        ChatComponentText text = new ChatComponentText(
            EnumChatFormatting.GREEN + "[Insomnia] You feel refreshed after a good nights sleep!");
        player.func_145747_a(text);
    }
    
    public static void sendSleepFailureMessage(EntityPlayer player, int failureCount) {
        String message;
        // Only a count of exactly 1 gets the first text; every other value, including 0 or 3, gets
        // the (2/2) text.
        if (failureCount == 1) {
            message = EnumChatFormatting.YELLOW + "[Insomnia] You can't fall asleep... your mind is racing (1/2)";
        } else {
            message = EnumChatFormatting.GOLD + "[Insomnia] Still can't fall asleep... but one more try and you'll collapse! (2/2)";
        }
        ChatComponentText text = new ChatComponentText(message);
        player.func_145747_a(text);
    }
    
    public static void sendForcedSleepMessage(EntityPlayer player) {
        ChatComponentText text = new ChatComponentText(
            EnumChatFormatting.RED + "[Insomnia] You finally collapse from exhaustion...");
        player.func_145747_a(text);
    }
}
