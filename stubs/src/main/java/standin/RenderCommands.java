// Stand-in game (not Minecraft): the render command.
package standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/**
 * This IVertexBuilder is a single method that takes light, overlay and colour, with no position,
 * texture or normal. Minecraft's builder is different: it receives each vertex attribute through a
 * call of its own.
 */
public class RenderCommands {
	static void register(Game game) {
		game.commands.put("render", RenderCommands::render);
	}

	/** Counts the faces drawn and the lights used per render type, and which layer asked for which render type. */
	static class CountingBuffer implements IRenderTypeBuffer {
		final Map<RenderType, int[]> faces = new LinkedHashMap<>();
		final Map<RenderType, Set<Integer>> lights = new LinkedHashMap<>();
		final Map<Class<?>, Set<RenderType>> byLayer = new LinkedHashMap<>();

		@Override
		public IVertexBuilder getBuffer(RenderType type) {
			StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
					.filter(LayerRenderer.class::isAssignableFrom).findFirst())
					.ifPresent(layer -> byLayer.computeIfAbsent(layer, k -> new LinkedHashSet<>()).add(type));
			int[] count = faces.computeIfAbsent(type, k -> new int[1]);
			Set<Integer> used = lights.computeIfAbsent(type, k -> new LinkedHashSet<>());
			return (light, overlay, red, green, blue, alpha) -> {
				count[0]++;
				used.add(light);
			};
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static void render(Game game, String[] args, StringBuilder out) {
		Entity entity = EntityCommands.entity(game.world, args, 2, "#n");
		String name = String.valueOf(entity.func_200600_R().getRegistryName());
		IRenderFactory<?> factory = RenderingRegistry.getFactory(entity.func_200600_R());
		if (factory == null)
			throw new Game.Fail("no renderer registered for " + name);
		EntityRendererManager manager = new EntityRendererManager();
		EntityRenderer renderer = factory.createRenderFor(manager);
		out.append(args[1]).append(' ').append(name).append(": renderer ").append(renderer.getClass().getName())
				.append(", shadow ").append(ItemCommands.round(renderer.getShadowSize())).append('\n');
		ResourceLocation texture = renderer.func_110775_a(entity);
		out.append("  texture ").append(texture).append(found(texture)).append('\n');
		CountingBuffer buffer = new CountingBuffer();
		// This getPackedLight takes only the entity, unlike Minecraft's, which also takes the
		// partial tick.
		int light = manager.getPackedLight(entity);
		// No interpolation: the stand-in keeps only the entity's current state.
		renderer.render(entity, 0.0F, 1.0F, new MatrixStack(), buffer, light);
		if (renderer instanceof LivingRenderer) {
			Model model = ((LivingRenderer<?, ?>) renderer).getEntityModel();
			out.append("  model ").append(model.getClass().getName()).append(", texture size ").append(model.field_78090_t).append('x').append(model.field_78089_u).append('\n');
			List<? extends LayerRenderer<?, ?>> layers = ((LivingRenderer<?, ?>) renderer).getLayers();
			out.append("  layers:").append(layers.isEmpty() ? " none" : "").append('\n');
			for (LayerRenderer<?, ?> layer : layers)
				out.append("    ").append(layer.getClass().getName()).append(" draws ").append(buffer.byLayer.getOrDefault(layer.getClass(), Set.of())).append('\n');
			if (entity instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) entity;
				out.append("  pose: head yaw ").append(ItemCommands.round(living.field_70759_as)).append(", body yaw ").append(ItemCommands.round(living.field_70761_aq))
						.append("; turned parts (x y z radians):").append(turnedParts(model)).append('\n');
			}
		}
		out.append("  drawn:").append(buffer.faces.isEmpty() ? " nothing" : "").append('\n');
		for (Map.Entry<RenderType, int[]> e : buffer.faces.entrySet()) {
			RenderType type = e.getKey();
			out.append("    ").append(type).append(": ").append(e.getValue()[0] / 6).append(" boxes, light ").append(join(buffer.lights.get(type)));
			out.append(type.getTexture() == null ? "" : ", texture" + found(type.getTexture())).append('\n');
		}
	}

	/** Whether assets/<namespace>/<path> is on the class path. */
	static String found(ResourceLocation texture) {
		String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
		return RenderCommands.class.getClassLoader().getResource(path) != null ? " (found)" : " (missing: " + path + ")";
	}

	/** The model's parts with any angle set, numbered in the order the model built them. */
	static String turnedParts(Model model) {
		StringBuilder s = new StringBuilder();
		List<ModelRenderer> parts = model.parts();
		for (int i = 0; i < parts.size(); i++) {
			ModelRenderer p = parts.get(i);
			if (p.field_78795_f != 0 || p.field_78796_g != 0 || p.field_78808_h != 0)
				s.append(" #").append(i + 1).append(" ").append(ItemCommands.round(p.field_78795_f)).append(' ').append(ItemCommands.round(p.field_78796_g)).append(' ')
						.append(ItemCommands.round(p.field_78808_h)).append(';');
		}
		return s.length() == 0 ? " none" : s.substring(0, s.length() - 1);
	}

	/** Each packed light with its sky and block light (packed as block << 4 | sky << 20). */
	static String join(Set<Integer> lights) {
		StringBuilder s = new StringBuilder();
		for (int light : lights)
			s.append(s.length() == 0 ? "" : " and ").append(light).append(" (sky ").append(light >> 20 & 15).append(", block ").append(light >> 4 & 15).append(')');
		return s.toString();
	}
}
