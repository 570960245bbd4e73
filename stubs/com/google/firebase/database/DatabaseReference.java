// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): a path into
// the in-memory database of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference child(String pathString) {
		return new DatabaseReference(database, path + "/" + pathString);
	}
	
	/** A new child under a unique key; later keys sort after earlier ones. */
	public DatabaseReference push() {
		return child(database.nextPushKey());
	}
	
	/**
	 * Unlike the real client, which returns a Task, this and removeValue return nothing.
	 */
	public void updateChildren(Map<String, Object> update) {
		Map<String, Object> valuesByPath = new HashMap<>();
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			valuesByPath.put(path + "/" + entry.getKey(), entry.getValue());
		}
		database.write(valuesByPath);
	}
	
	public void removeValue() {
		database.write(Collections.singletonMap(path, null));
	}
	
	public void addChildEventListener(ChildEventListener listener) {
		database.addChildEventListener(path, listener);
	}
	
	/**
	 * Ignores this reference's path: it drops the listener's first registration anywhere.
	 */
	public void removeEventListener(ChildEventListener listener) {
		database.removeChildEventListener(listener);
	}
	
	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final DataSnapshot snapshot = database.snapshot(path);
		FirebaseDatabase.post(new Runnable() { public void run() { listener.onDataChange(snapshot); } });
	}
}
