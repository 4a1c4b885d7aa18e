// Stand-in game (not Minecraft): the mod loader's part, steps 1 to 4 of shared/standin.md.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DeferredWorkQueue;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;

public class Loader {
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

	/** Loads every mod whose mods.toml is on the class path; returns one line of what was registered. */
	static String load() {
		StringBuilder line = new StringBuilder();
		try {
			Enumeration<URL> tomls = Loader.class.getClassLoader().getResources("META-INF/mods.toml");
			while (tomls.hasMoreElements()) {
				URL toml = tomls.nextElement();
				String text;
				try (InputStream in = toml.openStream()) {
					text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
				Matcher m = MOD_ID.matcher(text);
				while (m.find())
					line.append(loadMod(m.group(1), scan(toml)));
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("loading failed", e);
		}
		return line.length() == 0 ? "Loaded no mod" : line.toString().trim();
	}

	private static String loadMod(String modId, ModFileScanData data) throws ReflectiveOperationException {
		ModList.get().getAllScanData().add(data);
		ModLoadingContext.get().setActiveNamespace(modId);
		String modType = Type.getDescriptor(Mod.class);
		for (ModFileScanData.AnnotationData a : data.getAnnotations())
			if (a.getAnnotationType().getDescriptor().equals(modType) && modId.equals(a.getValue()))
				Class.forName(a.getClassType().getClassName()).getConstructor().newInstance();
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		StringBuilder counts = new StringBuilder("Loaded " + modId + ":");
		for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
			bus.post(new RegistryEvent.Register<>(registry));
			injectHolders(data);
			long n = registry.getValues().stream().filter(v -> modId.equals(nameOf(v).getNamespace())).count();
			counts.append(' ').append(n).append(' ').append(registry.getRegistrySuperType().getSimpleName());
		}
		bus.post(new FMLCommonSetupEvent());
		DeferredWorkQueue.runAll();
		bus.post(new FMLClientSetupEvent());
		bus.post(new ModelRegistryEvent());
		ModLoadingContext.get().setActiveNamespace("minecraft");
		return counts + "\n";
	}

	private static ResourceLocation nameOf(Object entry) {
		return ((net.minecraftforge.registries.ForgeRegistryEntry<?>) entry).getRegistryName();
	}

	/** Sets every @ObjectHolder static field whose type a registry holds and whose entry is registered. */
	private static void injectHolders(ModFileScanData data) throws ReflectiveOperationException {
		String holderType = Type.getDescriptor(ObjectHolder.class);
		for (ModFileScanData.AnnotationData a : data.getAnnotations()) {
			// Only field annotations are used here. In Forge, a class-level @ObjectHolder gives
			// the namespace for the class's public static final fields; here it sets nothing.
			if (!a.getAnnotationType().getDescriptor().equals(holderType) || a.getMemberName() == null)
				continue;
			Field field = Class.forName(a.getClassType().getClassName()).getDeclaredField(a.getMemberName());
			for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
				if (!registry.getRegistrySuperType().isAssignableFrom(field.getType()))
					continue;
				Object value = registry.getValue(new ResourceLocation((String) a.getValue()));
				if (value != null)
					setStatic(field, value);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private static void setStatic(Field field, Object value) throws ReflectiveOperationException {
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
		unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
	}

	/** Reads the class annotations, and field annotations with their value, of every class beside mods.toml. */
	private static ModFileScanData scan(URL toml) throws IOException {
		ModFileScanData data = new ModFileScanData();
		List<byte[]> classes = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
					JarEntry entry = e.nextElement();
					if (entry.getName().endsWith(".class"))
						try (InputStream in = jar.getInputStream(entry)) {
							classes.add(in.readAllBytes());
						}
				}
			}
		} else {
			Path root;
			try {
				root = Paths.get(toml.toURI()).getParent().getParent();
			} catch (java.net.URISyntaxException e) {
				throw new IOException(e);
			}
			try (Stream<Path> files = Files.walk(root)) {
				for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
					classes.add(Files.readAllBytes(p));
			}
		}
		for (byte[] bytes : classes)
			new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
				Type clazz;

				@Override
				public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
					clazz = Type.getObjectType(name);
				}

				@Override
				public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
					return collect(descriptor, null);
				}

				@Override
				public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
					return new FieldVisitor(Opcodes.ASM9) {
						@Override
						public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
							return collect(annotation, name);
						}
					};
				}

				AnnotationVisitor collect(String descriptor, String member) {
					return new AnnotationVisitor(Opcodes.ASM9) {
						Object value;

						@Override
						public void visit(String key, Object v) {
							if ("value".equals(key))
								value = v;
						}

						@Override
						public void visitEnd() {
							data.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(descriptor), clazz, member, value));
						}
					};
				}
			}, ClassReader.SKIP_CODE);
		return data;
	}
}
