/*
 * Wraps an ordered list of values so a group of them can serve as one HashMap or HashSet key.
 * Equality and hash come straight from the list, so element order and each element's own equals
 * decide matches.
 */
package kd.tmc.fca.common.util;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * @Description: 有序复合key，可以放若干key，可自动用于hashMap或hashSet.
 */
public class ComboKey {

    private AbstractList<Object> keyList;

    public ComboKey(Object... keys) {
        keyList = new ArrayList<>();
        for (Object key : keys) {
            keyList.add(key);
        }
    }

    /**
     * Adding a key changes hashCode. Add keys only before the instance goes into a hash-based
     * collection, or it can no longer be found there.
     */
    public void addKey(Object key) {
        keyList.add(key);
    }

    public Object getKey(int index) {
        return keyList.get(index);
    }

    public int size() {
        return keyList.size();
    }

    @Override
    public int hashCode() {
        return keyList.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a ComboKey.
        if (obj.getClass() == this.getClass()) {
            return this.keyList.equals(((ComboKey) obj).keyList);
        }
        return false;
    }

    @Override
    public String toString() {
        return this.keyList.toString();
    }
}
