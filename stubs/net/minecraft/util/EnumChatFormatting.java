// Stand-in for Minecraft 1.8.9: chat colours, written as the game's colour codes.
package net.minecraft.util;

public enum EnumChatFormatting {
    GRAY('7'), YELLOW('e'), GOLD('6'), RED('c'), DARK_RED('4'), DARK_PURPLE('5'), GREEN('a'), BLUE('9');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
