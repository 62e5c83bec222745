// Stand-in for NeoForge's ModList: the mods the loader has constructed.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        // True only for containers ModLoader.loadMods has already constructed, so not for mods
        // still waiting.
        return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }

    public List<ModContainer> getMods() {
        return mods;
    }
}
