// Stand-in for Forge 1.8.9: a settings file of "category.name=value" lines, each under its comment.
// A missing entry gets its default and is written back; numbers are kept within their range.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Configuration {
    private final File file;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, String> comments = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        // This stub only stores the file, unlike Forge, whose constructor already loads it, so
        // load() must be called first here.
        this.file = file;
    }

    public void load() {
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath())) {
                    int equals = line.indexOf('=');
                    if (!line.startsWith("#") && equals > 0) {
                        values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
            // This stub throws on a read error, unlike Forge, which prints the error and carries
            // on.
            throw new UncheckedIOException(e);
        }
    }

    private String get(String name, String category, Object defaultValue, String comment) {
        String key = category + "." + name;
        comments.put(key, comment + " [default: " + defaultValue + "]");
        if (!values.containsKey(key)) {
            values.put(key, String.valueOf(defaultValue));
            changed = true;
        }
        return values.get(key);
    }

    /** A number read with its own type's parser: an unreadable one gets its default, any is kept within min..max. */
    private double getNumber(String name, String category, Number defaultValue, Number minValue, Number maxValue, String comment,
            Function<String, Number> parser) {
        double value;
        try {
            value = parser.apply(get(name, category, defaultValue, comment + " [range: " + minValue + " ~ " + maxValue + "]")).doubleValue();
        } catch (NumberFormatException e) {
            value = defaultValue.doubleValue();
        }
        return Math.max(minValue.doubleValue(), Math.min(maxValue.doubleValue(), value));
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return (int) getNumber(name, category, defaultValue, minValue, maxValue, comment, Integer::valueOf);
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        return (float) getNumber(name, category, defaultValue, minValue, maxValue, comment, Float::valueOf);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return Boolean.parseBoolean(get(name, category, defaultValue, comment));
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        values.forEach((key, value) -> {
            if (comments.containsKey(key)) {
                lines.add("# " + comments.get(key));
            }
            // This stub writes flat category.name=value lines, unlike Forge, which nests entries
            // in braced category blocks with type prefixes such as I:.
            lines.add(key + "=" + value);
        });
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }
}
