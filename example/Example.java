/*
 * Shows that PackedState.obtain returns one shared instance for equal arguments and a different
 * one when any argument differs, then prints the getters. It also shows that a setter called
 * through one reference changes what every other reference to that instance reads.
 */
import com.app.state.cached.PackedState;

public class Example {
    public static void main(String[] args) {
        PackedState a = PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, true, 5);
        PackedState b = PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, true, 5);
        PackedState c = PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, false, 5);
        System.out.println("same values, same instance: " + (a == b));
        System.out.println("other values, same instance: " + (a == c));
        System.out.println("subtype " + a.getSubtype() + ", layer " + a.getLayer() + ", index " + a.getIndex()
                + ", enabled " + a.isEnabled() + ", disabled " + a.isDisabled());
        // Because a and b are the same object, this write is what b.getLayer() reports next.
        a.setLayer((byte) 6);
        System.out.println("after a.setLayer(6), b.getLayer() = " + b.getLayer());
    }
}
