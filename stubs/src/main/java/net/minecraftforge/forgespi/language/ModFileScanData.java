// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraftforge.forgespi.language;

import java.util.LinkedHashSet;
import java.util.Set;

import org.objectweb.asm.Type;

public class ModFileScanData {
	private final Set<AnnotationData> annotations = new LinkedHashSet<>();

	public Set<AnnotationData> getAnnotations() {
		return annotations;
	}

	/** One annotation found on a class (memberName is the class name) or on a field (memberName is the field). */
	public static class AnnotationData {
		private final Type annotationType;
		private final Type clazz;
		private final String memberName;
		private final Object value;

		public AnnotationData(Type annotationType, Type clazz, String memberName, Object value) {
			this.annotationType = annotationType;
			this.clazz = clazz;
			this.memberName = memberName;
			this.value = value;
		}

		public Type getAnnotationType() {
			return annotationType;
		}

		public Type getClassType() {
			return clazz;
		}

		public String getMemberName() {
			return memberName;
		}

		public Object getValue() {
			return value;
		}
	}
}
