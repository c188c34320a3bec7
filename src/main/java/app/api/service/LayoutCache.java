/*
 * Stores screen layouts and view modules as Gson JSON strings in a private SharedPreferences file
 * named "layout_cache". Each module lives under its own "module_<id>" key, and a string set under
 * MASTER_KEY records which module keys have been saved so that getModules can enumerate them. The
 * full Screens object is kept separately under FULL_SCREENS_KEY. saveModule and pruneModules are
 * synchronized on the cache instance because both read and then rewrite entries that depend on the
 * master set.
 */
package app.api.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.Screens;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.MainThreadUtils;

/**
 * Persists Views to disk.
 */
public class LayoutCache {

    /**
     * Holds the "module_<id>" keys written by saveModule, so getModules knows which entries to
     * read back.
     */
    private static final String MASTER_KEY = "modules_master";
    private static final String FULL_SCREENS_KEY = "screens";

    public final SharedPreferences prefs;
    public final Gson gson;

    public LayoutCache(Context app, Gson gson) {
        this.prefs = app.getSharedPreferences("layout_cache", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    /**
     * Works from whole preference keys rather than ids, so the remote list is turned into keys
     * through the same prefKey format used when saving.
     */
    public synchronized void pruneModules(List<Module> remoteModules) {

        // remove any modules stored locally that aren't in the given list
        List<String> remoteModuleKeys = MainThreadUtils.mapItems(remoteModules, this::moduleKey);

        // remove from master that are not found remotely, so anything remaining should be deleted
        Set<String> localKeys = prefs.getStringSet(MASTER_KEY, null);
        if (localKeys != null) {
            // Copied because the set returned by SharedPreferences should not be modified in
            // place; removing the remote keys leaves only the local keys with no remote
            // counterpart.
            Set<String> keysToDelete = new HashSet<>(localKeys);
            MainThreadUtils.forEachItem(remoteModuleKeys, (k) -> {
                keysToDelete.remove(k);
            });

            // deleting indicated keys.
            SharedPreferences.Editor editorToRemovesKeys = prefs.edit();
            // All removals are batched in one editor and committed asynchronously with a single
            // apply.
            MainThreadUtils.forEachItem(keysToDelete, editorToRemovesKeys::remove);
            editorToRemovesKeys.apply();
        }
    }

    /**
     * Returns an empty list rather than null when nothing has been saved; list order follows the
     * iteration order of the stored set.
     */
    public List<Module> getModules() {
        Set<String> keys = prefs.getStringSet(MASTER_KEY, null);
        if (keys != null) {
            List<Module> views = new ArrayList<>(keys.size());
            for (String key : keys) {
                // For example the key "module_42" yields the id "42", which getModule turns back
                // into the same key.
                String id = idFromKey(key);

                Module m = getModule(id);
                // A key still listed in the master set whose JSON entry is gone makes getModule
                // return null, so it is skipped here.
                if (m != null) {
                    views.add(m);
                }
            }
            return views;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null when no entry exists for the id, so callers must handle a missing module.
     */
    public Module getModule(String id) {
        if (hasModule(id)) {
            String json = prefs.getString(prefKey(id), null);
            return gson.fromJson(json, Module.class);
        } else {
            return null;
        }
    }

    public Screens getScreens() {
        if (hasScreens()) {
            String json = prefs.getString(FULL_SCREENS_KEY, null);
            return gson.fromJson(json, Screens.class);
        } else {
            return null;
        }
    }

    /**
     * The module JSON is written first and the master set second, each with its own asynchronous
     * apply.
     */
    public synchronized void saveModule(Module module) {
        String key = prefKey(module.getId());
        String json = gson.toJson(module);
        prefs.edit().putString(key, json).apply();

        Set<String> keys = prefs.getStringSet(MASTER_KEY, null);
        if (keys == null) {
            keys = new HashSet<>();
        } else {
            // Copied into a new set because the instance returned by getStringSet should not be
            // changed in place, and storing a modified copy makes the update persist.
            keys = new HashSet<>(keys);
        }
        keys.add(key);
        prefs.edit().putStringSet(MASTER_KEY, keys).apply();
    }

    private String moduleKey(Module module) {
        return prefKey(module.getId());
    }

    /**
     * Removes every entry in this preferences file, including the screens and the master set.
     */
    public void clear2() {
        prefs.edit().clear().apply();
    }

    /**
     * For example the id "42" gives "module_42".
     */
    public final String prefKey(String id) {
        return String.format("module_%s", id);
    }

    public final String idFromKey(String key) {
        // Strips the "module_" text produced by prefKey with an empty id.
        return key.replace(prefKey(""), "");
    }

    public boolean hasModule(String id) {
        return prefs.contains(prefKey(id));
    }

    public boolean hasScreens() {
        return prefs.contains(FULL_SCREENS_KEY);
    }

    public void saveScreens(Screens screens) {
        String json = gson.toJson(screens);
        prefs.edit().putString(FULL_SCREENS_KEY, json).apply();
    }
}
