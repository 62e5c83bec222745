// Stand-in for NeoForge's ModConfig: a config spec of one type, read from its TOML file when present.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    /** Reads the file of this config from the folder; without one the spec keeps its defaults. */
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        if (!Files.exists(file)) {
            spec.acceptConfig(null);
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            spec.acceptConfig(new TomlParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
