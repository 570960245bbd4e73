/*
 * Test helper for the "caixa_correspondencia" database path: it clears it, reads every record
 * under it, and adds records in the shape the mailbox screen reads. After removing or reading, it
 * idles the main looper so that database work and callbacks finish before it returns.
 */
package com.my.fazendinha2aro3xb;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The gift records in the mailbox "caixa_correspondencia", read as the screens read them. */
final class Mailbox {
	
	/**
	 * The idle lets the removal be applied before the test posts new records.
	 */
	static void empty() {
		FirebaseDatabase.getInstance().getReference("caixa_correspondencia").removeValue();
		AppTest.idle();
	}
	
	/**
	 * The single-value listener fills the list from each child, and the idle delivers that
	 * callback before the list is returned; on cancel the list stays empty.
	 */
	static List<HashMap<String, Object>> read() {
		final List<HashMap<String, Object>> records = new ArrayList<>();
		FirebaseDatabase.getInstance().getReference("caixa_correspondencia").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				for (DataSnapshot child : snapshot.getChildren()) {
					// The GenericTypeIndicator keeps the map's generic types when the child is
					// converted.
					records.add(child.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
				}
			}
			
			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		AppTest.idle();
		return records;
	}
	
	/**
	 * Every field except the gift and the addressee is derived from the sender: post("Ana", "EU",
	 * "madeira") gives "Fazenda de Ana" and code "Ana-codigo". The date is fixed at "01/02".
	 */
	static void post(String from, String to, String gift) {
		HashMap<String, Object> record = new HashMap<>();
		record.put("nome", from);
		record.put("nome da fazenda", "Fazenda de " + from);
		record.put("codigo", from + "-codigo");
		record.put("codigo_para", to);
		record.put("status", gift);
		record.put("data", "01/02");
		// push() adds a new child key for each call, so posting twice keeps two records.
		FirebaseDatabase.getInstance().getReference("caixa_correspondencia").push().updateChildren(record);
	}
}
