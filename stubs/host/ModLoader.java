// Host: loads the mod as Forge does (mods.toml id, @Mod class, @Mod.EventBusSubscriber classes, registry and setup events).
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final byte[] MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUBSCRIBER_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);

    /** A loaded mod: its id, the constructed @Mod instance and its loading context (mod bus). */
    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    /** The mods this JVM loaded (null until the first loadAll). */
    private static List<LoadedMod> loaded;

    private ModLoader() {
    }

    /**
     * Loads every mod whose META-INF/mods.toml is on the classpath and runs the loading events; prints what it did.
     * The mods load once per JVM: later calls return the mods already loaded.
     */
    public static synchronized List<LoadedMod> loadAll() {
        if (loaded != null) {
            return loaded;
        }
        List<LoadedMod> mods = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
                String modId = readModId(toml);
                Language.addNamespace(modId);
                List<String> classes = annotatedClasses(toml);
                if (classes.isEmpty()) {
                    // Resources and classes in separate folders (a development run): walk the other classpath folders.
                    for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
                        Path folder = Path.of(entry);
                        if (Files.isDirectory(folder)) {
                            classes.addAll(annotatedClasses(folder));
                        }
                    }
                }
                mods.add(construct(modId, classes));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (mods.isEmpty()) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.inLoadOrder()) {
            RegisterEvent event = new RegisterEvent(registry);
            mods.forEach(mod -> mod.context().getModEventBus().post(event));
            for (LoadedMod mod : mods) {
                List<String> ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(mod.modId())).map(ResourceLocation::toString).toList();
                System.out.println("[load] " + registry.getRegistryName().m_135815_() + ": " + ids.size() + (ids.size() <= 6 ? " " + ids : ""));
            }
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        mods.forEach(mod -> mod.context().getModEventBus().post(attributes));
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (DefaultAttributes.hasSupplier(type)) {
                System.out.println("[load] attributes of " + type.getId() + ": " + DefaultAttributes.getSupplier(type).values());
            }
        }
        // Client setup is posted whatever FMLEnvironment.dist is, and no common setup event is
        // posted at all, whereas Forge posts FMLCommonSetupEvent on both sides and
        // FMLClientSetupEvent only on the client.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        mods.forEach(mod -> mod.context().getModEventBus().post(setup));
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ItemProperties.properties(item).keySet().forEach(name -> System.out.println("[load] item property " + name + " on " + item.getId()));
        }
        // A client: the model layers and the entity renderers, then every renderer is made (a missing layer fails the load).
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        mods.forEach(mod -> mod.context().getModEventBus().post(layers));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        mods.forEach(mod -> mod.context().getModEventBus().post(renderers));
        EntityRenderDispatcher.bakeRenderers();
        System.out.println("[load] model layers: " + EntityRenderDispatcher.models().layers().size() + ", entity renderers: "
                + EntityRenderDispatcher.providers().keySet().stream().map(type -> String.valueOf(type.getId())).toList());
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            System.out.println("[load] channel " + channel.getName() + ": " + channel.messageTypes().size() + " messages "
                    + channel.messageTypes().stream().map(Class::getSimpleName).toList());
        }
        loaded = List.copyOf(mods);
        return loaded;
    }

    /** The modId of the first [[mods]] entry. */
    static String readModId(URL toml) throws IOException {
        // Only the first modId under [[mods]] is taken, by a line scan rather than a TOML parser,
        // so a file with several [[mods]] entries yields one mod here, whereas Forge loads each
        // entry.
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String raw : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                String line = raw.strip();
                if (line.startsWith("[")) {
                    section = line;
                } else if (section.equals("[[mods]]") && line.matches("modId\\s*=.*")) {
                    return line.substring(line.indexOf('=') + 1).strip().replaceAll("^[\"']|[\"']$", "");
                }
            }
        }
        throw new IllegalStateException("No modId in " + toml);
    }

    /** The classes under the classpath entry holding the toml whose bytes name @Mod or @Mod.EventBusSubscriber. */
    private static List<String> annotatedClasses(URL toml) throws IOException {
        List<String> found = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (var entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (isAnnotated(in.readAllBytes())) {
                                found.add(className(entry.getName()));
                            }
                        }
                    }
                }
            }
            return found;
        }
        try {
            return annotatedClasses(Path.of(toml.toURI()).getParent().getParent());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<String> annotatedClasses(Path root) throws IOException {
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                if (isAnnotated(Files.readAllBytes(file))) {
                    found.add(className(root.relativize(file).toString().replace('\\', '/')));
                }
            }
        }
        return found;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean isAnnotated(byte[] bytes) {
        // Any occurrence of either descriptor in the class bytes counts here, whereas Forge's
        // scanner reads the annotations themselves; construct then keeps only classes whose loaded
        // annotations match.
        return contains(bytes, MOD_DESCRIPTOR) || contains(bytes, SUBSCRIBER_DESCRIPTOR);
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Constructs the @Mod class of the id with its context current, then registers its subscriber classes. */
    private static LoadedMod construct(String modId, List<String> classNames) {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames) {
            try {
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("[load] skipped " + name + ": " + e);
            }
        }
        Class<?> main = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        FMLJavaModLoadingContext.setCurrent(context);
        Object instance;
        try {
            instance = main.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + main.getName(), e.getCause() != null ? e.getCause() : e);
        }
        System.out.println("[load] mod " + modId + " (" + main.getName() + ")");
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                continue;
            }
            boolean onThisSide = Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist);
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS;
            if (onThisSide) {
                bus.register(type);
            }
            System.out.println("[load] subscriber " + type.getSimpleName() + " on the " + subscriber.bus().name().toLowerCase() + " bus"
                    + (onThisSide ? "" : " skipped (not for " + FMLEnvironment.dist + ")"));
        }
        return new LoadedMod(modId, instance, context);
    }
}
