// Stand-in for Minecraft 1.8.9: a compound of named tags; a missing one reads as 0, false or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tagMap = new HashMap<>();

    public void func_74772_a(String key, long value) {
        tagMap.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        tagMap.put(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        tagMap.put(key, value);
    }

    public void func_74782_a(String key, NBTTagCompound value) {
        tagMap.put(key, value);
    }

    public long func_74763_f(String key) {
        return tagMap.get(key) instanceof Number number ? number.longValue() : 0;
    }

    public int func_74762_e(String key) {
        return tagMap.get(key) instanceof Number number ? number.intValue() : 0;
    }

    /**
     * Only a stored boolean true counts here; the game keeps booleans as bytes, so there a numeric
     * 1 also reads true.
     */
    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tagMap.get(key));
    }

    public NBTTagCompound func_74775_l(String key) {
        return tagMap.get(key) instanceof NBTTagCompound compound ? compound : new NBTTagCompound();
    }

    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }
}
