// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry here serves: one small working database in memory, shared by every screen of the app's
// process. As with the real client, listeners are called on the main thread after the call that
// caused them has returned.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
	
	private static FirebaseDatabase instance;
	
	private final TreeMap<String, Object> root = new TreeMap<>();
	private final List<String> listenerPaths = new ArrayList<>();
	private final List<ChildEventListener> listeners = new ArrayList<>();
	private long lastPushKey;
	
	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	/**
	 * Keys run -000000000000001, -000000000000002 and on; Firebase's are 20 characters built from
	 * time and random bits.
	 */
	synchronized String nextPushKey() {
		lastPushKey++;
		return String.format("-%015d", lastPushKey);
	}
	
	synchronized DataSnapshot snapshot(String path) {
		List<String> keys = split(path);
		return new DataSnapshot(keys.isEmpty() ? null : keys.get(keys.size() - 1), copy(find(root, keys)));
	}
	
	/** Writes each value (null removes) at its path at once, then tells each child listener what changed. */
	synchronized void write(Map<String, Object> valuesByPath) {
		TreeMap<String, Object> before = copy(root);
		for (Map.Entry<String, Object> entry : valuesByPath.entrySet()) {
			set(split(entry.getKey()), entry.getValue());
		}
		for (int i = 0; i < listeners.size(); i++) {
			List<String> at = split(listenerPaths.get(i));
			announce(listeners.get(i), children(find(before, at)), children(find(root, at)));
		}
	}
	
	private void set(List<String> keys, Object value) {
		TreeMap<String, Object> node = root;
		List<TreeMap<String, Object>> parents = new ArrayList<>();
		for (String key : keys.subList(0, keys.size() - 1)) {
			parents.add(node);
			Object next = node.get(key);
			if (!(next instanceof TreeMap)) {
				next = new TreeMap<String, Object>();
				node.put(key, next);
			}
			node = cast(next);
		}
		if (value == null) {
			node.remove(keys.get(keys.size() - 1));
		}
		else {
			node.put(keys.get(keys.size() - 1), copy(value));
		}
		// Like the real database, a node left with no children is gone.
		for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
			parents.get(i).remove(keys.get(i));
			node = parents.get(i);
		}
	}
	
	synchronized void addChildEventListener(String path, ChildEventListener listener) {
		listenerPaths.add(path);
		listeners.add(listener);
		announce(listener, new TreeMap<String, Object>(), children(find(root, split(path))));
	}
	
	synchronized void removeChildEventListener(ChildEventListener listener) {
		int i = listeners.indexOf(listener);
		if (i >= 0) {
			listenerPaths.remove(i);
			listeners.remove(i);
		}
	}
	
	private void announce(final ChildEventListener listener, TreeMap<String, Object> before, TreeMap<String, Object> after) {
		for (String key : before.keySet()) {
			if (!after.containsKey(key)) {
				final DataSnapshot removed = new DataSnapshot(key, copy(before.get(key)));
				post(new Runnable() { public void run() { listener.onChildRemoved(removed); } });
			}
		}
		for (String key : after.keySet()) {
			final DataSnapshot child = new DataSnapshot(key, copy(after.get(key)));
			final String previous = after.lowerKey(key);
			if (!before.containsKey(key)) {
				post(new Runnable() { public void run() { listener.onChildAdded(child, previous); } });
			}
			else if (!before.get(key).equals(after.get(key))) {
				post(new Runnable() { public void run() { listener.onChildChanged(child, previous); } });
			}
		}
	}
	
	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	
	private static List<String> split(String path) {
		List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
		keys.removeIf(String::isEmpty);
		return keys;
	}
	
	private static Object find(TreeMap<String, Object> node, List<String> keys) {
		Object value = node;
		for (String key : keys) {
			value = value instanceof TreeMap ? cast(value).get(key) : null;
		}
		return value;
	}
	
	private static TreeMap<String, Object> children(Object value) {
		return value instanceof TreeMap ? cast(value) : new TreeMap<String, Object>();
	}
	
	/** A deep copy, with every map as a TreeMap, so that stored data never aliases a caller's map. */
	@SuppressWarnings("unchecked")
	static <T> T copy(Object value) {
		if (value instanceof Map) {
			TreeMap<String, Object> map = new TreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
			}
			return (T) map;
		}
		// Values keep their Java type, so a written Integer reads back an Integer; Firebase gives
		// a Long.
		return (T) value;
	}
	
	/** A deep copy for a reader, with every map as a HashMap, as the real client gives. */
	static Object copyOut(Object value) {
		if (value instanceof Map) {
			HashMap<String, Object> map = new HashMap<>();
			for (Map.Entry<String, Object> entry : cast(value).entrySet()) {
				map.put(entry.getKey(), copyOut(entry.getValue()));
			}
			return map;
		}
		return value;
	}
	
	@SuppressWarnings("unchecked")
	private static TreeMap<String, Object> cast(Object value) {
		return (TreeMap<String, Object>) value;
	}
}
