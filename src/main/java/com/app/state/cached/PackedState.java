/*
 * Interns small state objects. obtain folds its seven arguments into one long key and looks that
 * key up in a shared synchronized map. It builds and registers a new instance only when the lookup
 * misses. The remaining methods are plain getters and setters on the stored fields.
 */
package com.app.state.cached;

import com.app.state.StateHolder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PackedState implements StateHolder {
    /**
     * Shared by all callers and threads. Nothing here removes entries, so the map grows by one
     * entry for each distinct key.
     */
    public static Map<Long, PackedState> cache = Collections.synchronizedMap(new HashMap<Long, PackedState>());

    private byte typeCode;
    private byte subtype;
    private byte depth;
    private byte phase;
    private byte layer;
    private boolean enabled;
    private int index;

    public static PackedState obtain(byte typeCode, byte subtype, byte depth, byte phase, byte layer, boolean enabled, int index) {
        // All fields are packed into one key so equal states share a single cached instance
        long key = (long) (typeCode + (subtype << 2) + (depth << 4) + (phase << 6)) + (layer << 8) + (index << 11) + ((enabled ? 1 : 0) << 27);
        // Worked example: typeCode 1, subtype 1, all others 0 and disabled gives key 1 + 4 = 5.
        // Index 1 adds 2048, and enabled adds 134217728.
        PackedState state = cache.get(key);

        if (state == null) {
            state = new PackedState();
            state.typeCode = typeCode;
            state.subtype = subtype;
            state.depth = depth;
            state.phase = phase;
            state.layer = layer;
            state.enabled = enabled;
            state.index = index;

            // If another thread stored an instance for this key between the get and this call,
            // that instance is kept and returned, and the new one is discarded.
            PackedState shared = cache.putIfAbsent(key, state);
            if (shared != null) {
                state = shared;
            }
        }

        return state;
    }

    public byte getTypeCode() {
        return typeCode;
    }

    /**
     * Each setter changes the instance held in the cache, so every caller holding it sees the
     * change.
     */
    public void setTypeCode(byte typeCode) {
        this.typeCode = typeCode;
    }

    public byte getSubtype() {
        return subtype;
    }

    public void setSubtype(byte subtype) {
        this.subtype = subtype;
    }

    public byte getDepth() {
        return depth;
    }

    public void setDepth(byte depth) {
        this.depth = depth;
    }

    public byte getPhase() {
        return phase;
    }

    public void setPhase(byte phase) {
        this.phase = phase;
    }

    public byte getLayer() {
        return layer;
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Always the negation of isEnabled.
     */
    public boolean isDisabled() {
        return !enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
