// Stand-in for NeoForge's ConfigurationScreen: lists each config of the mod, a line per section with its values.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Renders plain text instead of widgets: a heading per config, then one line per section of
 * key=value pairs; the parent argument is ignored here.
 */
public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    /** A heading per config, then one line per section with its values. */
    @Override
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        for (ModConfig config : container.getConfigs()) {
            lines.add(container.getModId() + " " + config.getType().name().toLowerCase(Locale.ROOT) + " config (" + config.getFileName() + ")");
            Map<String, StringBuilder> sections = new LinkedHashMap<>();
            for (ModConfigSpec.DoubleValue value : config.getSpec().getValues()) {
                List<String> path = value.getPath();
                sections.computeIfAbsent(String.join(".", path.subList(0, path.size() - 1)), section -> new StringBuilder("  [" + section + "]"))
                        .append(' ').append(path.get(path.size() - 1)).append('=').append(value.get());
            }
            sections.values().forEach(line -> lines.add(line.toString()));
        }
        return lines;
    }
}
