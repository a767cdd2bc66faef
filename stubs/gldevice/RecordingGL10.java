package gldevice;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL device (no EGL exists off a phone): a GL10 that hands out texture names and
 * records each call, float buffers copied from their position as they were at the call.
 */
public class RecordingGL10 {
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			return name + Arrays.deepToString(args);
		}
	}

	public final List<Call> calls = new ArrayList<Call>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> record(method, args));
	private int nextTextureName = 1;

	private Object record(Method method, Object[] args) {
		if(method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? args[0] == gl : method.getName().equals("hashCode") ? System.identityHashCode(this) : "RecordingGL10";
		}
		args = args == null ? new Object[0] : args.clone();
		if(method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for(int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = nextTextureName++;
		}
		for(int i = 0; i < args.length; i++) {
			if(args[i] instanceof FloatBuffer) {
				FloatBuffer fb = ((FloatBuffer) args[i]).duplicate();
				float[] copy = new float[fb.remaining()];
				fb.get(copy);
				args[i] = copy;
			}
		}
		calls.add(new Call(method.getName(), args));
		return method.getReturnType() == int.class ? (Object) 0 : null;
	}

	/** The calls named name, oldest first. */
	public List<Call> calls(String name) {
		List<Call> found = new ArrayList<Call>();
		for(Call c : calls) if(c.name.equals(name)) found.add(c);
		return found;
	}
}
