/*
 * Stores preferences in a map, either one the caller passes in or a new one, and readers see that
 * map directly. Each edit() call returns a fresh editor that stages puts and removals and writes
 * them to the same map only on commit or apply. Getters return the stored value cast to the
 * requested type, or the default when the key is absent.
 */
package com.privoza.delta.common

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

@Suppress("UNCHECKED_CAST")
class FakeSharedPreferences(private val map: MutableMap<String, Any?>) : SharedPreferences {

    private val listeners = HashSet<OnSharedPreferenceChangeListener>()

    constructor() : this(HashMap())

    override fun contains(key: String?) = map.containsKey(key)
    /**
     * Returns the backing map itself, so a map obtained earlier also shows later commits.
     */
    override fun getAll() = map

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // A key stored with a value of another type, or with null, makes the cast throw rather
        // than fall back to defValue.
        return if (contains(key)) map[key] as Boolean else defValue
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return if (contains(key)) map[key] as Int else defValue
    }

    override fun edit(): SharedPreferences.Editor = Editor(map)

    override fun getLong(key: String?, defValue: Long): Long {
        return if (contains(key)) map[key] as Long else defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return if (contains(key)) map[key] as Float else defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        return if (contains(key)) map[key] as String else defValue
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String> {
        // When the key is absent and defValues is null, this returns a new empty set rather than
        // null.
        return if (contains(key)) map[key] as MutableSet<String> else (defValues ?: HashSet())
    }

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
        // Null is ignored, and a listener added twice is stored once because the set drops
        // duplicates.
        listener?.let { listeners.add(it) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
        listener?.let { listeners.remove(it) }
    }

    /**
     * Staged changes stay private to this editor, and the shared map is not touched before commit.
     */
    private class Editor(private val map: MutableMap<String, Any?>) : SharedPreferences.Editor {

        /**
         * Edits record only the values put in this editor; keys removed in this editor are kept
         * in removedKeys.
         */
        private val newEntries = HashMap<String, Any?>()
        private val removedKeys = HashSet<String>()
        /**
         * Set by clear() and never reset, so every commit from this editor empties the map first.
         */
        private var clear = false

        override fun clear(): SharedPreferences.Editor {
            clear = true
            // Puts made before clear() are dropped; puts made after it are kept and survive the
            // wipe at commit.
            newEntries.clear()
            return this
        }

        /**
         * Removing a key also cancels an earlier put of it in this editor, and a later put wins
         * because commit removes before it adds. For example, remove("a") then putInt("a", 1)
         * leaves a = 1.
         */
        override fun remove(key: String?) = this.apply { newEntries.remove(key); key?.let { removedKeys.add(it) } }
        override fun putLong(key: String?, value: Long) = this.apply { key?.let { newEntries[it] = value } }
        override fun putInt(key: String?, value: Int) = this.apply { key?.let { newEntries[it] = value } }
        override fun putBoolean(key: String?, value: Boolean) = this.apply { key?.let { newEntries[it] = value } }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // A null set, like a null string in putString, is turned into remove(key), so the key
            // ends up absent rather than mapped to null.
            return if (values == null) {
                remove(key)
            } else {
                key?.let { newEntries[it] = values }
                this
            }
        }

        override fun putFloat(key: String?, value: Float) = this.apply { key?.let { newEntries[it] = value } }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            return if (value == null) {
                remove(key)
            } else {
                key?.let { newEntries[it] = value }
                this
            }
        }

        override fun apply() {
            // Writes synchronously through commit; no background write takes place.
            commit()
        }

        override fun commit(): Boolean {
            // The order matters: first the wipe, then the removed keys are dropped, then the
            // staged entries are added, so staged puts win over both clear and remove.
            if (clear) {
                map.clear()
            }

            // drop keys removed in this editor
            map.keys.removeAll(removedKeys)
            map.putAll(newEntries)
            // Always reports success.
            return true
        }
    }
}
