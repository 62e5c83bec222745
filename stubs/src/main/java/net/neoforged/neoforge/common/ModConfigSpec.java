// Stand-in for NeoForge's ModConfigSpec: named sections of bounded double values, each answering the value
// loaded from the config file when it is there and in range, else its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Only bounded double values are modelled; get reads the accepted config on each call and falls
 * back to the default when the value is missing, non-numeric or out of range, or before any config
 * is accepted, where NeoForge throws instead.
 */
public class ModConfigSpec {
    private final List<DoubleValue> values;
    private UnmodifiableConfig loaded;

    private ModConfigSpec(List<DoubleValue> values) {
        this.values = values;
        for (DoubleValue value : values) value.spec = this;
    }

    public List<DoubleValue> getValues() {
        return values;
    }

    /** Takes what was read from the config file, or null when there is none. */
    public void acceptConfig(UnmodifiableConfig config) {
        this.loaded = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<DoubleValue> values = new ArrayList<>();

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            DoubleValue value = new DoubleValue(List.copyOf(valuePath), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class DoubleValue {
        private final List<String> path;
        private final double defaultValue;
        private final double min;
        private final double max;
        private ModConfigSpec spec;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public List<String> getPath() {
            return path;
        }

        public Double get() {
            Object value = spec.loaded == null ? null : spec.loaded.get(path);
            if (value instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max) {
                return number.doubleValue();
            }
            return defaultValue;
        }
    }
}
