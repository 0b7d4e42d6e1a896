// Stand-in for Minecraft 1.8.9: a chat message with its style (only the colour).
package net.minecraft.util;

public class ChatComponentText {
    private final String text;
    private final ChatStyle style = new ChatStyle();

    public ChatComponentText(String text) {
        this.text = text;
    }

    public ChatStyle func_150256_b() {
        return style;
    }

    /** The text as the game formats it: the colour code of its style, then the text. */
    @Override
    public String toString() {
        // The game's toString lists text, siblings and style instead.
        return (style.color == null ? "" : style.color.toString()) + text;
    }

    public static class ChatStyle {
        private EnumChatFormatting color;

        public ChatStyle func_150238_a(EnumChatFormatting color) {
            this.color = color;
            return this;
        }
    }
}
