/*
 * Checks three things about PackedState with JUnit 4: obtain caches instances by argument values,
 * the getters return the obtained values, and setters change the cached instance in place. The
 * tests read the static cache field directly from the same package.
 */
package com.app.state.cached;

import static org.junit.Assert.*;

import org.junit.Test;

public class PackedStateTest {
    @Test
    public void obtainSharesOneInstancePerValues() {
        PackedState state = PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, true, 5);
        assertSame(state, PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, true, 5));
        assertNotSame(state, PackedState.obtain((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3, false, 5));
        // The test expects this literal key to map to the instance obtained above. The key is
        // written out as a number, not computed.
        assertSame(state, PackedState.cache.get(134228809L));
    }

    @Test
    public void gettersReturnObtainedValues() {
        PackedState state = PackedState.obtain((byte) 3, (byte) 1, (byte) 2, (byte) 3, (byte) 7, false, 65535);
        assertEquals(3, state.getTypeCode());
        assertEquals(1, state.getSubtype());
        assertEquals(2, state.getDepth());
        assertEquals(3, state.getPhase());
        assertEquals(7, state.getLayer());
        assertEquals(65535, state.getIndex());
        assertFalse(state.isEnabled());
        // With enabled passed as false, isDisabled is expected to return the opposite of
        // isEnabled.
        assertTrue(state.isDisabled());
    }

    @Test
    public void setterIsSeenByEveryHolderUnderTheOriginalKey() {
        PackedState holder = PackedState.obtain((byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 4, true, 9);
        PackedState other = PackedState.obtain((byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 4, true, 9);
        // These writes change the one shared object, so other, which is the same instance, sees
        // index 10 and the cleared flag.
        holder.setIndex(10);
        holder.setEnabled(false);
        assertEquals(10, other.getIndex());
        assertTrue(other.isDisabled());
        // Obtaining with the original arguments still finds the changed instance, so setters do
        // not re-key the cache. Since the cache is static, that changed instance stays cached for
        // any later test that uses these arguments.
        PackedState again = PackedState.obtain((byte) 2, (byte) 0, (byte) 1, (byte) 0, (byte) 4, true, 9);
        assertSame(holder, again);
        assertEquals(10, again.getIndex());
        assertSame(holder, PackedState.cache.get(134237202L));
        // This second literal key is expected to be absent, so mutation added no entry under it.
        assertFalse(PackedState.cache.containsKey(21522L));
    }
}
