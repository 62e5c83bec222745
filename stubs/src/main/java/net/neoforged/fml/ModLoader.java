// Stand-in for NeoForge's mod loader: finds each mod through its META-INF/neoforge.mods.toml, constructs
// the class marked @Mod with a mod bus and a container, and loads the configs the mod registered.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";

    private ModLoader() {
    }

    /** Constructs every mod once per run, then (re)loads each config it registered from configDir. */
    public static synchronized List<ModContainer> loadMods(Path configDir) {
        List<ModContainer> mods = ModList.get().getMods();
        if (mods.isEmpty()) {
            for (URL toml : modFiles()) {
                Path root = rootOf(toml);
                for (Config mod : readToml(toml).<List<Config>>getOrElse("mods", List.of())) {
                    mods.add(construct(mod.get("modId"), root));
                }
            }
        }
        for (ModContainer mod : mods) {
            for (ModConfig config : mod.getConfigs()) config.load(configDir);
        }
        return mods;
    }

    /** The mixin configs that the mods' TOML files name. */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (URL toml : modFiles()) {
            for (Config mixin : readToml(toml).<List<Config>>getOrElse("mixins", List.of())) configs.add(mixin.get("config"));
        }
        return configs;
    }

    private static ModContainer construct(String modId, Path root) {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        try {
            // Only a public constructor taking exactly (IEventBus, ModContainer) is found;
            // NeoForge also accepts other argument sets, such as one with a Dist or none at all.
            Class.forName(findModClass(modId, root)).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e);
        }
        return container;
    }

    /** Reads class files as bytes, so no class, and above all no mixin class, is loaded while looking. */
    private static String findModClass(String modId, Path root) {
        // Every class file under the root is read again on each lookup; NeoForge takes @Mod
        // classes from its scan data instead.
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String[] found = new String[2];
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        found[0] = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (!descriptor.equals(MOD_ANNOTATION)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if (name.equals("value")) found[1] = (String) value;
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (modId.equals(found[1])) return found[0];
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("No class is marked @Mod(\"" + modId + "\")");
    }

    private static List<URL> modFiles() {
        try {
            // Only resources on the system class path are searched; NeoForge also finds mods in
            // the mods folder.
            return Collections.list(ClassLoader.getSystemClassLoader().getResources(MODS_TOML));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Config readToml(URL url) {
        try (InputStream in = url.openStream()) {
            return new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The folder or jar root that holds META-INF/neoforge.mods.toml. */
    private static Path rootOf(URL toml) {
        try {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                    // Opened by an earlier lookup.
                }
            }
            return Path.of(uri).getParent().getParent();
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
